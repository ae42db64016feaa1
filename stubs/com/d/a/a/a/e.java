// Stand-in for a vendor string helper (obfuscated com.d.a.a.a), which cannot be had: a(text) is
// the empty test the update download checks a URL with.
package com.d.a.a.a;

import android.text.TextUtils;

public class e {
    public static boolean a(String text) {
        return TextUtils.isEmpty(text);
    }
}
