/*
 * Static helpers that put a shared loading overlay into a parent ViewGroup and switch it between
 * states. Each show method inflates the loading layout into the parent only when no
 * loading_container is found. It then builds a LoadingState with one flag, applies it to hide
 * every other state, and fills the chosen panel's image, text and click listener. Because the
 * overlay is reused, backgrounds, text colours, layout params, visibility and listeners set by one
 * call stay in place for later calls unless another call overrides them. hideLoading keeps the
 * overlay for reuse; removeLoading drops it so the next call inflates afresh.
 */
package com.vv51.vvlive.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;

public class LoadingViews {
    /**
     * A null context or parent makes every show method a no-op; the same guard opens each one
     * below.
     */
    public static void showLoading(Context context,ViewGroup loadingParent){
        if (context == null || loadingParent == null)
            return;

        View addedView = loadingParent.findViewById(R.id.loading_container);
        if (addedView == null) {
            // With a non-null root, View.inflate attaches the layout and returns the root itself,
            // so on the first call addedView is loadingParent. The lookups below still work
            // because findViewById searches descendants.
            addedView = View.inflate(context, R.layout.loading, loadingParent);
        }
        LoadingState ls = new LoadingState(LoadingState.FLAG_LOADING);
        // applyTo hides every other indicator and panel, so whatever state was shown before is
        // replaced, not stacked.
        ls.applyTo(addedView);
        TextView tvLoad = (TextView) addedView.findViewById(R.id.tv_loading);
        // Hides the loading caption. showLoadingSimple leaves it untouched, so it stays hidden if
        // this ran earlier on the same overlay.
        tvLoad.setVisibility(View.GONE);
    }

    public static void showLoadingSimple(Context context, ViewGroup loadingParent) {
        if (context == null || loadingParent == null)
            return;
        View addedView = loadingParent.findViewById(R.id.loading_container);
        if (addedView == null) {
            addedView = View.inflate(context, R.layout.loading, loadingParent);
        }
        LoadingState ls = new LoadingState(LoadingState.FLAG_LOADING);
        ls.applyTo(addedView);
    }

    public static void showWaiting(Context context,ViewGroup loadingParent,String text){
        if (context == null || loadingParent == null)
            return;

        View addedView = loadingParent.findViewById(R.id.loading_container);
        if (addedView == null) {
            addedView = View.inflate(context, R.layout.loading, loadingParent);
        }
        LoadingState ls = new LoadingState(LoadingState.FLAG_WAITING);
        ls.applyTo(addedView);
        TextView tvWaiting = (TextView) addedView.findViewById(R.id.tv_waiting);
        // Only the text changes; the visibility of tv_waiting is left as the layout or earlier
        // calls set it.
        tvWaiting.setText(text);

    }

    /**
     * FLAG_RELOAD shows the reload indicator. No content panel is filled, so the LoadingState
     * getters would return null here.
     */
    public static void showReload(Context context, ViewGroup loadingParent) {
        if (context == null || loadingParent == null)
            return;

        View addedView = loadingParent.findViewById(R.id.loading_container);
        if (addedView == null) {
            addedView = View.inflate(context, R.layout.loading, loadingParent);
        }
        LoadingState ls = new LoadingState(LoadingState.FLAG_RELOAD);
        ls.applyTo(addedView);
        if ((addedView.findViewById(R.id.reload_progressbar)).getVisibility() == View.VISIBLE) {
            addedView.findViewById(R.id.reload_progressbar).setBackgroundResource(R.color.white_00);
        }
    }

    public static void showEmpty(Context context, ViewGroup loadingParent, int resID, String tips) {
        if (context == null || loadingParent == null)
            return;

        View addedView = loadingParent.findViewById(R.id.loading_container);
        if (addedView == null) {
            addedView = View.inflate(context, R.layout.loading, loadingParent);
        }
        LoadingState ls = new LoadingState(LoadingState.FLAG_NOCONTENT);
        ls.applyTo(addedView);
        // applyTo filled these getters because FLAG_NOCONTENT chose the no-content panel; resID is
        // a drawable and tips is literal text.
        ls.getContentImage().setImageResource(resID);
        ls.getContentText().setText(tips);
    }

    public static void showEmptyOptional(Context context, ViewGroup loadingParent,
      int resID, String tips, boolean adjustTop) {
        if (context == null || loadingParent == null)
            return;

        View addedView = loadingParent.findViewById(R.id.loading_container);
        if (addedView == null) {
            addedView = View.inflate(context, R.layout.loading, loadingParent);
        }
        LoadingState ls = new LoadingState(LoadingState.FLAG_NOCONTENT);
        // Must come before applyTo, which reads adjustTop while laying out the no-content panel.
        ls.setAdjustTop(adjustTop);
        ls.applyTo(addedView);
        ls.getContentImage().setImageResource(resID);
        ls.getContentText().setText(tips);
    }

    public static void showContentBlank(Context context, ViewGroup loadingParent, int resID, String tips) {
        if (context == null || loadingParent == null)
            return;

        View addedView = loadingParent.findViewById(R.id.loading_container);
        if (addedView == null) {
            addedView = View.inflate(context, R.layout.loading, loadingParent);
        }

        // Assumes rl_default_content in the layout is a RelativeLayout, as the cast requires.
        RelativeLayout mDefaultContent = (RelativeLayout) addedView.findViewById(R.id.rl_default_content);
        // Set before applyTo, which changes only visibility. The white background stays on the
        // reused overlay until showEmptyColored or showNoNetwork clears it.
        mDefaultContent.setBackgroundColor(Color.WHITE);

        LoadingState ls = new LoadingState(LoadingState.FLAG_CONTENT_BLANK);
        ls.applyTo(addedView);
        ls.getContentImage().setImageResource(resID);
        ls.getContentText().setText(tips);
    }

    public static void showNetworkError(Context context, ViewGroup loadingParent, int resID, final LoadingViews.RetryCallback callback) {
        if (context == null || loadingParent == null)
            return;
        View addedView = loadingParent.findViewById(R.id.loading_container);
        if (addedView == null) {
            addedView = View.inflate(context, R.layout.loading, loadingParent);
        }
        // Reuses the content-blank panel. Here resID is a string resource shown as the message,
        // while the image is fixed.
        LoadingState ls = new LoadingState(LoadingState.FLAG_CONTENT_BLANK);
        ls.applyTo(addedView);
        ls.getContentImage().setImageResource(R.drawable.no_network_default);
        ls.getContentText().setText(resID);

        // setOnClickListener replaces any listener from an earlier call; with a null callback,
        // taps do nothing.
        addedView.findViewById(R.id.loading_card_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.onRetry();
            }
        });
    }

    /**
     * Takes resource ids for both image and text, unlike showEmpty, which takes a literal string.
     */
    public static void showEmptyRes(Context context, ViewGroup loadingParent, int image, int text) {
        if (context == null || loadingParent == null)
            return;

        View addedView = loadingParent.findViewById(R.id.loading_container);
        if (addedView == null) {
            addedView = View.inflate(context, R.layout.loading, loadingParent);
        }
        LoadingState ls = new LoadingState(LoadingState.FLAG_NOCONTENT);
        ls.applyTo(addedView);
        ls.getContentImage().setImageResource(image);
        ls.getContentText().setText(text);
    }

    public static void showEmptyHidden(Context context, ViewGroup loadingParent, int text) {
        if (context == null || loadingParent == null)
            return;

        View addedView = loadingParent.findViewById(R.id.loading_container);
        if (addedView == null) {
            addedView = View.inflate(context, R.layout.loading, loadingParent);
        }
        LoadingState ls = new LoadingState(LoadingState.FLAG_NOCONTENT);
        ls.applyTo(addedView);
        // Hiding the image persists: later no-content calls set a drawable but never make it
        // visible again.
        ls.getContentImage().setVisibility(View.GONE);
        ls.getContentText().setText(text);
    }

    public static void showEmptyColored(Context context, ViewGroup loadingParent, int image, int text) {
        if (context == null || loadingParent == null)
            return;

        View addedView = loadingParent.findViewById(R.id.loading_container);
        if (addedView == null) {
            addedView = View.inflate(context, R.layout.loading, loadingParent);
        }

        LoadingState ls = new LoadingState(LoadingState.FLAG_NOCONTENT);
        // Clears the content area's background before applyTo. The gray text colour set below also
        // stays on tv_nocontent for later no-content calls.
        addedView.findViewById(R.id.rl_default_content).setBackgroundDrawable(null);
        ls.applyTo(addedView);
        ls.getContentImage().setImageResource(image);
        ls.getContentText().setText(text);
        ls.getContentText().setTextColor(context.getResources().getColor(R.color.gray_b7b6b6));
    }

    public static void showNoContentRetry(Context context, ViewGroup loadingParent, int resID,
                                          final RetryCallback callback) {
        if (context == null || loadingParent == null)
            return;
        View addedView = loadingParent.findViewById(R.id.loading_container);
        if (addedView == null) {
            addedView = View.inflate(context, R.layout.loading, loadingParent);
        }
        LoadingState ls = new LoadingState(LoadingState.FLAG_NOCONTENT);
        ls.applyTo(addedView);
        // The image is always the no-network drawable; only the message comes from resID.
        ls.getContentImage().setImageResource(R.drawable.no_network_default);
        ls.getContentText().setText(resID);

        // This listener stays on the no-content panel after later calls that show the panel
        // without setting one, such as showEmpty.
        addedView.findViewById(R.id.loading_nocontent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.onRetry();
            }
        });
    }

    public static void showNoContentCentered(Context context, ViewGroup loadingParent, int resID,
                                             final RetryCallback callback) {
        if (context == null || loadingParent == null)
            return;
        View addedView = loadingParent.findViewById(R.id.loading_container);
        if (addedView == null) {
            addedView = View.inflate(context, R.layout.loading, loadingParent);
        }

        // nc is held so that the same panel gets both the new params and the click listener.
        View nc = addedView.findViewById(R.id.loading_nocontent);
        // The new params replace the panel's old ones, dropping any margins such as the adjustTop
        // offset, and they stay for later calls.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 0xffffffff is the int -1, which is RelativeLayout.TRUE, so the rule is switched on.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, 0xffffffff);
        nc.setLayoutParams(lp);

        LoadingState ls = new LoadingState(LoadingState.FLAG_NOCONTENT);
        ls.applyTo(addedView);
        ls.getContentImage().setImageResource(R.drawable.no_network_default);
        ls.getContentText().setText(resID);

        nc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.onRetry();
            }
        });
    }

    public static void showNoContentWithBack(final Context context, ViewGroup loadingParent,
                 int resID, final RetryCallback callback, boolean hasBack) {
        if (context == null || loadingParent == null)
            return;
        View addedView = loadingParent.findViewById(R.id.loading_container);
        if (addedView == null) {
            addedView = View.inflate(context, R.layout.loading, loadingParent);
        }
        LoadingState ls = new LoadingState(LoadingState.FLAG_NOCONTENT);
        ls.applyTo(addedView);

        // On click the context is cast to Activity and finished, so callers passing hasBack true
        // must pass an Activity context. A missing iv_back is skipped.
        if (hasBack) {
            ImageView mBackView = (ImageView) addedView.findViewById(R.id.iv_back);
            if (mBackView != null)
                mBackView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) context).finish();
                    }
                });
        }

        // The panel's own tap still runs callback.onRetry, separately from the back button.
        ls.getContentImage().setImageResource(R.drawable.no_network_default);
        ls.getContentText().setText(resID);

        addedView.findViewById(R.id.loading_nocontent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.onRetry();
            }
        });
    }

    public static void showInfoZone(Context context, ViewGroup loadingParent, int resID,
                                    final RetryCallback callback) {
        if (context == null || loadingParent == null)
            return;
        View addedView = loadingParent.findViewById(R.id.loading_container);
        if (addedView == null) {
            addedView = View.inflate(context, R.layout.loading, loadingParent);
        }
        LoadingState ls = new LoadingState(LoadingState.FLAG_INFOZONE);
        ls.applyTo(addedView);
        // Like showNoContentRetry, but in the info-zone panel; resID is the message string.
        ls.getContentImage().setImageResource(R.drawable.no_network_default);
        ls.getContentText().setText(resID);
        // The tap target is the whole info-zone panel, not only its text or image.
        addedView.findViewById(R.id.loading_info_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.onRetry();
            }
        });
    }

    public static void showInfoText(Context context, ViewGroup loadingParent, int image, int text) {
        if (context == null || loadingParent == null)
            return;

        View addedView = loadingParent.findViewById(R.id.loading_container);
        if (addedView == null) {
            addedView = View.inflate(context, R.layout.loading, loadingParent);
        }
        // Uses the same info-zone panel as showInfoZone, but image and text both come from the
        // caller and no listener is set, so one left by showInfoZone still fires.
        LoadingState ls = new LoadingState(LoadingState.FLAG_INFOZONE);
        ls.applyTo(addedView);
        ls.getContentImage().setImageResource(image);
        ls.getContentText().setText(text);
    }

    public static void showLiveInfo(Context context, ViewGroup loadingParent, int image, int text) {
        if (context == null || loadingParent == null)
            return;

        View addedView = loadingParent.findViewById(R.id.loading_container);
        if (addedView == null) {
            addedView = View.inflate(context, R.layout.loading, loadingParent);
        }
        // FLAG_LIVEINFO is tested last in applyTo, so this panel shows only because no other flag
        // is set.
        LoadingState ls = new LoadingState(LoadingState.FLAG_LIVEINFO);
        ls.applyTo(addedView);
        ls.getContentImage().setImageResource(image);
        ls.getContentText().setText(text);
    }

    public static void showNoNetwork(Context context, ViewGroup loadingParent, int resID,
                                     final RetryCallback callback) {
        if (context == null || loadingParent == null)
            return;
        View addedView = loadingParent.findViewById(R.id.loading_container);
        if (addedView == null) {
            addedView = View.inflate(context, R.layout.loading, loadingParent);
        }

        LoadingState ls = new LoadingState(LoadingState.FLAG_NONETWORK);
        // Drops the content background before applyTo shows the no-network panel, undoing any
        // white set by showContentBlank.
        addedView.findViewById(R.id.rl_default_content).setBackgroundDrawable(null);
        ls.applyTo(addedView);
        ls.getContentImage().setImageResource(R.drawable.no_network_default);
        ls.getContentText().setText(resID);

        // The listener is attached to the no-network panel itself, which stays tappable until a
        // later applyTo hides it.
        addedView.findViewById(R.id.loading_nonetwork).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.onRetry();
            }
        });
    }



    /**
     * Runs on the main thread when the user taps a retry panel. The show methods accept a null
     * callback and then ignore taps.
     */
    public interface RetryCallback {
        void onRetry();
    }

    public static void hideLoading(ViewGroup loadingParent) {
        if (loadingParent == null) {
            return;
        }

        View addedView = loadingParent.findViewById(R.id.loading_container);
        if (addedView != null) {
            // Only hides the overlay. Its state and listeners remain, and the next show call
            // reuses it and makes it visible again through applyTo.
            addedView.setVisibility(View.GONE);
        }
    }

    public static void removeLoading(ViewGroup loadingParent) {
        if (loadingParent == null) {
            return;
        }

        View addedView = loadingParent.findViewById(R.id.loading_container);
        if (addedView != null) {
            // Once the container is removed, the next show call finds none and inflates a fresh
            // overlay with the layout's defaults.
            loadingParent.removeView(addedView);
        }
    }
}
