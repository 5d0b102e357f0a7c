package com.eldanex.live.sdk.bean;

/**
 * One of the room stickers of StickerUtils: its id (from 1), its drawable and its text.
 */
public class StickerBean {
    public long id;
    public int imageRes;
    public String text;

    public StickerBean(long id, int imageRes, String text) {
        this.id = id;
        this.imageRes = imageRes;
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getContent() {
        return text;
    }
}
