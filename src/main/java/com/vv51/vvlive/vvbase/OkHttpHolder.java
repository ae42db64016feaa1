/*
 * Wraps OkHttp 2 around one process-wide client whose host lookups go through EagleDns. A request
 * can be queued on that shared client, on a throwaway client, or on a clone that wraps each
 * response body in ProgressResponseBody to report download progress. SyncHttpCall runs a request
 * on the shared client and turns a failure into a synthetic response. RequestHeaders adds product
 * and agent headers, building the agent string once and reusing it.
 */
package com.vv51.vvlive.vvbase;

import android.content.Context;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Dns;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.ResponseBody;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.draravio.eagle.DnsResolver;
import com.draravio.eagle.model.HostAddress;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class OkHttpHolder {

    private static final Logger2 LOG = Logger2.getLogger(OkHttpHolder.class);

    /**
     * Built once in the static initializer, so every helper that uses it shares its settings and
     * its DNS resolver.
     */
    public final static OkHttpClient client;

    static {
        client = new OkHttpClient().setDns(new EagleDns());
    }

    public static class HttpRequests {
        public static void enqueueWithNewClient(final Request request, Callback callback) {
            // A new client is created on each call with no EagleDns attached, so these requests
            // use the library's default host lookup.
            OkHttpClient client = new OkHttpClient();
            Call call = client.newCall(request);
            call.enqueue(callback);
        }

        public static void enqueueWithSharedClient(final Request request, Callback callback) {
            client.newCall(request).enqueue(callback);
        }

        public static void enqueueWithProgress(final Request request, final ProgressResponseBody.ProgressListener listener, final Callback callback) {
            try {
                // The interceptor goes on a clone so that only this request reports progress;
                // adding it to the shared client would wrap the body of every later request.
                OkHttpClient progressClient = client.clone();
                progressClient.networkInterceptors().add(new Interceptor() {
                    @Override
                    public com.squareup.okhttp.Response intercept(Chain chain) throws IOException {
                        // As a network interceptor it sees the response as it came off the network
                        // and replaces only the body, keeping status and headers.
                        com.squareup.okhttp.Response originalResponse = chain.proceed(chain.request());
                        return originalResponse
                                .newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), listener))
                                .build();
                    }
                });
                progressClient.newCall(request).enqueue(callback);
            } catch (Exception ex) {
                ex.printStackTrace();
                LOG.warn(ex.getMessage());
            }
        }
    }

    public static class SyncHttpCall {
        public static com.squareup.okhttp.Response executeSync(Request request) {
            com.squareup.okhttp.Response response;
            try {
                response = client.newCall(request).execute();
            } catch (Exception ex) {
                ex.printStackTrace();
                LOG.warn(ex.getMessage());
                // A call that throws becomes a bodiless response with code 600, outside the usual
                // HTTP range, so callers check the code instead of catching. For example, a
                // timeout returns a Response whose code() is 600 and whose request() is the one
                // passed in.
                response = new com.squareup.okhttp.Response.Builder()
                        .request(request)
                        .protocol(Protocol.HTTP_1_0)
                        .code(600)
                        .build();
            }
            return response;
        }
    }

    public static class RequestHeaders {
        private static String agentCache;

        public static Request.Builder addCommonHeaders(Request.Builder builder, Context context) {
            builder.addHeader("vv-prod", DeviceInfo.getProductName());
            builder.addHeader("vv-agent", buildAgentHeader(context));
            return builder;
        }

        private static String buildAgentHeader(Context context) {
            // The agent string is built on the first call and kept for the process, so the Context
            // passed on later calls is ignored. It reads like "mid/<id> mname/<model> pver/1.1
            // cver/<version> os/<os> channel/<channel>".
            if (agentCache == null) {
                agentCache = new StringBuilder()
                        .append("mid/").append(DeviceInfo2.getUniqueId(context))
                        .append(" ").append("mname/").append(DeviceInfo2.getModel())
                        .append(" ").append("pver/").append("1.1")
                        .append(" ").append("cver/").append(DeviceInfo2.getVersionName(context))
                        .append(" ").append("os/").append(DeviceInfo2.getOsVersion())
                        .append(" ").append("channel/").append(DeviceInfo.getChannel(context))
                        .toString();
            }
            return agentCache;
        }
    }

    public static class EagleDns implements Dns {

        private static final Logger2 LOG = Logger2.getLogger(EagleDns.class);

        /**
         * Synchronized, so concurrent lookups through one EagleDns instance run one at a time.
         */
        @Override
        public synchronized List<InetAddress> lookup(String hostname) throws UnknownHostException {
            List<InetAddress> inetAddressList = new ArrayList<InetAddress>();

            try {
                HostAddress[] hostAddresses = DnsResolver.getInstance().resolve(hostname);

                // A null result from DnsResolver falls back to the system lookup, whose
                // UnknownHostException propagates to OkHttp. An empty array instead yields an
                // empty list, with no fallback.
                if (hostAddresses == null) {
                    LOG.warn("lookup error " + hostname);
                    inetAddressList = Arrays.asList(InetAddress.getAllByName(hostname));
                } else {
                    for (int i = 0; i < hostAddresses.length; ++i) {
                        // Each resolved address string becomes an InetAddress by taking the first
                        // entry getAllByName returns; an IP literal is parsed without a network
                        // lookup.
                        inetAddressList.add(InetAddress.getAllByName(hostAddresses[i].address)[0]);
                    }

                    LOG.info((Object) ("lookup ok " + hostname + "--->" + inetAddressList.toString()));
                }

            } finally {
                // Also runs when the fallback throws, in which case it logs a size of 0.
                LOG.info((Object) ("inetAddresses " + inetAddressList.size()));
            }

            return inetAddressList;
        }
    }

    public static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody body;
        private final ProgressListener listener;
        /**
         * source() wraps the underlying stream once and keeps it, so repeated calls share one byte
         * counter and the body is never wrapped twice.
         */
        private BufferedSource cachedSource = null;
        public interface ProgressListener {
            void onProgress(long totalBytesRead, long contentLength, boolean done);
        }

        public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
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
        public BufferedSource source() throws IOException {
            if (cachedSource == null) {
                cachedSource = Okio.buffer(wrapSource(body.source()));
            }
            return cachedSource;
        }

        private Source wrapSource(Source source) {
            return new ForwardingSource(source) {
                private long totalBytes = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // End of stream returns -1, which adds nothing and sets done to true. Reading
                    // 4096 bytes, then 1000, then hitting the end reports (4096, len, false),
                    // (5096, len, false) and (5096, len, true).
                    totalBytes += (bytesRead != -1) ? bytesRead : 0;
                    if (listener != null) {
                        // contentLength comes from the wrapped body and is -1 when the length is
                        // unknown, so listeners need to handle that before computing a percentage.
                        listener.onProgress(totalBytes, ProgressResponseBody.this.contentLength(), bytesRead == -1);
                    }
                    return bytesRead;
                }
            };
        }
    }

}
