package com.vv51.vvlive.ui.show.newuserguide;

import android.content.Context;
import android.content.SharedPreferences;

public class GuidePreferences {

    /**
     * Returns whether the guide for the key has not been shown yet, and marks it as shown.
     */
    public static boolean shouldShowGuide(Context context, String key) {
        SharedPreferences mPreferences = context.getSharedPreferences("new_users_guide", context.MODE_PRIVATE);
        // Missing keys read as true, so a key's guide shows only on its first check. The read
        // comes before marking, so that first call still returns true.
        boolean shouldShow = mPreferences.getBoolean(key, true);
        markGuideShown(context, key);
        return shouldShow;
    }

    private static void markGuideShown(Context context, String key) {
        SharedPreferences mPreferences = context.getSharedPreferences("new_users_guide", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(key, false);
        // commit writes synchronously, so the flag is stored before shouldShowGuide returns.
        editor.commit();
    }
}
