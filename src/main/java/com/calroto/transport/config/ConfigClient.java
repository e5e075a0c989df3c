package com.calroto.transport.config;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fetches the service's config, compares and merges it with the cached one, and caches it through a ConfigStore.
 */
public class ConfigClient {
    private final ConfigStore store;

    public ConfigClient(ConfigStore store) {
        this.store = store;
    }

    /** The config cached from an earlier fetch, or null when none was cached yet. */
    public ServerConfig getCachedConfig() {
        ClientConfig config = store.loadConfig();
        return config instanceof ServerConfig ? (ServerConfig) config : null;
    }

    /** The service's current config, or null when the store has no config URL. */
    public ServerConfig fetchConfig() throws IOException {
        return (ServerConfig) store.fetchRemoteConfig();
    }

    public boolean hasChanges(ServerConfig fetched, ServerConfig cached) {
        if (fetched == null) return false;
        if (cached == null) return true;
        if (fetched.getVersion() != cached.getVersion()) return true;
        // Values and headers only the cached config holds are kept by merge, so they are no change.
        for (Map.Entry<String, String> entry : fetched.getValues().entrySet()) {
            if (!entry.getValue().equals(cached.get(entry.getKey()))) return true;
        }
        for (Iterator<String> keys = fetched.getHeaders().keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!String.valueOf(fetched.getHeaders().opt(key)).equals(String.valueOf(cached.getHeaders().opt(key)))) return true;
        }
        return false;
    }

    /** The fetched values and headers over the cached ones, with the fetched version. */
    public ServerConfig merge(ServerConfig fetched, ServerConfig cached) {
        Map<String, String> values = new LinkedHashMap<>(cached.getValues());
        values.putAll(fetched.getValues());
        JSONObject headers = new JSONObject();
        try {
            for (JSONObject source : new JSONObject[]{cached.getHeaders(), fetched.getHeaders()}) {
                for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    headers.put(key, source.get(key));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new ServerConfig(fetched.getVersion(), headers, values);
    }

    public void cacheConfig(ServerConfig config) {
        store.saveConfig(config);
    }
}
