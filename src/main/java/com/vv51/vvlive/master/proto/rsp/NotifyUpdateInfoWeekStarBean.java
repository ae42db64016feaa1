/*
 * Wraps a WeekStarInfo under a message field and offers a static parser that turns a JSON string
 * into that WeekStarInfo.
 */
package com.vv51.vvlive.master.proto.rsp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class NotifyUpdateInfoWeekStarBean {
    public WeekStarInfo message;

    /**
     * Throws NullPointerException when message is null.
     */
    @Override
    public String toString(){
        return message.toString();
    }

    /**
     * Returns null for null or empty input, for JSON that Gson rejects, and when the parsed
     * wrapper or its message is absent. Otherwise it returns the message.
     */
    public static WeekStarInfo getNotifyUpdateInfoWeekStarBean(String json) {
        WeekStarInfo result = null;
        if(json == null || json.equals("")){
            return result;
        }
        Gson gson = new Gson();
        NotifyUpdateInfoWeekStarBean bean = null;
        try{
            bean = gson.fromJson(json, new TypeToken<NotifyUpdateInfoWeekStarBean>(){}.getType());
        }catch (Exception e){
            return result;
        }
        result = bean == null ? null : bean.message;

        return result;
    }
}
