// Stand-in for the QQ Open SDK (com.tencent.tauth / com.tencent.connect, obfuscated names as the
// code calls them; sign-in and share), which cannot be had:
// the QQToken under the name the older copy of the token class uses.
package com.tencent.connect.b;

public class v extends e {
    public v(String appId) {
        super(appId);
    }
}
