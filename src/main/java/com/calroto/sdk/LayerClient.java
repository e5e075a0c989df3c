package com.calroto.sdk;

/**
 * The messaging SDK's client. Its members come with the SDK's public API.
 */
public abstract class LayerClient {
    private static final String VERSION = "1.0.0";

    public static String getVersion() {
        return VERSION;
    }
}
