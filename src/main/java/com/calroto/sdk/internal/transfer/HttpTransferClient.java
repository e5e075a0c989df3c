package com.calroto.sdk.internal.transfer;

import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.internal.sync.progress.Transfer.ProgressListener;
import com.calroto.sdk.internal.util.Log2;
import com.calroto.sdk.internal.util.LogTag;
import com.lsdka.lsdka.ag;
import com.lsdka.lsdka.ai;
import com.lsdka.lsdka.aj;
import com.lsdka.lsdka.ak;
import com.lsdka.lsdka.al;
import com.lsdka.lsdka.e;
import com.lsdka.lsdka.h;
import com.lsdka.lsdka.r;
import com.lsdka.lsdka.v;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Once close2 has run, download and upload return without sending anything.
 */
public class HttpTransferClient {
    private static final LogTag TAG = Log2.tag(HttpTransferClient.class);
    private final Object lock = new Object();
    private final String baseUrl;
    /**
     * Volatile so download and upload see close2's write without taking the lock.
     */
    private volatile boolean closed = false;
    private final ag client;

    public HttpTransferClient(String baseUrl) {
        this.baseUrl = baseUrl;
        client = new ag();
        // Set default timeouts
        client.a(30000, TimeUnit.MILLISECONDS);
        client.b(30000, TimeUnit.MILLISECONDS);
        client.c(20000, TimeUnit.MILLISECONDS);

        // Disable caching
        client.a((e) null);

        // Set protocols
        client.a(Arrays.asList(v.HTTP_1_1));

        // Set configurations
        client.a(false);

        client.r().a(20);
        client.r().b(20);
    }

    protected String getBaseUrl() {
        return baseUrl;
    }

    protected aj newRequest(String url) throws IOException {
        return new aj()
                .b("User-Agent", getBaseUrl())
                .a(TAG)
                .a(url);
    }

    /**
     * Returns only if the status is in validHttpCodes. 401 and 403 map to UNAUTHORIZED, 404 to
     * CONTENT_NOT_FOUND and any other status to UNKNOWN.
     */
    protected void checkResponse(al response, int[] validHttpCodes) throws IOException {
        int code = response.c();
        for (int validHttpCode : validHttpCodes) if (validHttpCode == code) return;
        String responseMsg = response.e();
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

        aj requestBuilder = newRequest(url);
        if (offset > 0) {
            // The end of the range is inclusive. Offset 500 with expectedLength 2000 sends
            // "bytes=500-1999". Offset 0 sends no Range header, so the whole body is requested.
            requestBuilder.b("Range", "bytes=" + offset + "-" + (expectedLength - 1));
        }
        ai request = requestBuilder.a().b();
        h call = client.a(request);
        try {
            al response = call.a();
            try {
                // 206 is the partial-content reply to a Range request.
                checkResponse(response, new int[]{200, 206});
                responseHandler.onResponse(response.h());
            } finally {
                // Runs even when the status check or the handler throws.
                if (response != null && response.h() != null) response.h().close();
            }
        } finally {
            // cancel the call, if running
            if (call != null && !call.d()) call.c();
        }
    }

    public long queryUploadOffset(String url, long totalLength) throws Exception {
        aj requestBuilder = newRequest(url)
                .b("Content-Length", "0")
                .b("Content-Range", "bytes */" + totalLength)
                .b((ak) null);
        ai request = requestBuilder.b();

        h call = client.a(request);
        try {
            al response = call.a();
            try {
                checkResponse(response, new int[]{200, 206, 308});
                if (response.c() == 308) { // Resume Incomplete
                    String rangeHeader = response.a("Range");
                    if (rangeHeader != null) {
                        // For a header value of "bytes=0-4999", the text after "-" is 4999, so the
                        // upload continues at 5000.
                        long lastByte = Long.parseLong(rangeHeader.split("-")[1]);
                        return lastByte + 1;
                    } else {
                        // Without a Range header the upload restarts from byte 0.
                        return 0;
                    }
                } else {
                    // 200 or 206 means the server already has everything, so the offset equals
                    // totalLength.
                    return totalLength;
                }
            } finally {
                if (response != null && response.h() != null) response.h().close();
            }
        } finally {
            // cancel the call, if running
            if (call != null && !call.d()) call.c();
        }
    }

    public void upload(String url, File file, String contentType, long offset, ProgressListener listener) throws IOException {
        if (closed) return;

        aj requestBuilder = newRequest(url);
        if (offset > 0) {
            // Upload Resume
            requestBuilder.b("Content-Range", "bytes " + offset + "-" + (file.length() - 1) + "/" + file.length());
        }
        ai request = requestBuilder.b(new FileRequestBody(file, contentType, offset, listener)).b();

        h call = client.a(request);
        try {
            al response = call.a();
            try {
                checkResponse(response, new int[]{200, 201});
            } finally {
                if (response != null && response.h() != null) response.h().close();
            }
        } finally {
            // cancel the call, if running
            if (call != null && !call.d()) call.c();
        }
    }

    public void close2() {
        synchronized (lock) {
            // Set under the lock together with the cancellation, so calls started after this point
            // return without sending a request.
            closed = true;
            // cancel all calls associated with the client
            client.a(TAG);
            r dispatcher = client.m();
            if (dispatcher != null) dispatcher.d();
        }
    }
}
