// Stand-in for Android-PullToRefresh (handmark), which no registry serves: the header or footer
// shown while pulling and refreshing, a state label over a last-updated label.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingLayout extends LinearLayout implements ILoadingLayout {
    private final TextView stateText;
    private final TextView lastUpdatedText;

    public LoadingLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        stateText = new TextView(context);
        lastUpdatedText = new TextView(context);
        lastUpdatedText.setVisibility(View.GONE);
        addView(stateText);
        addView(lastUpdatedText);
        reset();
    }

    /** The height at which a pull becomes a refresh: 60dp. */
    int getContentHeight() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    public void reset() {
        stateText.setText("Pull to refresh");
    }

    public void pullToRefresh() {
        stateText.setText("Pull to refresh");
    }

    public void releaseToRefresh() {
        stateText.setText("Release to refresh");
    }

    public void refreshing() {
        stateText.setText("Loading...");
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedText.setText(label);
        lastUpdatedText.setVisibility(label == null || label.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
