/*
 * Reads and writes one boolean, "startup_info", in the "userId" shared preferences, reached
 * through the app's current root activity. The flag reads as true when it has never been written.
 * With no root activity, reads give false and writes are dropped.
 */
package com.vv51.vvlive.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.roots.FragmentActivityRoot;

public class StartupPrefs {
    
    
    private static FragmentActivityRoot getCurrentActivity(){
        return AppCore.getInstance().getRootActivity();
    }
    
    
    public static boolean isStartupInfo() {
        if (getCurrentActivity()==null){
            return false;
        }
        SharedPreferences sp = getCurrentActivity().getSharedPreferences("userId", Context.MODE_PRIVATE);     
        return sp.getBoolean("startup_info", true);
    }
    
    public static void setStartupInfo(boolean startupInfo) {
        if (getCurrentActivity()==null){
            return;
        }
        SharedPreferences sp = getCurrentActivity().getSharedPreferences("userId", Context.MODE_PRIVATE);
        SharedPreferences.Editor spEdit = sp.edit();
        spEdit.putBoolean("startup_info", startupInfo);
        // commit writes synchronously, so the value is stored when this method returns.
        spEdit.commit();
    }
    
    public static void resetStartupInfo() {
        // Stores true explicitly, the same value an unwritten flag reads as.
        setStartupInfo(true);
    }
}
