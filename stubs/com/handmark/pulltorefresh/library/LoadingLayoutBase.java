// Stands in for com.handmark.pulltorefresh.library.LoadingLayoutBase (Android-PullToRefresh, not
// served here): the base of the header and footer layouts the files write. PullToRefreshBase calls
// its state methods under the names the files implement them by.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class LoadingLayoutBase extends FrameLayout {

    public LoadingLayoutBase(Context context) {
        super(context);
    }

    /** The height that has to be pulled out before a release refreshes. */
    public abstract int getContentSize();

    /** pullToRefresh: pulled, not yet far enough */
    public abstract void a();

    /** releaseToRefresh: pulled far enough */
    public abstract void b();

    /** onPull: how far it is pulled, 1 being the content size */
    public abstract void a(float scaleOfLayout);

    /** refreshing */
    public abstract void c();

    /** reset */
    public abstract void d();

    public abstract void setPullLabel(CharSequence pullLabel);

    public abstract void setRefreshingLabel(CharSequence refreshingLabel);

    public abstract void setReleaseLabel(CharSequence releaseLabel);
}
