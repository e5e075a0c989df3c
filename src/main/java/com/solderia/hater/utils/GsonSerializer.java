/*
 * Shared JSON converter backed by one static Gson, reachable through the singleton instance or
 * directly through getGson, so both paths parse and write the same way. The Gson registers the
 * response adapter factory, parses leniently and leaves characters such as < and > unescaped.
 */
package com.solderia.hater.utils;

import com.google.gson.JsonSyntaxException;
import com.solderia.hater.network.adapters.ResponseTypeAdapterFactory;
import com.solderia.hater.settings.contracts.JsonConverter;

import java.lang.reflect.Type;

public class GsonSerializer  implements JsonConverter {

    private GsonSerializer(){}
    /**
     * INSTANCE is built before gson in static order; the empty constructor never touches gson, so
     * that order does not matter.
     */
    private static final GsonSerializer INSTANCE = new GsonSerializer();
    public static GsonSerializer getInstance() {
        return INSTANCE;
    }

    private final static com.google.gson.Gson gson = new com.google.gson.GsonBuilder()
            .registerTypeAdapterFactory(new ResponseTypeAdapterFactory())
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            .setLenient()
            .disableHtmlEscaping()
            .create();
    public static  com.google.gson.Gson getGson () { return gson; }

    @Override
    public <T> T fromJson (String json, Class<T> classOfT) throws JsonSyntaxException{
        return gson.fromJson(json, classOfT);
    }

    @Override
    public <T> T fromJson (String json, Type typeOfT) throws JsonSyntaxException{
        return gson.fromJson(json, typeOfT);
    }

    @Override
    public  String toJson(Object obj){
        return gson.toJson(obj);
    }
}
