/*
 * Holds app credentials for each platform, per process. The config* setters fill them in, and the
 * login handlers read them through getConfig. The static block creates one entry per platform
 * except VV_FRIEND_CIRCLE, for which getConfig returns null. QQ/QZONE and WEIXIN/WEIXIN_CIRCLE
 * each get separate entry objects, but every setter writes the same values into both entries of a
 * pair. Each entry type decides in isConfigured which of its fields must be non-empty.
 */
package com.vv51.vvlive.vvbase.open_api;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    /**
     * Keyed by Platform. The casts in the setters rely on the entry types put here by the static
     * block.
     */
    private static final Map<Platform, ConfigEntry> platformConfigs = new HashMap<>();

    static {
        platformConfigs.put(Platform.SINA_WEIBO, new SinaWeiboConfig());
        platformConfigs.put(Platform.QQ, new QqConfig(Platform.QQ));
        platformConfigs.put(Platform.QZONE, new QqConfig(Platform.QZONE));
        platformConfigs.put(Platform.WEIXIN, new WeixinConfig(Platform.WEIXIN));
        platformConfigs.put(Platform.WEIXIN_CIRCLE, new WeixinConfig(Platform.WEIXIN_CIRCLE));
    }

    public static void configSinaWeibo(String appId, String appKey, String relUrl, String redirectUrl) {
        SinaWeiboConfig config = (SinaWeiboConfig) platformConfigs.get(Platform.SINA_WEIBO);
        config.appId = appId;
        config.appKey = appKey;
        // The relUrl argument is stored as scope.
        config.scope = relUrl;
        config.redirectUri = redirectUrl;
    }

    public static void configQq(String appId, String appKey, String userInfo) {
        QqConfig qqConfig = (QqConfig) platformConfigs.get(Platform.QQ);
        QqConfig qqzoneConfig = (QqConfig) platformConfigs.get(Platform.QZONE);
        qqzoneConfig.appId = appId;
        qqConfig.appId = appId;
        qqzoneConfig.appKey = appKey;
        qqConfig.appKey = appKey;
        qqzoneConfig.scope = userInfo;
        qqConfig.scope = userInfo;
    }

    /**
     * Changes only the scope of both QQ entries and keeps appId and appKey as configQq set them.
     */
    public static void setQqThirdField(String userInfo) {
        QqConfig qqConfig = (QqConfig) platformConfigs.get(Platform.QQ);
        QqConfig qqzoneConfig = (QqConfig) platformConfigs.get(Platform.QZONE);
        qqConfig.scope = userInfo;
        qqzoneConfig.scope = userInfo;
    }

    public static void configWeixin(String appId, String appSecret) {
        WeixinConfig weixinConfig = (WeixinConfig) platformConfigs.get(Platform.WEIXIN);
        WeixinConfig weixinCircleConfig = (WeixinConfig) platformConfigs.get(Platform.WEIXIN_CIRCLE);
        weixinCircleConfig.appId = appId;
        weixinConfig.appId = appId;
        weixinCircleConfig.appSecret = appSecret;
        weixinConfig.appSecret = appSecret;
    }

    public static ConfigEntry getConfig(Platform platform) {
        return platformConfigs.get(platform);
    }

    public interface ConfigEntry {
        boolean isConfigured();
    }

    public static class SinaWeiboConfig implements ConfigEntry {
        public String appId;
        public String appKey;
        public String scope;
        public String redirectUri;

        @Override
        public boolean isConfigured() {
            // appKey is not part of the check; appId, scope and redirectUri must all be non-empty.
            return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(scope) && !TextUtils.isEmpty(redirectUri);
        }
    }

    public static class QqConfig implements ConfigEntry {
        public final Platform platform;
        public String appId;
        public String appKey;
        public String scope;

        public QqConfig(Platform platform) {
            this.platform = platform;
        }

        @Override
        public boolean isConfigured() {
            // scope is not checked, so a configQq call with an empty userInfo still counts as
            // configured.
            return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        }
    }

    public static class WeixinConfig implements ConfigEntry {
        public final Platform platform;
        public String appId;
        public String appSecret;

        public WeixinConfig(Platform platform) {
            this.platform = platform;
        }

        @Override
        public boolean isConfigured() {
            // Both values are needed: WeixinAuthHandler registers appId with the API and puts
            // appSecret into the token request.
            return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret);
        }
    }
}
