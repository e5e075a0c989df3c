/*
 * Receives the body of a successful download, which the caller closes afterwards.
 */
package com.calroto.sdk.internal.transfer;

import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

public interface ResponseHandler {
    void onResponse(ResponseBody responseBody) throws IOException;
}
