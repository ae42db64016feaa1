package com.vv51.vvim.vvbase.open_api.models.token;

import com.sina.weibo.sdk.a.b_2;

/**
 * Wraps a Weibo SDK token object and gives named getters and setters for its user id, token,
 * refresh token and expiry, each forwarding to the held object.
 */
public class SinaWeiboToken {

	private b_2 token;

	public SinaWeiboToken() {
		token = new b_2();
	}

	public SinaWeiboToken(b_2 token) {
		this.token = token;
	}

	public b_2 getSinaToken() {
		return token;
	}

	/**
	 * Replaces the held object, so values set earlier through this wrapper stay on the old object.
	 */
	public void setSinaToken(b_2 token) {
		this.token = token;
	}

	public String getUid() {
		return token.b();
	}

	public void setUid(String uid) {
		token.a(uid);
	}

	public String getToken() {
		return token.c();
	}

	public void setToken(String token) {
		this.token.b(token);
	}

	public String getRefreshToken() {
		return token.d();
	}

	public void setRefreshToken(String refreshToken) {
		token.c(refreshToken);
	}

	/**
	 * OpenAPIToken.isTokenValid reads this value as seconds since the epoch.
	 */
	public long getExpiresTime() {
		return token.e();
	}

	public void setExpiresTime(long nextTime) {
		token.a(nextTime);
	}

}
