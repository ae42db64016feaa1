// Stand-in for the Zhima identity certification SDK, which cannot be had. Obfuscated com.g as the
// code calls it; a_2 = ZMCertification, a() = getInstance, a(b_2) = setListener, a(Activity,
// bizNo, merchantId, extra) = startCertification. It answers as the certification would for this
// machine's user, who passes: it tells the Zhima service (the zmcert.server setting: the API
// stand-in in runs) that the biz number passed, on a thread of its own, then answers passed on
// the main thread. With no such setting, or when the service cannot be reached, it answers not
// passed.
package com.g;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class a_2 {
    /** The error code of a certification that could not be made. */
    private static final int UNAVAILABLE = -1;
    private static final a_2 INSTANCE = new a_2();
    private b_2 listener;

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public void a(Activity activity, final String bizNo, final String merchantId, Map<String, String> extra) {
        final String host = System.getProperty("zmcert.server");
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean passed = false;
            try {
                if (host != null) {
                    HttpURLConnection connection = (HttpURLConnection) new URL(host + "/zmcert/certify?biz_no="
                            + Uri.encode(bizNo) + "&merchant_id=" + Uri.encode(merchantId)).openConnection();
                    passed = connection.getResponseCode() == 200;
                }
            } catch (Exception unreachable) {
                passed = false;
            }
            final boolean result = passed;
            main.post(() -> {
                if (listener != null) listener.a(false, result, result ? 0 : UNAVAILABLE);
            });
        }, "zmcert").start();
    }
}
