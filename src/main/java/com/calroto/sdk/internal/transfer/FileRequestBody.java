/*
 * Sends a file as an OkHttp request body, starting at a byte offset, so HttpTransferClient.upload
 * can use it for both full and resumed uploads. The constructor parses the content type once.
 * contentLength reports only the bytes after the offset. writeTo skips to that offset and copies
 * the rest through a progress-reporting stream.
 */
package com.calroto.sdk.internal.transfer;

import com.calroto.sdk.internal.sync.progress.ProgressOutputStream;
import com.calroto.sdk.internal.sync.progress.Transfer.ProgressListener;
import com.calroto.transport.logging.StreamUtils;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import okio.BufferedSink;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class FileRequestBody extends RequestBody {
    private final File file;
    private final MediaType mediaType;
    private final long offset;
    private final ProgressListener listener;

    public FileRequestBody(File file, String contentType, long offset, ProgressListener listener) {
        this.file = file;
        this.mediaType = MediaType.parse(contentType);
        this.offset = offset;
        this.listener = listener;
    }

    // Length of the remaining content after the offset
    @Override
    public long contentLength() throws IOException {
        // For example, a 10000-byte file with offset 4000 reports 6000, which must equal the
        // number of bytes writeTo sends.
        return file.length() - offset;
    }

    // Content type of the body
    @Override
    public MediaType contentType() {
        return mediaType;
    }

    // Writes the file from the offset on to the sink
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        OutputStream os = sink.outputStream();
        InputStream is = null;
        try {
            // Seek to offset
            is = new FileInputStream(file);
            // InputStream.skip may skip fewer bytes than asked, so the loop adds each result to a
            // running total until it reaches the offset.
            long skipped = 0;
            if (offset > 0) {
                do {
                    skipped += is.skip(offset - skipped);
                } while (skipped < offset);
            }
            // The progress stream gets the full file length and the starting offset along with the
            // listener. Copying uses a 32768-byte buffer (2048 * 16).
            StreamUtils.copy(is, new ProgressOutputStream(os, file.length(), offset, listener), new byte[2048 * 16]);
            os.flush();
        } finally {
            // Only the file stream is closed here; the sink's output stream is flushed but not
            // closed.
            if (is != null) is.close();
        }
    }
}
