package com.eldanex.live.sdk.ui.im.emojilib;

import com.eldanex.live.sdk.ui.im.emojilib.emoji.Emojicon;

/**
 * Picks from the emoji panel: an emoji to insert, or the panel's backspace key.
 */
public interface EmojiClickListener {

    void onEmojiInput(Emojicon emojicon);

    void onEmojiBackspace();
}
