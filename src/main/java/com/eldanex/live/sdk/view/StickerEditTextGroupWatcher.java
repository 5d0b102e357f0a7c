/*
 * Relays each text change, with its arguments unchanged, to the group's textChangeListener. The
 * listener is looked up on every call, and nothing happens while it is null.
 */
package com.eldanex.live.sdk.view;

class StickerEditTextGroupWatcher implements StickerEditText.TextChangeListener
{
  final StickerEditTextGroup group;

  StickerEditTextGroupWatcher(StickerEditTextGroup group)
  {
    this.group = group;
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
    if (group.textChangeListener != null) {
    	group.textChangeListener.onTextChanged(text, start, before, count);
    }
  }
}
