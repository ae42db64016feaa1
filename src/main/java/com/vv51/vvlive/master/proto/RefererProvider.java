package com.vv51.vvlive.master.proto;

import com.vv51.vvlive.app.AppCore;

/**
 * The Referer header that file and image downloads from the app's servers carry: the web domain
 * the configuration names.
 */
public class RefererProvider {

    public static String getReferer() {
        return AppCore.getInstance().getAppComponent().getConfMaster().getWebDomain();
    }
}
