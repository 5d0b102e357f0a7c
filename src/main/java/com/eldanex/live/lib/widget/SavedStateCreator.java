/*
 * Parcel callbacks for RoomViewPager.SavedState: the first rebuilds one state from a Parcel with
 * the given class loader, and the second allocates an empty typed array of the requested size.
 */
package com.eldanex.live.lib.widget;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<RoomViewPager.SavedState> {
    public RoomViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new RoomViewPager.SavedState(in, loader);
    }

    public RoomViewPager.SavedState[] newArray(int size) {
        return new RoomViewPager.SavedState[size];
    }
}
