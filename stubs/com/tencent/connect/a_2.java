// Stand-in for the QQ Open SDK (com.tencent.tauth / com.tencent.connect, obfuscated names as the
// code calls them; sign-in and share), which cannot be had:
// UserInfo, which asks QQ for the signed-in user; it ends in the error callback.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.b.e;
import com.tencent.tauth.b_2;
import com.tencent.tauth.d;

public class a_2 {
    public a_2(Context context, e token) {
    }

    /** getUserInfo */
    public void a(b_2 listener) {
        listener.a(new d(-6, "QQ is not available", null));
    }
}
