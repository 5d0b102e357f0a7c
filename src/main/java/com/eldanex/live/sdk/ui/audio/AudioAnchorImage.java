/*
 * Fresco SimpleDraweeView subclass with one constructor per SimpleDraweeView form: a prebuilt
 * hierarchy, code-only creation, and XML inflation with attributes, a default style attribute, or
 * a style attribute and style resource. Each constructor finishes by calling the shared init hook,
 * so setup placed there applies however the avatar view is created.
 */
package com.eldanex.live.sdk.ui.audio;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class AudioAnchorImage extends SimpleDraweeView {
    /**
     * Uses the given GenericDraweeHierarchy instead of building one from layout attributes.
     */
    public AudioAnchorImage(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init();
    }

    public AudioAnchorImage(Context context) {
        super(context);
        init();
    }

    public AudioAnchorImage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public AudioAnchorImage(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    public AudioAnchorImage(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
    }
}
