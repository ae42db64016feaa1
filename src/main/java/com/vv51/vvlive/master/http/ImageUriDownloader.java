/*
 * Keeps one shared downloader that looks up an image URI for an md5 by HTTP GET after a delay, and
 * reports each result as a CustomImageUriPullEvent on the default EventBus. start must be called
 * before requestImageUri. It records a session id and creates the Timer whose thread runs each
 * scheduled lookup, and stop clears the session and cancels the timer. Every HTTP callback
 * compares the session id captured when the request was made with the current one, so replies that
 * arrive after stop, or after a restart with another id, post nothing. The class never retries on
 * its own: a listener can call again with a higher retryCount, which doubles the delay.
 */
package com.vv51.vvlive.master.http;

import android.content.Context;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.vv51.vvlive.db.entity.MessageEntity;
import com.vv51.vvlive.event.CustomImageUriPullEvent;
import com.vv51.vvlive.vvbase.OkHttpHolder;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import de.greenrobot.event.EventBus;

public class ImageUriDownloader {
    private static final com.vv51.vvlive.vvbase.log.Logger2 LOG = com.vv51.vvlive.vvbase.log.Logger2.getLogger(ImageUriDownloader.class);

    private static ImageUriDownloader INSTANCE = new ImageUriDownloader();
    private String baseUrl = null;
    /**
     * -1 while stopped, so no captured id from a real session matches it.
     */
    private long sessionId = -1;
    /**
     * Gates requestImageUri; true only between start and stop.
     */
    private boolean running = false;
    private Context context = null;
    /**
     * Single background thread for all pending lookups; each restart cancels it and makes a new
     * one, dropping tasks that have not yet run.
     */
    private Timer timer = null;

    private ImageUriDownloader() {
    }

    public static ImageUriDownloader getInstance() {
        return INSTANCE;
    }

    public void start(Context context, long sessionId) {
        // Restarting while running goes through stop first, so timer tasks left from the old
        // session are cancelled before the new id is stored.
        if (running) {
            stop();
        }
        this.context = context;
        this.sessionId = sessionId;
        this.timer = new Timer();
        this.running = true;
    }

    public void stop() {
        sessionId = -1;
        context = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        running = false;
    }

    private String getBaseUrl() {
        // baseUrl is never assigned in this class, so the built-in endpoint is the one returned.
        if (baseUrl == null || baseUrl.length() == 0) {
            return "http://downimage.im.example/getImageUrls?md5=";
        } else {
            return baseUrl;
        }
    }

    public void requestImageUri(final MessageEntity message, final long sessionId,
                                         final String md5, final String thumbnailUri, final int retryCount) {
        // Before start, or after stop, the call is logged and dropped, and no event is posted.
        if (running == false) {
            LOG.warn("IMImageUriDownloader not init");
            return;
        }

        if (retryCount != 0) {
            LOG.info("=====================================" + retryCount);
        }

        // The delay grows with the caller's retry count: 0 gives 500 ms, 1 gives 1000 ms, 3 gives
        // 4000 ms.
        long delay = backoffDelay(500, retryCount);

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The md5 is appended unencoded as the query value.
                String imgUrl = getBaseUrl() + md5;

                Request.Builder builder = new Request.Builder();
                Request request = OkHttpHolder.RequestHeaders.addCommonHeaders(builder, context).url(imgUrl).build();
                // The call is queued asynchronously, so the callbacks below run on an OkHttp
                // thread, not on the timer thread.
                OkHttpHolder.HttpRequests.enqueueWithSharedClient(request, new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        // This sessionId is the parameter captured for this request; a mismatch
                        // means the session changed in the meantime and the result is ignored.
                        if (sessionId == ImageUriDownloader.this.sessionId) {
                            CustomImageUriPullEvent event = new CustomImageUriPullEvent();
                            event.setType(CustomImageUriPullEvent.CustomImageUriPullEventType.kCustomImageUriPullEvent_Failure);
                            event.setUrl(md5);
                            event.setThumbnailUri(thumbnailUri);
                            event.setMessage(message);
                            event.setRetryCount(retryCount);
                            event.setImageUri("");
                            event.setFileSize(sessionId);
                            ImageUriDownloader.this.postEvent(event);
                        }
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        if (sessionId == ImageUriDownloader.this.sessionId) {
                            String responseText = new String(response.body().bytes());
                            // A non-2xx status, or a body that is just an empty JSON object with
                            // or without a trailing newline, is reported as a failure with an
                            // empty image URI.
                            if (!response.isSuccessful() || responseText == null || responseText.equals("{}") || responseText.equals("{}\n")) {
                                CustomImageUriPullEvent event = new CustomImageUriPullEvent();
                                event.setType(CustomImageUriPullEvent.CustomImageUriPullEventType.kCustomImageUriPullEvent_Failure);
                                event.setUrl(md5);
                                event.setThumbnailUri(thumbnailUri);
                                event.setMessage(message);
                                event.setRetryCount(retryCount);
                                event.setImageUri("");
                                event.setFileSize(sessionId);
                                ImageUriDownloader.this.postEvent(event);
                            } else {
                                CustomImageUriPullEvent event = new CustomImageUriPullEvent();
                                event.setType(CustomImageUriPullEvent.CustomImageUriPullEventType.kCustomImageUriPullEvent_Success);
                                event.setUrl(md5);
                                event.setThumbnailUri(thumbnailUri);
                                event.setMessage(message);
                                event.setRetryCount(retryCount);
                                // The raw response text is passed on unparsed as the image URI.
                                event.setImageUri(responseText);
                                event.setFileSize(sessionId);
                                ImageUriDownloader.this.postEvent(event);
                            }
                        } else {
                            // A stale response is not reported, but its body is still closed.
                            response.body().close();
                        }
                    }
                });
            }
        }, delay);
    }


    private long backoffDelay(long minDelay, int currentRetryCount) {
        // Computes 2^currentRetryCount times minDelay, for example retry 2 with 500 gives 4 * 500
        // = 2000 ms.
        return (long) Math.pow(2, currentRetryCount) * minDelay;
    }

    private void postEvent(Object event) {
        // Posting runs on the calling OkHttp thread.
        EventBus.getDefault().post(event);
    }
}
