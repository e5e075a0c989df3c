/*
 * Bundles what ConfigFetchTask needs: the client that reads, fetches, compares, merges and caches
 * config, an optional listener for results, and the session that is told when config changes.
 */
package com.calroto.sdk.internal.jobs;

import com.calroto.sdk.internal.SessionState;
import com.calroto.sdk.internal.config.ConfigListener;
import com.calroto.transport.config.ConfigClient;

public class ConfigFetchArgs {
    final ConfigClient configClient;
    final ConfigListener listener;
    final SessionState session;

    public ConfigFetchArgs(ConfigClient configClient, ConfigListener listener, SessionState session) {
        this.configClient = configClient;
        this.listener = listener;
        this.session = session;
    }
}
