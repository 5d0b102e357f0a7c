package com.eldanex.live.sdk.ui.im.emojilib.emoji;

/**
 * One emoji of the picker, as the text it inserts.
 */
public class Emojicon {
    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
