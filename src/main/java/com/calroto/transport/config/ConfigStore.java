/*
 * Subclasses persist configs by implementing loadConfig and saveConfig, and can use toMap and
 * fromMap to turn a config into the flat string map and back. A ServerConfig comes back from the
 * round trip as a ServerConfig and a plain ClientConfig as a ClientConfig, because only a
 * ServerConfig writes a version. fetchRemoteConfig reports any status other than 200, and any
 * malformed JSON, as an IOException.
 */
package com.calroto.transport.config;

import com.calroto.transport.endpoint.HttpCall;
import com.calroto.transport.errors.AppHeaders;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fetches the client config from the service and converts it to and from a flat string map, in which the
 * headers are a JSON object under configKey and the service's version under VERSION_KEY.
 */
public abstract class ConfigStore {
    public static final String VERSION_KEY = "config_version";

    protected final String configKey = "config_headers";
    private final AppHeaders request;
    private final URL configURL;

    public ConfigStore(AppHeaders request, URL configURL) {
        this.request = request;
        this.configURL = configURL;
    }

    /** GETs the config URL; the answer is a JSON object {"version": n, "headers": {...}, "values": {...}}. */
    public ClientConfig fetchRemoteConfig() throws IOException {
        HttpCall call = HttpCall.execute("GET", configURL, request, null, null, null);
        if (call.status != 200) throw new IOException("Config fetch failed: HTTP " + call.status);
        try {
            JSONObject json = new JSONObject(call.text());
            JSONObject values = json.optJSONObject("values");
            Map<String, String> map = new LinkedHashMap<>();
            if (values != null) {
                for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // If getString can't return a key's value, the whole fetch fails as an
                    // IOException; the key is not skipped.
                    map.put(key, values.getString(key));
                }
            }
            // A missing or non-numeric version fails the fetch. Missing headers reach ClientConfig
            // as null, and ClientConfig replaces them with an empty object.
            return new ServerConfig(json.getLong("version"), json.optJSONObject("headers"), map);
        } catch (JSONException e) {
            throw new IOException("Bad config: " + e.getMessage(), e);
        }
    }

    public abstract ClientConfig loadConfig();

    public abstract void saveConfig(ClientConfig config);

    /** A map holding VERSION_KEY gives a ServerConfig, one without it a ClientConfig. */
    protected ClientConfig fromMap(Map<String, ?> map) {
        JSONObject headers;
        try {
            Object stored = map.get(configKey);
            // Stored header text that is not a valid JSON object falls back to an empty object, so
            // loading does not fail.
            headers = stored == null ? new JSONObject() : new JSONObject(stored.toString());
        } catch (JSONException e) {
            headers = new JSONObject();
        }
        Map<String, String> values = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            // Entries under the two reserved keys never reach the values map, and null values are
            // dropped.
            if (!entry.getKey().equals(configKey) && !entry.getKey().equals(VERSION_KEY) && entry.getValue() != null) {
                values.put(entry.getKey(), entry.getValue().toString());
            }
        }
        Object version = map.get(VERSION_KEY);
        // For example, {"config_version":"7","a":"b"} gives a ServerConfig with version 7 and
        // values {a=b}. A version that is not a decimal long throws NumberFormatException.
        return version == null ? new ClientConfig(headers, values)
                : new ServerConfig(Long.parseLong(version.toString()), headers, values);
    }

    protected Map<String, String> toMap(ClientConfig config) {
        Map<String, String> map = new LinkedHashMap<>(config.getValues());
        // This is put after the values, so the header JSON replaces any value stored under the
        // same key. For example, values {a=1} with version 3 give {a=1, config_headers=...,
        // config_version=3}.
        map.put(configKey, config.getHeaders().toString());
        if (config instanceof ServerConfig) map.put(VERSION_KEY, Long.toString(((ServerConfig) config).getVersion()));
        return map;
    }
}
