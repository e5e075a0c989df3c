package com.calroto.sdk;

/**
 * The messaging SDK's client. Its members come with the SDK's public API; the app's services hold
 * it as their handle on the SDK.
 */
public abstract class LayerClient {
}
