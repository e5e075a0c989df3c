/*
 * Refreshes server config only when a cached copy already exists. It fetches from the server and,
 * if the result differs, merges it with the cached copy and caches the merge. On a change the
 * listener gets onConfigUpdated, then the session gets onConfigChanged, then the listener gets
 * onConfigFetched. An IOException goes to onConfigError, is logged, and is rethrown wrapped in a
 * LayerException.
 */
package com.calroto.sdk.internal.jobs;

import android.util.Log;

import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.sdk.internal.util.LogTag;
import com.calroto.task.core.ArgsTask;
import com.calroto.transport.config.ServerConfig;

import java.io.IOException;

public class ConfigFetchTask extends ArgsTask<ConfigFetchArgs, Void> {

    private static final LogTag log = SdkLog.tag(ConfigFetchTask.class);

    public ConfigFetchTask(Listener listener, ConfigFetchArgs args) {
        super(listener, args);
    }


    @Override
    protected Void execute(ConfigFetchArgs args) {
        try {
            ServerConfig cachedConfig = args.configClient.getCachedConfig();
            // With no cached config nothing is fetched and the listener hears nothing.
            if (cachedConfig == null) {
                if (SdkLog.isLoggable(Log.VERBOSE)) SdkLog.verbose(log, "No config to fetch.");
                return null;
            }
            ServerConfig serverConfig = args.configClient.fetchConfig(); // fetch from server
            if (args.configClient.hasChanges(serverConfig, cachedConfig)) {
                ServerConfig updatedConfig = args.configClient.merge(serverConfig, cachedConfig);
                args.configClient.cacheConfig(updatedConfig); // Cache updated config
                // Reassigned so that the later onConfigFetched call reports the merged config
                // rather than the old cached one.
                cachedConfig = updatedConfig;
                // Signal update
                if (args.listener != null) {
                    args.listener.onConfigUpdated(updatedConfig);
                }
                args.session.onConfigChanged();
            }

            if (args.listener != null) {
                args.listener.onConfigFetched(cachedConfig);
            }
            return null;
        } catch (IOException e) {
            if (args.listener != null) {
                args.listener.onConfigError(e);
            }

            if (SdkLog.isLoggable(Log.ERROR)) SdkLog.error(log, "Could not fetch config", e);
            throw new LayerException(LayerException.Type.UNKNOWN, "Could not fetch config", e);
        }
    }

}
