// Stands in for com.handmark.pulltorefresh.library.LoadingLayoutBase (Android-PullToRefresh, not
// served here): the base of the header and footer layouts the files write.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class LoadingLayoutBase extends FrameLayout {

    public LoadingLayoutBase(Context context) {
        super(context);
    }

    /** The height that has to be pulled out before a release refreshes. */
    public abstract int getContentSize();

    /** Pulled, not yet far enough. */
    public abstract void pullToRefresh();

    /** Pulled far enough. */
    public abstract void releaseToRefresh();

    /** How far it is pulled, 1 being the content size. */
    public abstract void onPull(float scaleOfLayout);

    public abstract void refreshing();

    public abstract void reset();

    public abstract void setPullLabel(CharSequence pullLabel);

    public abstract void setRefreshingLabel(CharSequence refreshingLabel);

    public abstract void setReleaseLabel(CharSequence releaseLabel);
}
