/*
 * Mutable Parcelable holder for one text sticker's id, text, position, scale, rotation, alpha,
 * color, text size and letter spacing. writeToParcel and the Parcel constructor handle the fields
 * in the same order, and must keep doing so, because a Parcel is read back in sequence. Everything
 * but color has a getter and setter.
 */
package com.eldanex.live.sdk.view;

import android.os.Parcel;
import android.os.Parcelable;

public class TextStickerPropertyModel implements Parcelable{
	private long stickerId;
	private String text;
	private float positionX;
	private float positionY;
	private float scaleX;
	private float scaleY;
	private float rotation;
	private float alpha;
	/**
	 * No accessor; it is only carried through the parcel.
	 */
	private int color;
	private float textSize;
	private float letterSpacing;

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getLetterSpacing() {
		return letterSpacing;
	}

	public void setLetterSpacing(float letterSpacing) {
		this.letterSpacing = letterSpacing;
	}

	public long getStickerId() {
		return stickerId;
	}

	public void setStickerId(long stickerId) {
		this.stickerId = stickerId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public float getPositionX() {
		return positionX;
	}

	public void setPositionX(float positionX) {
		this.positionX = positionX;
	}

	public float getPositionY() {
		return positionY;
	}

	public void setPositionY(float positionY) {
		this.positionY = positionY;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	/**
	 * Android looks up a public static field named CREATOR to rebuild instances from a Parcel.
	 */
	public static final Creator<TextStickerPropertyModel> CREATOR = new TextStickerPropertyModelCreator();


    @Override
    public int describeContents() {
        // 0, since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the reads below; a field written out of place shifts every
		// later read.
		dest.writeLong(this.stickerId);
		dest.writeString(this.text);
		dest.writeFloat(this.positionX);
		dest.writeFloat(this.positionY);
		dest.writeFloat(this.scaleX);
		dest.writeFloat(this.scaleY);
		dest.writeFloat(this.rotation);
		dest.writeFloat(this.alpha);
		dest.writeInt(this.color);
		dest.writeFloat(this.textSize);
		dest.writeFloat(this.letterSpacing);
    }

	/**
	 * Numeric fields, including scale and alpha, start at 0 and text at null.
	 */
	public TextStickerPropertyModel(){

	}

    /**
     * Reads fields in the exact order writeToParcel wrote them.
     */
    protected TextStickerPropertyModel(Parcel source){
    	this.stickerId = source.readLong();
		this.text = source.readString();
		this.positionX = source.readFloat();
		this.positionY = source.readFloat();
		this.scaleX = source.readFloat();
		this.scaleY = source.readFloat();
		this.rotation = source.readFloat();
		this.alpha = source.readFloat();
		this.color = source.readInt();
		this.textSize = source.readFloat();
		this.letterSpacing = source.readFloat();
	}
}
