// Stand-in for the QQ Open SDK (com.tencent.tauth / com.tencent.connect, obfuscated names as the
// code calls them; sign-in and share), which cannot be had:
// IUiListener, told how a call to QQ ended: a(Object) = onComplete, a(d) = onError, b() = onCancel.
package com.tencent.tauth;

public interface b_2 {
    void a(Object response);

    void a(d error);

    void b();
}
