/*
 * Binds layout_root in the given source view to FeaturedListActivity.layoutRoot, failing if that
 * view is absent or is not a LinearLayout. unbind clears the field and may run only once; a second
 * call throws IllegalStateException.
 */
package com.eldanex.live.ui.message;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanex.live.R;

public  class FeaturedListActivity_ViewBinding implements Unbinder {
    private FeaturedListActivity target;

    public FeaturedListActivity_ViewBinding(FeaturedListActivity target, View source) {
        this.target = target;

        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    }

    @Override
    public  void unbind() {
        FeaturedListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutRoot = null;

    }
}
