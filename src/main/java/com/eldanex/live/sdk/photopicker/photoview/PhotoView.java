package com.eldanex.live.sdk.photopicker.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView for looking at one photo: it starts fitted to the view and can be zoomed by pinching
 * or double tapping and moved by dragging (PhotoAttacher). Its click and long-click listeners get
 * single taps and long presses.
 */
public class PhotoView extends ImageView {
    private final PhotoAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoAttacher(this);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        attacher.onClickListener = listener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        attacher.onLongClickListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        attacher.update();
    }
}
