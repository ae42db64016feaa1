// Stand-in for Android-PullToRefresh (handmark), which no registry serves: the labels of the
// header and footer.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);
}
