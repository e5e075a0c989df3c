/*
 * Downloads files, queries how far a resumable upload got, and uploads files over HTTP through one
 * OkHttp client set to HTTP/1.1, fixed timeouts, no cache and no redirects. Each public operation
 * builds a request with newRequest and runs it synchronously. It then checks the status with
 * checkResponse, and its finally blocks close the response body and cancel the call. Every request
 * is tagged with TAG, which lets close2 cancel them together and shut down the dispatcher. After
 * close2, download and upload return without sending anything.
 */
package com.calroto.sdk.internal.transfer;

import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.internal.sync.progress.Transfer.ProgressListener;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.sdk.internal.util.LogTag;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class HttpTransferClient {
    private static final LogTag TAG = SdkLog.tag(HttpTransferClient.class);
    private final Object lock = new Object();
    private final String baseUrl;
    /**
     * Volatile, so a download or upload on another thread sees the write from close2 without
     * taking the lock.
     */
    private volatile boolean closed = false;
    private final OkHttpClient client;

    public HttpTransferClient(String baseUrl) {
        this.baseUrl = baseUrl;
        client = new OkHttpClient();
        // Set default timeouts
        client.setConnectTimeout(30000, TimeUnit.MILLISECONDS);
        client.setReadTimeout(30000, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(20000, TimeUnit.MILLISECONDS);

        // Disable caching
        client.setCache((Cache) null);

        // Set protocols
        client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));

        // Set configurations
        client.setFollowRedirects(false);

        // Allows up to 20 requests at once, and all 20 may go to the same host.
        client.getDispatcher().setMaxRequests(20);
        client.getDispatcher().setMaxRequestsPerHost(20);
    }

    protected String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Returns a builder rather than a request, so callers can add headers and a method. The TAG
     * set here is what close2 uses to cancel calls.
     */
    protected Request.Builder newRequest(String url) throws IOException {
        return new Request.Builder()
                .header("User-Agent", getBaseUrl())
                .tag(TAG)
                .url(url);
    }

    protected void checkResponse(Response response, int[] validHttpCodes) throws IOException {
        int code = response.code();
        // A listed code returns at once. Any other code becomes a LayerException carrying the
        // server's status message: 401 or 403 as UNAUTHORIZED, 404 as CONTENT_NOT_FOUND, anything
        // else as UNKNOWN.
        for (int validHttpCode : validHttpCodes) if (validHttpCode == code) return;
        String responseMsg = response.message();
        switch (code) {
            case 401:
            case 403:
                throw new LayerException(LayerException.Type.UNAUTHORIZED, "Server responded: " + responseMsg);
            case 404:
                throw new LayerException(LayerException.Type.CONTENT_NOT_FOUND, "Server responded: " + responseMsg);
            default:
                throw new LayerException(LayerException.Type.UNKNOWN, "Server responded: " + responseMsg);
        }
    }

    public void download(String url, long expectedLength, long offset, ResponseHandler responseHandler) throws Exception {
        if (closed) return;

        Request.Builder requestBuilder = newRequest(url);
        // A resumed download asks for the bytes from the offset to the last byte. For example,
        // offset 4000 and expectedLength 10000 give bytes=4000-9999. With offset 0, no Range
        // header is sent and the whole resource is requested.
        if (offset > 0) {
            requestBuilder.header("Range", "bytes=" + offset + "-" + (expectedLength - 1));
        }
        Request request = requestBuilder.get().build();
        Call call = client.newCall(request);
        try {
            Response response = call.execute();
            try {
                // 200 is a full response and 206 a partial one. The handler must finish reading
                // the body before the finally below closes it.
                checkResponse(response, new int[]{200, 206});
                responseHandler.onResponse(response.body());
            } finally {
                if (response != null && response.body() != null) response.body().close();
            }
        } finally {
            // cancel the call, if running
            if (call != null && !call.isCanceled()) call.cancel();
        }
    }

    public long queryUploadOffset(String url, long totalLength) throws Exception {
        Request.Builder requestBuilder = newRequest(url)
                .header("Content-Length", "0")
                .header("Content-Range", "bytes */" + totalLength)
                .put(RequestBody.create(null, new byte[0]));
        Request request = requestBuilder.build();

        Call call = client.newCall(request);
        try {
            Response response = call.execute();
            try {
                checkResponse(response, new int[]{200, 206, 308});
                if (response.code() == 308) { // Resume Incomplete
                    String rangeHeader = response.header("Range");
                    if (rangeHeader != null) {
                        // A Range header of bytes=0-4999 splits on '-' and element 1 is "4999", so
                        // the next byte to send is 5000. With no Range header the upload restarts
                        // at 0.
                        long lastByte = Long.parseLong(rangeHeader.split("-")[1]);
                        return lastByte + 1;
                    } else {
                        return 0;
                    }
                } else {
                    // A 200 or 206 reply is taken to mean the upload is complete, so the whole
                    // length is returned.
                    return totalLength;
                }
            } finally {
                if (response != null && response.body() != null) response.body().close();
            }
        } finally {
            // cancel the call, if running
            if (call != null && !call.isCanceled()) call.cancel();
        }
    }

    public void upload(String url, File file, String contentType, long offset, ProgressListener listener) throws IOException {
        if (closed) return;

        Request.Builder requestBuilder = newRequest(url);
        // For example, offset 4000 of a 10000-byte file sends "bytes 4000-9999/10000", which
        // matches the 6000-byte body that FileRequestBody writes.
        if (offset > 0) {
            // Upload Resume
            requestBuilder.header("Content-Range", "bytes " + offset + "-" + (file.length() - 1) + "/" + file.length());
        }
        Request request = requestBuilder.put(new FileRequestBody(file, contentType, offset, listener)).build();

        Call call = client.newCall(request);
        try {
            Response response = call.execute();
            try {
                // Only 200 or 201 count as success; any other code throws through checkResponse.
                checkResponse(response, new int[]{200, 201});
            } finally {
                if (response != null && response.body() != null) response.body().close();
            }
        } finally {
            // cancel the call, if running
            if (call != null && !call.isCanceled()) call.cancel();
        }
    }

    /**
     * Sets closed first so later download and upload calls return early. It then cancels in-flight
     * calls tagged with TAG and shuts down the dispatcher's executor. The lock keeps two close2
     * calls from interleaving.
     */
    public void close2() {
        synchronized (lock) {
            closed = true;
            // cancel all calls associated with the client
            client.cancel(TAG);
            Dispatcher dispatcher = client.getDispatcher();
            if (dispatcher != null) dispatcher.getExecutorService().shutdown();
        }
    }
}
