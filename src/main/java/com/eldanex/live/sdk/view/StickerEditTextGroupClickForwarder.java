/*
 * Click listener that passes each click to the group's clickListener, read at click time; clicks
 * are dropped while it is null.
 */
package com.eldanex.live.sdk.view;

import android.view.View;

class StickerEditTextGroupClickForwarder implements View.OnClickListener
{
  final StickerEditTextGroup group;

  StickerEditTextGroupClickForwarder(StickerEditTextGroup group)
  {
    this.group = group;
  }
 
  @Override
  public void onClick(View view)
  {
    if (group.clickListener != null) {
    	group.clickListener.onClick(view);
    }
  }
}
