package com.eldanex.live.sdk.ui.gift;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for GiftCountdownView.SavedState: rebuilds the progress and max read back by
 * onRestoreInstanceState.
 */
final class SavedStateCreator implements Parcelable.Creator<GiftCountdownView.SavedState> {

    @Override
    public GiftCountdownView.SavedState createFromParcel(Parcel in) {
        return new GiftCountdownView.SavedState(in);
    }

    @Override
    public GiftCountdownView.SavedState[] newArray(int size) {
        return new GiftCountdownView.SavedState[size];
    }
}
