/*
 * Builds one image view for the banner from an "imageView" entry. The picture comes from the gift
 * manager when giftID is non-empty, otherwise from imgItem rewritten to its mobile variant. The
 * view is then sized, given margins, rounded or bordered and fitted centred, and it is nudged down
 * when there is no bottom margin.
 */
package com.vv51.vvlive.utils.BannerAnalysis;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.customview.VVDraweeView;

import java.lang.reflect.Type;

public class ImageViewBean extends AbstractBaseBean {

    public int isCycle;
    /**
     * Defaults to empty, so getUrl falls back to imgItem when the JSON has no giftID; a
     * non-numeric giftID makes parseInt throw.
     */
    public String giftID = "";
    public float size_height;
    public float size_width;
    public OutLine outLine;
    public String imgItem;

    public static Type getType() {
        return new TypeToken<ImageViewBean>(){}.getType();
    }

    @Override
    public View getView(Context context) {
        this.context = context;
        VVDraweeView mSimpleDraweeView = new VVDraweeView(context);
        mSimpleDraweeView.setImageURI(getUrl());
        mSimpleDraweeView.setLayoutParams(getLayoutParams());
        mSimpleDraweeView.getHierarchy().setRoundingParams(getRoundingParams());
        mSimpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        setTranslationY(mSimpleDraweeView);
        return mSimpleDraweeView;
    }

    private String getUrl(){
        return !giftID.equals("") ? AppCore.getInstance().getAppComponent().getGiftManager().getGiftPath(Integer.parseInt(giftID)) : formatUrl(imgItem);
    }

    /**
     * Inserts "_mobile" before the last dot: "a/b.png" is reversed to "gnp.b/a", split once into
     * "gnp" and "b/a", and rebuilt as "a/b_mobile.png". A null, empty or dot-less url gives null.
     */
    private String formatUrl(String url){
        String urlAdd = null;
        if (null != url && !url.equals("")){
            String[] strs = (new StringBuffer(url)).reverse().toString().split("\\.", 2);
            if (strs.length >= 2){
                urlAdd = (new StringBuffer(strs[1])).reverse().toString() + "_mobile." + (new StringBuffer(strs[0])).reverse().toString();
            }
        }
        return urlAdd;
    }

    private LinearLayout.LayoutParams getLayoutParams() {
        // The size fields are floats here, so fractions survive the halving, e.g. 25 gives
        // dpToPx(context, 12.5).
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getSize(size_width), getSize(size_height));

        setMargin(layoutParams);

        return layoutParams;
    }


    /**
     * Same rounding and border rules as the avatar bean.
     */
    private RoundingParams getRoundingParams(){
        RoundingParams roundingParams ;
        if (1 == isCycle){
            roundingParams = RoundingParams.asCircle();
        }else {
            roundingParams = RoundingParams.fromCornersRadii(0.0F, 0.0F, 0.0F, 0.0F);
        }

        if (null != outLine){
            roundingParams.setBorder(outLine.getRGBA(), getSize(outLine.size));
            logger.debug(outLine.toString());
        }else{
            logger.warn("outline null!");
        }

        return roundingParams;
    }

}
