package com.calroto.sdk.internal;

/**
 * The state of the SDK's session, told when the client config changed.
 */
public interface SessionState {
    void onConfigChanged();
}
