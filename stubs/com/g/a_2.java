// Stand-in for the Zhima identity certification SDK, which cannot be had: no certification
// service is reachable, so every certification ends not passed. Obfuscated com.g as the code
// calls it; a_2 = ZMCertification, a() = getInstance, a(b_2) = setListener, a(Activity, bizNo,
// merchantId, extra) = startCertification.
package com.g;

import android.app.Activity;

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

    public void a(Activity activity, String bizNo, String merchantId, Map<String, String> extra) {
        if (listener != null) {
            listener.a(false, false, UNAVAILABLE);
        }
    }
}
