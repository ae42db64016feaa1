/*
 * Wraps another OkHttp request body so that uploading it reports percent progress. Content type
 * and length come straight from the wrapped body. writeTo sends the body's bytes through a
 * counting sink, which passes a running percentage to the listener's onProgress after each write.
 */
package com.vv51.vvlive.master.proto;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    //实际的待包装请求体
    private final RequestBody body;
    //进度回调接口
    private final MasterApiClient.IntRspCallback progressListener;
    private Logger2 logger = Logger2.getLogger(ProgressRequestBody.class);

    public ProgressRequestBody(RequestBody body, MasterApiClient.IntRspCallback progressListener) {
        this.body = body;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each writeTo wraps the sink it is given, so a repeated write (a retry or a redirect)
        // reaches the new connection and its byte counter starts again from zero.
        BufferedSink bufferedSink = Okio.buffer(wrapSink(sink));
        body.writeTo(bufferedSink);
        //必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush();
    }

    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            //当前写入字节数
            long bytesWritten = 0L;
            //总字节长度，避免多次调用contentLength()方法
            long bytesTotal = 0L;

            // Called once per chunk, so onProgress can fire many times per upload and repeat the
            // same value for small chunks.
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Counting happens after the bytes are passed on, so progress reflects data
                // already handed to the underlying sink.
                super.write(source, byteCount);
                // The length is fetched on the first write and kept in the field, so contentLength
                // is not asked again for each chunk.
                if (bytesTotal == 0) {
                    bytesTotal = contentLength();
                }
                bytesWritten += byteCount;
                // Integer percent, truncated: with 2000 bytes in total and 512 written, 512 / 2000
                // * 100 = 25.6, which gives 25.
                int progress = (int) ((double) bytesWritten / (double) bytesTotal * 100);
                logger.info((Object) ("contentLength --->> " + bytesTotal + "; bytesWritten ---->> " + bytesWritten + ";progress : ---- >>" + progress));
                progressListener.onProgress(progress);
            }
        };
    }
}
