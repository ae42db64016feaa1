// Stand-in for the Alipay SDK (com.alipay.sdk; billing), which cannot be had: every payment
// answers unpaid, with the result string of a payment the user did not complete.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={Alipay is not available};result={}";
    }
}
