/*
 * Keeps the client config in the private "client_config" SharedPreferences file, falling back to a
 * supplied default config. Remote fetching is delegated to ConfigStore only when a config URL was
 * given, and saveConfig writes each config entry back as a string preference.
 */
package com.calroto.sdk.internal.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.calroto.sdk.internal.UriRequest;
import com.calroto.transport.config.ClientConfig;
import com.calroto.transport.config.ConfigStore;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

public class PreferenceConfig extends ConfigStore {
    private final Context context;
    private final ClientConfig fallbackConfig;
    private final boolean hasUrl;

    public PreferenceConfig(Context context, ClientConfig fallbackConfig, UriRequest request, URL configURL) {
        super(request, configURL);
        this.context = context;
        this.fallbackConfig = fallbackConfig;
        this.hasUrl = configURL != null;
    }

    private SharedPreferences getPreferences() {
        return this.context.getSharedPreferences("client_config", 0);
    }

    @Override
    public ClientConfig fetchRemoteConfig() throws IOException {
        // With no config URL this returns null rather than attempting a fetch.
        return this.hasUrl ? super.fetchRemoteConfig() : null;
    }

    @Override
    public ClientConfig loadConfig() {
        SharedPreferences preferences = this.getPreferences();
        // An empty or missing preference file yields the fallback without writing it, so nothing
        // is stored until saveConfig runs or some other key exists.
        if (preferences != null && !preferences.getAll().isEmpty()) {
            if (!preferences.contains(configKey)) {
                // The key is seeded from the fallback's headers before reading, so the map passed
                // to fromMap always contains configKey.
                preferences.edit().putString(configKey, this.fallbackConfig.getHeaders().toString()).commit();
            }
            return fromMap(preferences.getAll());
        } else {
            return this.fallbackConfig;
        }
    }

    @Override
    public void saveConfig(ClientConfig config) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        Map<String, String> map = this.toMap(config);
        for (String key : map.keySet()) {
            editor.putString(key, map.get(key));
        }

        // commit writes synchronously, so the values are on disk once this returns.
        editor.commit();
    }
}
