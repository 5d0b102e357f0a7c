/*
 * Raw-typed Parcelable.Creator for TextStickerPropertyModel. Its two overrides delegate to typed
 * helpers: one builds a model from the parcel, the other returns an array of the given size whose
 * slots are all null.
 */
package com.eldanex.live.sdk.view;

import android.os.Parcel;
import android.os.Parcelable;

final class TextStickerPropertyModelCreator implements Parcelable.Creator {

	public TextStickerPropertyModel createModel(Parcel parcel) {
		return new TextStickerPropertyModel(parcel);
	}

	public TextStickerPropertyModel[] createModelArray(int size) {
		return new TextStickerPropertyModel[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createModel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createModelArray(size);
	}
}
