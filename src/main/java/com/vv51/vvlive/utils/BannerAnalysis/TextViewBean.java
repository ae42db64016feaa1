/*
 * Builds one text label for the banner from a "textView" entry. The result is a RelativeLayout
 * wrapper that takes the horizontal margins and flex weight inside the row, holding a single-line
 * StrokeTextView styled from the bean. The bottom margin is applied as wrapper padding with bottom
 * gravity rather than as a layout margin. Without a bottom margin the text is centred and nudged
 * down.
 */
package com.vv51.vvlive.utils.BannerAnalysis;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.vv51.vvlive.ui.customview.StrokeTextView;

import java.lang.reflect.Type;

public class TextViewBean extends AbstractBaseBean {

    /**
     * Plain RGB; getRGB adds full opacity before use.
     */
    public int color;
    /**
     * A design size, halved by integer division into sp, so 25 gives 12sp.
     */
    public int size;
    public String text;
    public int italics;
    public int bold;
    public OutLine outLine;
    public Shadow shadow;
    public int weight;

    public static Type getType() {
        return new TypeToken<TextViewBean>(){}.getType();
    }


    @Override
    public View getView(Context context) {
        this.context = context;

        RelativeLayout mRelativeLayout = new RelativeLayout(context);
        mRelativeLayout.setLayoutParams(getLayoutParams());
        setPadding(mRelativeLayout);

        StrokeTextView mStrokeTextView = new StrokeTextView(context);

        //以sp为单位设置文字大小
        mStrokeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size/2);
        mStrokeTextView.setTextColor(getRGB(color));
        mStrokeTextView.setSingleLine();
        mStrokeTextView.setEllipsize(TextUtils.TruncateAt.END);
        mStrokeTextView.setText(text);

        setBoldAndItalics(mStrokeTextView);
        setTranslationY(mStrokeTextView);
        setOutline(mStrokeTextView);

        mRelativeLayout.addView(mStrokeTextView);
        return mRelativeLayout;
    }

    @Override
    protected void setMargin(LinearLayout.LayoutParams layoutParams){
        layoutParams.rightMargin = -1 != marginRight ? getSize((int) marginRight) : 0;
        layoutParams.leftMargin = -1 != marginLeft ? getSize((int) marginLeft) : 0;
    }

    private void setOutline(StrokeTextView tv){
        if (null != outLine){
            // A zero colour or size leaves that stroke property unset on the view.
            if (0 != outLine.color){
                tv.setStrokeColor(outLine.getRGBA());
            }

            if (0 != outLine.size){
                tv.setStrokeWidth(getSize(outLine.size));
            }

            logger.debug("outline size: " + getSize(outLine.size) + " color: " + outLine.color);

        }else {
            tv.disableStroke();
            logger.warn("outline null");
        }
    }

    /**
     * 设置字体粗体，斜体
     */
    private void setBoldAndItalics(TextView tv){
        int style = Typeface.NORMAL;

        if (1 == bold){
            style = Typeface.BOLD;
        }

        // Italic text gets 2 pixels of right padding; both flags together give BOLD_ITALIC.
        if (1 == italics){
            style = Typeface.ITALIC;
            tv.setPadding(0,0,2,0);
        }

        if (1 == bold && 1 == italics) {
            style = Typeface.BOLD_ITALIC;
        }

        tv.setTypeface(Typeface.defaultFromStyle(style));
    }

    private ViewGroup.LayoutParams getLayoutParams(){
        // Wraps its width and fills the row's height; the weight comes from the JSON and is 0 when
        // absent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setMargin(layoutParams);

        layoutParams.weight = weight;
        
        return layoutParams;
    }

    private void setPadding(RelativeLayout relativeLayout){
        // The bottom margin becomes padding, so the text sits that far above the bottom; otherwise
        // the text is centred vertically.
        if (-1 != marginBottom){
            relativeLayout.setPadding(0,0,0,getSize(marginBottom));
            relativeLayout.setGravity(Gravity.BOTTOM);
        }else {
            relativeLayout.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

}
