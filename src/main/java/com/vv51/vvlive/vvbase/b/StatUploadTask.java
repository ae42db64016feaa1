/*
 * Sends one statistics event to the stat server, or caches it. run builds the payload from the
 * fields captured at report time, plus the network type and server time current when it runs. In
 * direct mode it posts the payload as the multipart form field "module", with the stat headers,
 * using a blocking call. A non-2xx reply appends the payload to the module's cache file. Otherwise
 * it only appends to that file.
 */
package com.vv51.vvlive.vvbase.b;

import android.content.Context;

import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.OkHttpHolder;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.IOException;

import org.json.JSONObject;

public class StatUploadTask implements Runnable
{

    private static final Logger2 LOG = Logger2.getLogger(StatUploadTask.class);

    private String module;

    private Context context;

    private String eventKey;

    private JSONObject value;

    private long timestamp;

    private boolean synchronous;

    public StatUploadTask(Context context, String module, String eventKey, JSONObject value, long timestamp, boolean synchronous)
    {
        this.context = context;
        this.module = module;
        this.eventKey = eventKey;
        this.value = value;
        this.timestamp = timestamp;
        this.synchronous = synchronous;
    }

    @Override
    public void run()
    {
        NetworkUtils.NetworkType netWay = StatReporter.getNetworkType();
        String isp = NetworkUtils.emptyText;
        long serverTime = StatReporter.getServerTime();
        // The payload is built once and used for both the upload and any cache write, so a cached
        // line matches what was sent.
        String payload = StatReporter.buildPayload(serverTime, module, timestamp, eventKey, value, netWay);

        LOG.info((Object) "statistic doit.");

        if (synchronous)
        {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder = RequestHeaders.addStatHeaders(requestBuilder, context);

            RequestBody requestBody = new MultipartBuilder().type(MultipartBuilder.FORM).addFormDataPart("module", payload).build();

            Request request = requestBuilder.url("http://" + System.getProperty("vvlive.stat.server", "stat.example") + "/livestatistics").
                    post(requestBody).build();

            // Blocks the executor thread until the server answers; isSuccessful holds only for
            // codes 200 to 299.
            Response response = OkHttpHolder.SyncHttpCall.executeSync(request);
            if (response.isSuccessful())
            {
                LOG.info((Object) "statistic success.");
            }
            else
            {
                LOG.warn("statistic asyn post failed and to cache " + response.code());
                // The payload is appended as one line to the file StatPaths resolves as
                // baseDir/module.
                StatPaths.logWarn(module, payload);
            }
            // Closing the body releases the connection on both outcomes.
            if (response.body() != null)
            {
                try
                {
                    response.body().close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            // This mode makes no network call: the event goes straight to the cache file for a
            // later upload.
            StatPaths.logInfo(module, payload);
        }
    }
}
