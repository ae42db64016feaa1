/*
 * Decides and records whether the welcome pages have been seen, using a private "welcome_nav_info"
 * preferences file. start must run first: it sets the context, reads the installed versionCode,
 * saves any given info, then reloads it. loadInfo sets showNav when the installed version exceeds
 * the stored one. showWelcome opens the pages and stores the current version, so later loads
 * report false.
 */
package com.vv51.vvlive.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class WelcomeNavigatorImpl implements WelcomeNavigator {
    private Context context = null;
    private NavInfo info = null;
    private int versionCode = -1;

    @Override
    public void start(Context ctx, NavInfo zInfo) {
        setContext(ctx);
        info = zInfo;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // If the package lookup fails, versionCode stays -1, and showNav is false for any
            // stored value of -1 or more.
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (zInfo != null) {
            saveInfo(info);
        }
        info = loadInfo();
    }

    public NavInfo loadInfo() {
        NavInfo loadedInfo = new NavInfo();
        SharedPreferences sp = context.getSharedPreferences("welcome_nav_info", Context.MODE_PRIVATE);
        String userID = sp.getString(NavInfo.KEY_USER_ID, "");
        int version = sp.getInt(NavInfo.KEY_VERSION, -1);
        loadedInfo.setUserId(userID);
        loadedInfo.setVersionCode(version);
        // For example, installed 12 with nothing stored (-1) gives true; once 12 is stored, it
        // gives false.
        loadedInfo.setShowNav(versionCode > loadedInfo.getVersionCode());
        return loadedInfo;
    }

    public void saveInfo(NavInfo zInfo) {
        SharedPreferences sp = context.getSharedPreferences("welcome_nav_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // show_nav is written, but loadInfo recomputes it instead of reading it back.
        edit.putBoolean(NavInfo.KEY_SHOW_NAV, zInfo.isShowNav());
        edit.putString(NavInfo.KEY_USER_ID, zInfo.getUserId());
        edit.putInt(NavInfo.KEY_VERSION, zInfo.getVersionCode());
        // commit writes synchronously and blocks until the file is saved.
        edit.commit();
    }

    @Override
    public boolean isWelcomeNeeded() {
        return false;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void showWelcome() {
        if (context != null) {
            Intent intent = new Intent(context, WelcomeNavActivity.class);
            context.startActivity(intent);
            // info is only non-null after start, so start must precede this call.
            info.setVersionCode(versionCode);
            saveInfo(info);
        }
    }
}
