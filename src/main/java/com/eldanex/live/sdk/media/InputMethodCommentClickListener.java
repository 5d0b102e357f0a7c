/*
 * Click listener that clears a picked photo from InputMethodWidget and puts the photo button back
 * into its default state.
 */
package com.eldanex.live.sdk.media;

import android.view.View;

import com.eldanex.live.R;

class InputMethodCommentClickListener implements View.OnClickListener
{
    /** 引用InputMethodWidget */
    final InputMethodWidget widget;

    InputMethodCommentClickListener(InputMethodWidget widget) {
        this.widget = widget;
    }

    public void onClick(View v)
    {
        // onPhotoCancel and the reset of imageSelected happen only when inputListener is set; the
        // UI reset below always runs.
        if (this.widget.inputListener != null) {
            this.widget.inputListener.onPhotoCancel();
            this.widget.imageSelected = false;
        }
        this.widget.photoBtn.setImageResource(R.drawable.comment_photo);
        this.widget.cancelPhotoBtn.setOnClickListener(null);
        this.widget.cancelPhotoBtn.setVisibility(View.GONE);
        this.widget.audioBtn.setVisibility(View.VISIBLE);
        // From here on, a photo button click goes to onPrimaryClick through
        // InputMethodRestoreClickListener.
        this.widget.photoBtn.setOnClickListener(new InputMethodRestoreClickListener(this));
    }
}
