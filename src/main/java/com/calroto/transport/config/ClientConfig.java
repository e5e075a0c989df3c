package com.calroto.transport.config;

import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The client's settings: headers the service asks the client to send (a JSON object) and plain values.
 */
public class ClientConfig {
    private final JSONObject headers;
    private final Map<String, String> values;

    public ClientConfig(JSONObject headers, Map<String, String> values) {
        this.headers = headers == null ? new JSONObject() : headers;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public JSONObject getHeaders() {
        return headers;
    }

    public Map<String, String> getValues() {
        return values;
    }

    public String get(String key) {
        return values.get(key);
    }
}
