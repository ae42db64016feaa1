package com.vv51.vvlive.ui.show.anim.style;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 高级进场特效
 */
public class LoginShowViewHolder {
    /**
     * Fields are public and unchecked; the factory passes the whole holder to setViews on the
     * chosen animation.
     */
    public ViewGroup contentGroup;  //内容容器
    public ViewGroup nameGroup;     //昵称容器
    public View avatarView; // 头像背景
    public View nameBadgeView; // 昵称小标签
    public ViewGroup levelGroup;    // 等级容器
    public TextView nameText;   // 昵称
    public TextView levelTextView;//等级text
    public View starBadgeView;  //明星标签
    public View starView; // 明星
    public TextView levelText;  // 等级文本
    public TextView starTextView;   // 明星text
}
