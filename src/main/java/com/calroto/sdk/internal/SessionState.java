package com.calroto.sdk.internal;

import android.content.Context;

import java.util.UUID;

/**
 * The state of the SDK's session (the LayerClient): its app, its context, and being told when the client config
 * changed.
 */
public interface SessionState {
    /** MIME types whose content is downloaded without being asked for. */
    String[] DEFAULT_ALLOWED_CONTENT_TYPES = {"text/plain"};

    UUID getAppId();

    Context getContext();

    void onConfigChanged();
}
