package com.calroto.sdk;

/**
 * The messaging SDK's client. Its members come with the SDK's public API; the app's services hold
 * it as their handle on the SDK.
 */
public abstract class LayerClient {
    private static final String VERSION = "1.0.0";

    public static String getVersion() {
        return VERSION;
    }

    public static class Options {
        /** How much of a conversation's past a client fetches when it first learns of it. */
        public enum HistoricSyncPolicy {
            FROM_LAST_MESSAGE,
            ALL_MESSAGES
        }
    }
}
