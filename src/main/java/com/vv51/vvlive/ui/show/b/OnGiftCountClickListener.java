/*
 * Callback that receives the clicked view and the count chosen from a gift-count row.
 */
package com.vv51.vvlive.ui.show.b;

import android.view.View;

/**
 * 群组礼物数量选择监听器
 */
public interface OnGiftCountClickListener {
    void onItemClick(View view, int count);
}
