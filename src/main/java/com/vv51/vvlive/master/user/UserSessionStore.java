/*
 * Persists the current login session in one private SharedPreferences file and reads it back: user
 * info and token as Gson JSON, plus an int user type. save writes all three with apply. getReader
 * wraps the file in a UserSessionReader whose getters return null or -1 when nothing is stored. A
 * read that throws wipes the whole file, so the other getters then also report no session.
 */
package com.vv51.vvlive.master.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vv51.vvlive.master.proto.rsp.Token;
import com.vv51.vvlive.master.proto.rsp.UserInfo;

public class UserSessionStore {

    public static void save(Context context, UserInfo userInfo,
                            Token token, int userType) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences(Key.CURRENT_USER_INFO, Context.MODE_PRIVATE).edit();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        editor.putString(Key.USER_INFO, gson.toJson(userInfo));
        editor.putString(Key.USER_TOKEN, gson.toJson(token));
        editor.putInt(Key.USER_TYPE, userType);
        // apply writes to disk asynchronously, but reads in the same process see the new values at
        // once.
        editor.apply();
    }

    public static UserSessionReader getReader(Context context) {
        return new UserSessionReader(
                context.getSharedPreferences(Key.CURRENT_USER_INFO, Context.MODE_PRIVATE));
    }

    public static class UserSessionReader {
        private SharedPreferences prefs;

        public UserSessionReader(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        /**
         * Returns null for a missing or empty entry; malformed JSON throws into the catch block.
         */
        public UserInfo getUserInfo() {
            try {
                String userJson = prefs.getString(Key.USER_INFO, "");
                if (!TextUtils.isEmpty(userJson)) {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    return gson.fromJson(userJson, UserInfo.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // commit clears the file synchronously, so the next getter already sees it empty.
                prefs.edit().clear().commit();
            }

            return null;
        }

        public Token getToken() {
            try {
                String tokenJson = prefs.getString(Key.USER_TOKEN, "");
                if (!TextUtils.isEmpty(tokenJson)) {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    return gson.fromJson(tokenJson, Token.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
                prefs.edit().clear().commit();
            }
            return null;
        }

        /**
         * -1 is both the default for a missing entry and the result on failure, meaning no
         * session. A non-int value stored under the key throws ClassCastException and triggers the
         * wipe.
         */
        public int getUserType() {
            try {
                return prefs.getInt(Key.USER_TYPE, -1);
            } catch (Exception e) {
                e.printStackTrace();
                prefs.edit().clear().commit();
            }
            return -1;
        }

    }

    /**
     * Renaming any of these orphans the data saved under the old names.
     */
    private static class Key {
        final static String CURRENT_USER_INFO = "current_user_info";
        final static String USER_INFO = "user_info";
        final static String USER_TOKEN = "user_token";
        final static String USER_TYPE = "user_type";
    }


    /**
     * Removes all three entries at once and commits synchronously.
     */
    public static void clear(Context context) {
        context.getSharedPreferences(Key.CURRENT_USER_INFO, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
