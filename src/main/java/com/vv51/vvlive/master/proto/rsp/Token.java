/*
 * Public-field record of a session token. It holds the owner id and the client, device and domain
 * details, both as currently used and as recorded at creation. It also holds the encryption key,
 * the refresh time and an integer state.
 */
package com.vv51.vvlive.master.proto.rsp;

public class Token
{
    public Long userId;

    public String clientIpAddr;

    public String clientVer;

    public String clientPro;

    public String domain;

    public String mobileModel;

    public String mobileOsVer;

    public String tokenId;

    public String deviceId;

    public String encryptKey;

    /**
     * Boxed, so an absent refresh time is null rather than 0.
     */
    public Long refreshTime;

    public String xcId;

    public String platForm;

    public String createXcid;

    public String createClientIpAddr;

    public String createClientVer;

    public String createClientPro;

    public String dstDomain;

    /**
     * A primitive int, so it reads 0 when never set.
     */
    public int    state;
}
