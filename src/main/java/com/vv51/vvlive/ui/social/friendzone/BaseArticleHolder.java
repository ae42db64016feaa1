/*
 * Common holder type for every article row, so that one adapter can create and return any kind of
 * row.
 */
package com.vv51.vvlive.ui.social.friendzone;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseArticleHolder extends RecyclerView.ViewHolder
{
    public BaseArticleHolder(View itemView)
    {
        super(itemView);
    }
}
