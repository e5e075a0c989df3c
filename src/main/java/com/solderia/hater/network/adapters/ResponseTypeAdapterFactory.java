package com.solderia.hater.network.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Unwraps an object with a "result" field before the delegate reads it. Any such object is
 * unwrapped, even when T itself declares a field named "result".
 */
public class ResponseTypeAdapterFactory implements TypeAdapterFactory {
    //
    // Gson's TypeAdapterFactory for deserializing Raw Json
    //
    //
    // The json parameter can be in a simple format or a "result" wrapped format.
    // Simple format :
    // { ... }
    //
    // "result" wrapped format :
    // { "result": { ... } }
    //
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {
        // This is the adapter to be deserialized <T>
        final TypeAdapter delegate = gson.getDelegateAdapter(this, type);

        // Reads the raw json tree before it is handed to the delegate
        final TypeAdapter elementAdapter = gson.getAdapter(JsonElement.class);

        // nullSafe() turns a JSON null into a null result without calling read(). Writes go
        // straight to the delegate, so serialized output is never wrapped in "result".
        return new TypeAdapter() {
            @Override
            public void write(JsonWriter out, Object value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public Object read(JsonReader in) throws IOException {
                // The whole value is read into a tree first, so the wrapper can be inspected
                // before the delegate parses it.
                JsonElement jsonElement = (JsonElement) elementAdapter.read(in);
                if (jsonElement.isJsonObject()) {
                    // If this is "result" wrapped format, take the "result" field only
                    JsonObject json = jsonElement.getAsJsonObject();
                    if (json.has("result")) {
                        // A "result" that is JSON null is not unwrapped; the outer object is
                        // handed over as is.
                        if (json.get("result").isJsonObject() ||
                                json.get("result").isJsonPrimitive() ||
                                json.get("result").isJsonArray()) {
                            jsonElement = json.get("result");
                        }
                    }
                }
                // Arrays and primitives at the top level reach the delegate unchanged.
                return delegate.fromJsonTree(jsonElement);
            }
        }.nullSafe();
    }
}
