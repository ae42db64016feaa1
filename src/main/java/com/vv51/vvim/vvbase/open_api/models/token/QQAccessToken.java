/*
 * Wraps a QQ SDK token object and exposes its access token, open id, auth source and expiry
 * through readable getters and setters, each a direct call on the held object.
 */
package com.vv51.vvim.vvbase.open_api.models.token;

import com.tencent.connect.b.v;
import com.vv51.vvlive.vvbase.open_api.PlatformConfig;
import com.vv51.vvlive.vvbase.open_api.Platform;

public class QQAccessToken {

	private v token;

	/**
	 * Takes appId from the QQ entry in PlatformConfig, which must be a QqConfig or the cast
	 * throws.
	 */
	public QQAccessToken() {
		PlatformConfig.QqConfig mConfig = (PlatformConfig.QqConfig) PlatformConfig.getConfig(Platform.QQ);
		token = new v(mConfig.appId);
	}

	/**
	 * Keeps the given object, so later setters change it in place.
	 */
	public QQAccessToken(v token) {
		this.token = token;
	}

	public v getQQToken() {
		return token;
	}

	public boolean isSessionValid() {
		return token.a();
	}

	public String getQQAccessToken() {
		return getQQToken().c();
	}

	/**
	 * The expiry is passed on as its decimal string, so 7776 becomes "7776".
	 */
	public void setQQAccessToken(String accessToken, long expiresIn) {
		token.a(accessToken, String.valueOf(expiresIn));
	}

	public String getAccessToken() {
		return token.c();
	}

	/**
	 * Returns the same value as getExpireTimeInSecond; OpenAPIToken.isTokenValid reads it as
	 * seconds since the epoch.
	 */
	public long getExpires_in() {
		return token.f();
	}

	public String getOpenId() {
		return token.d();
	}

	public void setOpenId(String openId) {
		token.a((openId));
	}

	public int getAuthSource() {
		return token.e();
	}

	public void setAuthSource(int authSource) {
		token.a(authSource);
	}

	public long getExpireTimeInSecond() {
		return token.f();
	}

}
