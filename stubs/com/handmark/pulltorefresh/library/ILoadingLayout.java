/*
 * Stand-in for the pull-to-refresh library's ILoadingLayout (not served here): the labels of a
 * PullToRefreshBase's start (header) or end (footer) indicator, set through getLoadingLayoutProxy().
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
