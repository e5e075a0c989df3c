package com.calroto.sdk.internal.config;

import com.calroto.transport.config.ServerConfig;

import java.io.IOException;

/**
 * Told by ConfigFetchTask when a fetched config changed the cached one, after every fetch, and on errors.
 */
public interface ConfigListener {
    void onConfigUpdated(ServerConfig config);

    void onConfigFetched(ServerConfig config);

    void onConfigError(IOException e);
}
