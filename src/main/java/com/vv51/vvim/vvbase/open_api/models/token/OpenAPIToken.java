/*
 * Wraps a platform together with its token object, and checks expiry by casting the token to the
 * class that matches the platform.
 */
package com.vv51.vvim.vvbase.open_api.models.token;

import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.models.token.WeixinToken;

/**
 * @param <T> 第三方控制器的token类型
 */
public class OpenAPIToken<T> {

	private final Platform type;

	private T token;

	public OpenAPIToken(Platform type) {
		this.type = type;
	}

	public OpenAPIToken(Platform type, T token) {
		this.type = type;
		this.token = token;
	}
	
	public Platform getType() {
		return type;
	}

	public T getToken() {
		return token;
	}

	public void setToken(T token) {
		this.token = token;
	}

	/**
	 * The token must be the class matching the platform or the cast throws, and platforms not
	 * listed keep expiresTime at 0 and return false. The expiry is read as seconds since the
	 * epoch: 5000 becomes 5000000 ms, and the result is true only while the current time in
	 * milliseconds is below that.
	 */
	public boolean isTokenValid() {
		boolean result = false;

		long expiresTime = 0l; // 秒为单位

		switch (this.getType()) {
		case QQ:
		case QZONE:
			QQAccessToken qqAT = (QQAccessToken) getToken();
			expiresTime = qqAT.getExpires_in();
			break;
		case SINA_WEIBO:
			SinaWeiboToken sinaAT = (SinaWeiboToken) getToken();
			expiresTime = sinaAT.getExpiresTime();
			break;
		case WEIXIN:
		case WEIXIN_CIRCLE:
			WeixinToken weixinAT = (WeixinToken) getToken();
			expiresTime = weixinAT.getExpires_in();
		}

		long currentTimeInMills = System.currentTimeMillis();
		if (expiresTime * 1000 > currentTimeInMills) {
			result = true;
		}

		return result;
	}

}
