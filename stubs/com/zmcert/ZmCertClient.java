// Stand-in for the Zhima identity certification SDK, which cannot be had: no certification
// service is reachable, so a verification starts nothing and no result comes back.
package com.zmcert;

import android.app.Activity;

public class ZmCertClient {
    private static final ZmCertClient INSTANCE = new ZmCertClient();
    private ZmCertListener listener;

    public static ZmCertClient getInstance() {
        return INSTANCE;
    }

    public void setListener(ZmCertListener listener) {
        this.listener = listener;
    }

    public void verify(Activity activity, String bizNo, String merchantId, Object extra) {
    }
}
