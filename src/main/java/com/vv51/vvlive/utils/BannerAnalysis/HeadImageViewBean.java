/*
 * Builds a user avatar for the banner: a RelativeLayout sized from the bean, holding the avatar
 * image and a small badge image chosen by nobilityCode. Gson fills the public fields from a
 * "headImageView" entry. getView sets the context first, because the size and margin helpers need
 * it, then builds the container, the avatar and the badge in that order.
 */
package com.vv51.vvlive.utils.BannerAnalysis;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.facebook.drawee.generic.RoundingParams;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

import java.lang.reflect.Type;

public class HeadImageViewBean extends AbstractBaseBean {

    /**
     * 1 gives a circular avatar; any other value keeps square corners.
     */
    public int isCycle;
    public int size_height;
    public int size_width;
    public OutLine outLine;
    public String headUrl;
    public String userId;
    public String nobilityCode;

    public static Type getType() {
        return new TypeToken<HeadImageViewBean>(){}.getType();
    }

    @Override
    public View getView(Context context) {
        this.context = context;
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(getViewGroupLayoutParams());
        layout.addView(getHeadView());
        layout.addView(getNobilityView());
        return layout;
    }

    /**
     * Unlike setMargin, this always anchors the container to the bottom, and an unset bottom
     * margin becomes 0 instead of switching to vertical centring.
     */
    private LinearLayout.LayoutParams getViewGroupLayoutParams(){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getSize(size_width), getSize(size_height));
        layoutParams.gravity = Gravity.BOTTOM;

        if (-1 == marginBottom){
            layoutParams.bottomMargin = 0;
        }else {
            layoutParams.bottomMargin = getSize(marginBottom);
        }

        layoutParams.leftMargin = -1 != marginLeft ? getSize(marginLeft) : 0;
        layoutParams.rightMargin = -1 != marginRight ? getSize(marginRight) : 0;

        return layoutParams;
    }


    private VVDraweeView getHeadView(){
        VVDraweeView mSimpleDraweeView = new VVDraweeView(context);
        mSimpleDraweeView.setImageURI(headUrl);
        mSimpleDraweeView.setLayoutParams(getHeadLayoutParmas());
        mSimpleDraweeView.getHierarchy().setRoundingParams(getRoundingParams());

        return mSimpleDraweeView;
    }

    /**
     * The avatar takes the same pixel size as its container, e.g. size_width 60 gives
     * dpToPx(context, 30).
     */
    private RelativeLayout.LayoutParams getHeadLayoutParmas(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getSize(size_width), getSize(size_height));

        return layoutParams;
    }

    private VVDraweeView getNobilityView(){
        VVDraweeView mSimpleDraweeView = new VVDraweeView(context);

        // A null or empty code still adds a badge view, but with no image.
        if (nobilityCode != null && !nobilityCode.equals("")){
            mSimpleDraweeView.setLayoutParams(getNobilityViewLayoutParams());
            mSimpleDraweeView.setImageURI(CfgInfoUtil.getFamilyVipImgUrl(nobilityCode));
        }

        return mSimpleDraweeView;
    }

    private RelativeLayout.LayoutParams getNobilityViewLayoutParams(){
        // A fixed 13dp badge, whatever the avatar size, pinned to the container's bottom-right
        // corner; it is added after the avatar, so it draws over it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(context, 13), DisplayUtil.dpToPx(context, 13));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        return layoutParams;
    }

    private RoundingParams getRoundingParams(){
        RoundingParams roundingParams;
        // asCircle clips to a circle; the zero-radius corners leave the image square but still
        // carry a border.
        if (1 == isCycle){
            roundingParams = RoundingParams.asCircle();
        }else {
            roundingParams = RoundingParams.fromCornersRadii(0.0F, 0.0F, 0.0F, 0.0F);
        }

        // The border uses the outline colour with its alpha and a width halved and converted like
        // every other size; without an outline no border is set.
        if (null != outLine){
            roundingParams.setBorder(outLine.getRGBA(), getSize(outLine.size));
            logger.debug(outLine.toString());
        }else{
            logger.warn("outline null!");
        }

        return roundingParams;
    }

}
