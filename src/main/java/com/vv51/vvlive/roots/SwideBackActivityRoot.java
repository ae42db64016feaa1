/*
 * Adds swipe-to-close by moving the window's content into a SlidingPaneLayout. An empty full-size
 * view is the pane behind, the original decor child is the sliding pane, and fully opening the
 * pane finishes the activity. The wrapping runs in onCreate before the base onCreate, and
 * isSupportSwipeBack returning false skips it. finish also plays a slide-out-right exit animation.
 */
package com.vv51.vvlive.roots;

import android.os.Bundle;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.R;

import java.lang.reflect.Field;

public abstract class SwideBackActivityRoot extends FragmentActivityRoot implements SlidingPaneLayout.PanelSlideListener {

    public static final String TAG = SwideBackActivityRoot.class.getCanonicalName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initSwipeBackFinish();
        super.onCreate(savedInstanceState);
    }

    private void initSwipeBackFinish() {
        if(!isSupportSwipeBack()){
            return;
        }
        SlidingPaneLayout mSlidingPaneLayout = new SlidingPaneLayout(this);
        try {
            // 通过反射改变mOverhangSize的值为0，
            // 这个mOverhangSize值为菜单到右边屏幕的最短距离，
            // 现在把它设成0
            Field f_overHang = SlidingPaneLayout.class.getDeclaredField("mOverhangSize");
            f_overHang.setAccessible(true);
            f_overHang.set(mSlidingPaneLayout, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        mSlidingPaneLayout.setPanelSlideListener(this);
        // A transparent fade color keeps the pane behind from being tinted while the content
        // slides.
        mSlidingPaneLayout.setSliderFadeColor(getResources().getColor(android.R.color.transparent));
        // 然后就是去获取activity的组成部分,
        View leftView = new View(this);
        leftView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // SlidingPaneLayout uses its first child as the pane behind and its second as the sliding
        // pane, hence indexes 0 and 1.
        mSlidingPaneLayout.addView(leftView, 0);

        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        // 保存最初的contentView
        decorChild.setBackgroundColor(getResources().getColor(android.R.color.white));
        // The child must leave the decor before it is added to the sliding layout, since Android
        // refuses to add a view that still has a parent.
        decor.removeView(decorChild);
        decor.addView(mSlidingPaneLayout);

        // 为 SlidingPaneLayout 添加内容
        mSlidingPaneLayout.addView(decorChild, 1);
    }


    protected boolean isSupportSwipeBack(){
        return true;
    }


    @Override
    public void onPanelClosed(View panel) {
    }

    @Override
    public void onPanelOpened(View panel) {
        // The panel opens fully only when the content has been swiped all the way across, which
        // closes the activity.
        finish();
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void finish() {
        super.finish();
        // An enter animation of 0 means none for the activity revealed underneath, and the closing
        // one slides out to the right.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

}
