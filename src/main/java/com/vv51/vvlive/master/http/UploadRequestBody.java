/*
 * Wraps another RequestBody to report upload progress. writeTo sends the wrapped body's bytes
 * through a forwarding sink. That sink adds each write's byte count to a running total and passes
 * the total, with the content length, to the ProgressListener.
 */
package com.vv51.vvlive.master.http;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class UploadRequestBody extends RequestBody {

    protected RequestBody body;
    protected ProgressSink progressSink;
    protected ProgressListener listener;

    public UploadRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    /**
     * Returns -1 when the wrapped body's length lookup throws, the value RequestBody uses for an
     * unknown length.
     */
    @Override
    public long contentLength() {
        long contentLength = -1;
        try {
            contentLength = body.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return contentLength;
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        // A new ProgressSink on every call restarts the running total at zero, so a body written
        // twice reports progress from the start each time.
        progressSink = new ProgressSink(bufferedSink);

        BufferedSink sink = Okio.buffer(progressSink);
        body.writeTo(sink);
        // Flushing pushes the last buffered bytes through ProgressSink before returning, so the
        // final progress call sees the full total.
        sink.flush();
    }

    protected final class ProgressSink extends ForwardingSink {

        private long bytesWritten = 0L;

        public ProgressSink(Sink sink) {
            super(sink);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            listener.onProgress(bytesWritten, contentLength());
        }
    }

    public interface ProgressListener {
        void onProgress(long sendSize, long contentLength);
    }
}
