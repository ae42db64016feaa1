/*
 * Enumerates the social platforms that login, config and sharing code switch on.
 */
package com.vv51.vvlive.vvbase.open_api;

public enum Platform {

    SINA_WEIBO(),


    QQ(),


    QZONE(),


    WEIXIN(),


    WEIXIN_CIRCLE(),
    VV_FRIEND_CIRCLE()
}
