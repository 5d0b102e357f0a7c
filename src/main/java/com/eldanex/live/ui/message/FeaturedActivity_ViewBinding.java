/*
 * Connects FeaturedActivity's bound fields to views inside a given root. The constructor requires
 * both views by id, stores them in mEmptyView and mPTRView, and sends debounced clicks on the
 * empty view to the activity's onClick. unbind undoes this and may run only once; a second call
 * throws IllegalStateException.
 */
package com.eldanex.live.ui.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.live.R;
import com.eldanex.live.sdk.ui.ListEmptyView;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

public  class FeaturedActivity_ViewBinding implements Unbinder {
    private FeaturedActivity target;

    /**
     * This view is kept so unbind can remove the click listener after the activity's field has
     * been cleared.
     */
    private View emptyView;

    public FeaturedActivity_ViewBinding(final FeaturedActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.view_empty_featured, "field 'mEmptyView' and method 'onClick'");
        target.mEmptyView = Utils.castView(view, R.id.view_empty_featured, "field 'mEmptyView'", ListEmptyView.class);
        emptyView = view;
        // The debouncing listener keeps rapid repeated taps from each calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mPTRView = Utils.findRequiredViewAsType(source, R.id.ptr_view_featured, "field 'mPTRView'", PullToRefreshRecyclerView.class);
    }

    @Override
    public  void unbind() {
        FeaturedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmptyView = null;
        target.mPTRView = null;

        emptyView.setOnClickListener(null);
        emptyView = null;

    }
}
