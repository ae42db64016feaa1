package com.vv51.vvlive.vvbase.open_api.models.user;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Weibo's user info answer; gender is "m", "f" or "n". Absent fields stay null.
 */
public class SinaWeiboUser {
    public String screen_name;
    public String gender;
    public String profile_image_url;
    public String avatar_large;
    public String avatar_hd;

    /**
     * Throws JSONException when the answer is not a JSON object.
     */
    public static SinaWeiboUser parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        SinaWeiboUser user = new SinaWeiboUser();
        user.screen_name = object.optString("screen_name", null);
        user.gender = object.optString("gender", null);
        user.profile_image_url = object.optString("profile_image_url", null);
        user.avatar_large = object.optString("avatar_large", null);
        user.avatar_hd = object.optString("avatar_hd", null);
        return user;
    }
}
