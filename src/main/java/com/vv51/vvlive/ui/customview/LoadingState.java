/*
 * Shows one state of a shared loading layout at a time. applyTo makes the container visible, hides
 * every indicator and panel it looks up, then shows the single one picked by the flag bitmask.
 * Progress indicators win over content panels, and within each group the first matching flag in
 * the checked order wins. When a content panel is shown, its text and image views are kept so
 * callers can fill them after applyTo returns.
 */
package com.vv51.vvlive.ui.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;

public class LoadingState {
    /**
     * Read only by applyTo, and only for the no-content panel, so it must be set before applyTo is
     * called.
     */
    private boolean adjustTop = false;
    /**
     * Bitmask of FLAG_ values; several may be set, but applyTo shows just one view.
     */
    private int flags = 0;

    /**
     * Progress indicators; checked before any content panel.
     */
    public static final int FLAG_LOADING = 1;
    public static final int FLAG_WAITING = 2;
    public static final int FLAG_RELOAD = 4;
    public static final int FLAG_NONETWORK = 8;

    /**
     * Content panels shown inside the default content area.
     */
    public static final int FLAG_INFOZONE = 16;
    public static final int FLAG_LIVEINFO = 128;
    public static final int FLAG_NOCONTENT = 64;
    public static final int FLAG_CONTENT_BLANK = 32;

    public LoadingState() {
    }

    public LoadingState(int flags) {
        this.flags = flags;
    }

    public void setAdjustTop(boolean adjustTop) {
        this.adjustTop = adjustTop;
    }

    /**
     * Set by each applyTo call. contentImage and contentText stay null until a call shows a
     * content panel; otherwise they keep the views of the last panel shown.
     */
    private View defaultContent;
    private ImageView contentImage;
    private TextView contentText;

    public ImageView getContentImage() {
        return contentImage;
    }

    public TextView getContentText() {
        return contentText;
    }

    /**
     * True only when every bit of flag is set. For example, flags 65 (LOADING|NOCONTENT) gives
     * true for 64, and a flag of 0 is always true.
     */
    public boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    public void applyTo(View root) {
        root.findViewById(R.id.loading_container).setVisibility(View.VISIBLE);
        View loading = root.findViewById(R.id.loading_progressbar);
        loading.setVisibility(View.GONE);
        View waiting = root.findViewById(R.id.waiting_progressbar);
        waiting.setVisibility(View.GONE);
        View reload = root.findViewById(R.id.reload_progressbar);
        reload.setVisibility(View.GONE);
        defaultContent = root.findViewById(R.id.rl_default_content);
        defaultContent.setVisibility(View.GONE);

        View nocontent = root.findViewById(R.id.loading_nocontent);
        nocontent.setVisibility(View.GONE);
        View contentBlank = root.findViewById(R.id.loading_card_info);
        contentBlank.setVisibility(View.GONE);
        View error = root.findViewById(R.id.loading_nonetwork);
        error.setVisibility(View.GONE);
        View infoZone = root.findViewById(R.id.loading_info_zone);
        infoZone.setVisibility(View.GONE);
        View imLive = root.findViewById(R.id.loading_info_im_live);
        imLive.setVisibility(View.GONE);

        // The order sets priority: with flags 65 only the loading bar shows, even though NOCONTENT
        // is set.
        if (hasFlag(FLAG_LOADING)) {
            loading.setVisibility(View.VISIBLE);
        } else if (hasFlag(FLAG_WAITING)) {
            waiting.setVisibility(View.VISIBLE);
        } else if (hasFlag(FLAG_RELOAD)) {
            reload.setVisibility(View.VISIBLE);
            reload.setBackgroundResource(R.color.white_00);

        } else {
            // FLAG_NONETWORK is tested here, after NOCONTENT, so with both set the no-content
            // panel wins.
            defaultContent.setVisibility(View.VISIBLE);
            if (hasFlag(FLAG_NOCONTENT)) {
                nocontent.setVisibility(View.VISIBLE);
                if (adjustTop) {
                    // The cast needs the panel's parent to be a RelativeLayout. The margin is set
                    // on every call with adjustTop and is not reset by a later call where it is
                    // false.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) nocontent.getLayoutParams();
                    lp.topMargin = nocontent.getContext().getResources().getDimensionPixelOffset(R.dimen.landscape_defualt_content_dis_to_top);
                    nocontent.setLayoutParams(lp);
                }
                contentText = (TextView) nocontent.findViewById(R.id.tv_nocontent);
                contentImage = (ImageView) nocontent.findViewById(R.id.iv_nocontent);
            } else if (hasFlag(FLAG_NONETWORK)) {
                error.setVisibility(View.VISIBLE);
                contentText = (TextView) error.findViewById(R.id.tv_nocontent);
                contentImage = (ImageView) error.findViewById(R.id.iv_nocontent);
            } else if (hasFlag(FLAG_CONTENT_BLANK)) {
                contentBlank.setVisibility(View.VISIBLE);
                contentText = (TextView) contentBlank.findViewById(R.id.tv_nocontent);
                contentImage = (ImageView) contentBlank.findViewById(R.id.iv_nocontent);
            } else if (hasFlag(FLAG_INFOZONE)) {
                infoZone.setVisibility(View.VISIBLE);
                contentText = (TextView) infoZone.findViewById(R.id.tv_nocontent);
                contentImage = (ImageView) infoZone.findViewById(R.id.iv_nocontent);
            } else if (hasFlag(FLAG_LIVEINFO)) {
                imLive.setVisibility(View.VISIBLE);
                contentText = (TextView) imLive.findViewById(R.id.tv_nocontent);
                contentImage = (ImageView) imLive.findViewById(R.id.iv_nocontent);
            }
        }
    }
}
