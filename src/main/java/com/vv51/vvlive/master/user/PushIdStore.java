/*
 * Persists one push ID string in a private SharedPreferences file: savePushId writes it
 * synchronously with commit, and loadPushId reads it back, yielding an empty string when nothing
 * was stored.
 */
package com.vv51.vvlive.master.user;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Push ID存储工具类
 */
public class PushIdStore {

    public static void savePushId(Context context, String pushId) {
        SharedPreferences sp = context.getSharedPreferences("current_cid", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("x_push_id", pushId);
        ed.commit();
    }

    public static String loadPushId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("current_cid", Context.MODE_PRIVATE);
        return sp.getString("x_push_id", "");
    }
}
