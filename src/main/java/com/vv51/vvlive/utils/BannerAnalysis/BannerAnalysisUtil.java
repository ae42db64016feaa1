/*
 * Turns a banner JSON string into a list of Android views and reads its background property.
 * startWork walks the "label" array under "mobile". For each entry it picks a bean class by key,
 * lets Gson fill it and asks it for its view. getProperty reads the "property" object under
 * "mobile" the same way. The context is shared through a static field that is set only while
 * startWork runs, so the private builders work only when called from it.
 */
package com.vv51.vvlive.utils.BannerAnalysis;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerAnalysisUtil {

    private static Context context;
    private static Logger2 logger = Logger2.getLogger(BannerAnalysisUtil.class);

    /**
     * Returns null when either argument is null. Otherwise it returns the views built so far, so a
     * malformed array yields a partial or empty list rather than an exception.
     */
    public static List<View> startWork(String json, Context context)
    {
        if (null ==json || null ==context){
            return null;
        }

        // Stored statically so the private builders can reach it. It is cleared before this call
        // returns.
        BannerAnalysisUtil.context = context;

        List<View> viewList = new ArrayList<>();

        //解析json字符串，取得所用View
        try {

            JSONObject main = new JSONObject(json);
            JSONObject contentInfo = main.getJSONObject("mobile");
            JSONArray label = contentInfo.getJSONArray("label");

            int length = label.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = label.getJSONObject(i);//{"textView" : {"text":"hello"}}

                View view = null;

                // An entry with several keys overwrites view on each one, so only the view from
                // the key visited last survives, and an unknown or failing last key leaves none.
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()){
                    String key = iterator.next();

                    Object data = object.get(key);
                    // Both Java null and the JSON null marker are skipped, which keeps the view
                    // built from an earlier key.
                    if (null == data || JSONObject.NULL.equals(data)){
                        continue;
                    }

                    logger.debug("key: " + key + " data: " + data);
                    switch (key){
                        case "textView":
                            view = getTextView(data.toString());
                            break;
                        case "imageView":
                            view = getImageView(data.toString());
                            break;
                        case "headImageView":
                            view = getHeadImageView(data.toString());
                            break;
                        default:
                            view = null;
                            break;
                    }

                }

                if (null != view){
                    viewList.add(view);
                }

            }

        } catch (JSONException e) {
            // On a parse error the loop stops, and entries already added stay in the returned
            // list.
            e.printStackTrace();
        } finally {
            BannerAnalysisUtil.context = null;
        }


        return viewList;
    }

    /**
     * Returns null when "mobile" or "property" is missing or the object cannot be mapped to
     * PropertyBean.
     */
    public static PropertyBean getProperty(String json){
        JSONObject object;
        try {
            object = (new JSONObject(json)).getJSONObject("mobile").getJSONObject("property");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        Gson gson = new Gson();
        PropertyBean mPropertyBean = null;
        try {
            mPropertyBean = gson.fromJson(object.toString(), PropertyBean.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return mPropertyBean;
    }

    /**
     * Each builder returns null if Gson cannot map the entry, and startWork then skips it. The
     * builders rely on the static context that startWork sets.
     */
    private static View getHeadImageView(String data){
        Gson gson = new Gson();
        HeadImageViewBean mImageView = null;
        try {
            mImageView = gson.fromJson(data, HeadImageViewBean.getType());
        } catch (Exception e) {
            logger.debug(e.toString());
            return null;
        }
        return mImageView.getView(context);
    }

    private static View getTextView(String data){
        Gson gson = new Gson();
        TextViewBean mTextViewBean = null;

        try {
            mTextViewBean = gson.fromJson(data, TextViewBean.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return mTextViewBean.getView(context);
    }

    private static View getImageView(String data){
        Gson gson = new Gson();
        ImageViewBean mImageView = null;
        try {
            mImageView = gson.fromJson(data, ImageViewBean.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return mImageView.getView(context);
    }

}
