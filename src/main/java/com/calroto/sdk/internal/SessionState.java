package com.calroto.sdk.internal;

import android.content.Context;

import com.calroto.sdk.LayerClient;
import com.calroto.sdk.listeners.LayerSyncListener;

import java.util.UUID;

/**
 * The state of the SDK's session (the LayerClient): its app, its context, and being told when the client config
 * changed.
 */
public interface SessionState {
    /**
     * The content types whose parts are downloaded without being asked for.
     */
    String[] DEFAULT_ALLOWED_CONTENT_TYPES = {"text/plain"};

    void onConfigChanged();

    UUID getAppId();

    Context getContext();

    ErrorHandler getErrorHandler();

    LayerClient registerSyncListener(LayerSyncListener listener);
}
