package com.calroto.sdk.internal.transfer;

import com.lsdka.lsdka.b;

import java.io.IOException;

public interface ResponseHandler {
    /**
     * Called only after the status check passes; the caller closes the body afterwards.
     */
    void onResponse(b responseBody) throws IOException;
}
