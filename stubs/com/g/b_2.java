// Stand-in for the Zhima identity certification SDK, which cannot be had: no certification
// service is reachable. Obfuscated com.g as the code calls it; b_2 = the listener,
// a(isCanceled, isPassed, errorCode) = onFinish.
package com.g;

public interface b_2 {
    void a(boolean isCanceled, boolean isPassed, int errorCode);
}
