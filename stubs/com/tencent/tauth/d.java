// Stand-in for the QQ Open SDK (com.tencent.tauth / com.tencent.connect, obfuscated names as the
// code calls them; sign-in and share), which cannot be had:
// UiError, why a call to QQ failed.
package com.tencent.tauth;

public class d {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public d(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
