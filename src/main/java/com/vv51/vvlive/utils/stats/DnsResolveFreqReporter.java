/*
 * Reports aggregated DNS resolve counters to the statistics server. The constructor stores total,
 * success, failed, time-out and parse-failure counts, and send posts them as one JSON event in a
 * multipart form, with the same device and version headers as DnsQueryReporter. send builds the
 * payload first, then gathers the headers from DeviceInfo, then enqueues the request and returns
 * without waiting for a reply.
 */
package com.vv51.vvlive.utils.stats;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.draravio.common.logging.Logger2;

public class DnsResolveFreqReporter {
    /**
     * All five counts are sent as given; nothing checks that total equals the sum of the others.
     */
    private int totalCount;
    private int successCount;
    private int failedCount;
    private int timeOutCount;
    private int parseFailedCount;
    private Logger2 log = Logger2.getLogger(DnsResolveFreqReporter.class);

    public DnsResolveFreqReporter(int totalCount, int successCount, int failedCount, int timeOutCount, int parseFailedCount) {
        this.totalCount = totalCount;
        this.successCount = successCount;
        this.failedCount = failedCount;
        this.timeOutCount = timeOutCount;
        this.parseFailedCount = parseFailedCount;
    }

    public void send() {
        OkHttpClient client = new OkHttpClient();

        // The serialized event is the value of a single form field named module.
        RequestBody requestBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addFormDataPart("module", buildPayload().toString())
                .build();

        // prepare some common params
        String machineOs, mid, mname, machinetype, pver, cver = DeviceInfo.getVersionName();
        // Strips the last version component: 3.0.7 gives 3.0 and 3.0 gives 3, while a version with
        // no dot is kept whole.
        pver = cver.lastIndexOf(".") < 0 ? cver : cver.substring(0, cver.lastIndexOf("."));
        machineOs = DeviceInfo.getOsVersion();
        // These DeviceInfo getters read the context stored by DeviceInfo.setContext, so that must
        // have run before any report is sent.
        mid = DeviceInfo.getUniqueId();
        mname = DeviceInfo.getModelName();
        machinetype = DeviceInfo.getChannel();
        String ochannel = DeviceInfo.getOriginChannel();

        Request.Builder reqBuilder = new Request.Builder();

        /* build common params */
        // vv-prod
        reqBuilder.addHeader("vv-prod", "vvliveandroid");
        // vv-mid
        reqBuilder.addHeader("vv-mid", mid);
        // vv-mname
        reqBuilder.addHeader("vv-mname", mname);
        // machine-os
        reqBuilder.addHeader("machine-os", machineOs);
        // vv-channel
        reqBuilder.addHeader("vv-channel", machinetype);
        // vv-ochannel
        reqBuilder.addHeader("vv-ochannel", ochannel);
        // vv-pver
        reqBuilder.addHeader("vv-pver", pver);
        // vv-cver
        reqBuilder.addHeader("vv-cver", cver);

        // Same endpoint as DnsQueryReporter: host from the vvlive.stat.server system property or
        // its default, fixed path.
        Request request = reqBuilder.url("http://" + System.getProperty("vvlive.stat.server", "stat.example") + "/livestatistics")
                .post(requestBody)
                .build();

        Call call = client.newCall(request);
        // The request is queued on OkHttp's own threads; send does not block, and nothing retries
        // after a failure.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.body() != null) {
                    // Closing the body frees the connection even though the reply content is not
                    // used.
                    response.body().close(); // release the response body
                }
            }
        });
    }

    private JSONObject buildPayload() {
        // Only four counters are logged; parseFailedCount is sent but not logged.
        log.debug("report resolve freq:  totalCount: " + this.totalCount);
        log.debug("report resolve freq:  successCount: " + this.successCount);
        log.debug("report resolve freq:  failedCount: " + this.failedCount);
        log.debug("report resolve freq:  timeOutCount: " + this.timeOutCount);
        JSONObject payload = new JSONObject(), value = new JSONObject();
        try {
            payload.put("module", "vvlive");
            payload.put("gmt", System.currentTimeMillis());
            // This key and the fields under value are what set this event apart from the
            // single-lookup report.
            payload.put("evtKey", "httpdns_dnspod_resolvefreq");
            value.put("totalCount", this.totalCount);
            value.put("successCount", this.successCount);
            value.put("failedCount", this.failedCount);
            value.put("timeOutCount", this.timeOutCount);
            value.put("parseFailedCount", this.parseFailedCount);
            payload.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSON error leaves the method returning null instead of a partial event.
            payload = null;
        }

        return payload;
    }
}
