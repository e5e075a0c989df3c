package com.calroto.sdk.messaging;

import android.net.Uri;

/**
 * An object of the SDK, identified by its Uri.
 */
public interface LayerObject {
    Uri getId();
}
