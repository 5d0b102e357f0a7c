/*
 * Passes SeekBar events on to a SeekBarRelativeLayout's optional external listener while keeping
 * the layout's progress label in step. Each progress change first moves the label through
 * setMarginLeftForTextView, and starting a drag makes the label visible; stopping a drag only
 * passes the event on.
 */
package com.eldanex.live.sdk.ui;

import android.view.View;
import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

  final SeekBarRelativeLayout layout;

  SeekBarChangeListener(SeekBarRelativeLayout seekBarLayout) {
    this.layout = seekBarLayout;
  }

  @Override
  public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean) {
    this.layout.setMarginLeftForTextView(paramInt);
    if (this.layout.seekBarChangeListener != null)
      this.layout.seekBarChangeListener.onProgressChanged(paramSeekBar, paramInt,
          paramBoolean);
  }

  @Override
  public void onStartTrackingTouch(SeekBar paramSeekBar) {
    if (this.layout.seekBarChangeListener != null)
      this.layout.seekBarChangeListener.onStartTrackingTouch(paramSeekBar);
    this.layout.progressText.setVisibility(View.VISIBLE);
  }

  @Override
  public void onStopTrackingTouch(SeekBar paramSeekBar) {
    if (this.layout.seekBarChangeListener != null)
      this.layout.seekBarChangeListener.onStopTrackingTouch(paramSeekBar);
  }
}
