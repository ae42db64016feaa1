/*
 * Holds welcome-navigation state as a plain value object. The KEY_ constants are the
 * SharedPreferences keys it is stored under. The defaults -1, empty string and false stand for
 * nothing stored yet.
 */
package com.vv51.vvlive.ui.splash;

public class NavInfo {

    public static String KEY_VERSION = "version";
    public static String KEY_USER_ID = "userID";
    public static String KEY_SHOW_NAV = "show_nav";

    private int versionCode = -1;
    private String userId = "";
    private boolean showNav = false;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isShowNav() {
        return showNav;
    }

    public void setShowNav(boolean showNav) {
        this.showNav = showNav;
    }
}
