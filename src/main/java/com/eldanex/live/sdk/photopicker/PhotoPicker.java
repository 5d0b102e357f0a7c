package com.eldanex.live.sdk.photopicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the photo picker for a result. The chosen photos come back to the activity's
 * onActivityResult with request code REQUEST_CODE, as an ArrayList of model.PhotoItem under
 * "SELECTED_PHOTOS" in the bundle extra "PHOTO".
 */
public class PhotoPicker {
    public static final int REQUEST_CODE = 233;
    public static final String KEY_BUNDLE = "PHOTO";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_COLUMN_COUNT = "COLUMN_COUNT";

    private int maxCount = 9;
    private int columnCount = 3;

    /**
     * A picker with the defaults: up to 9 photos, 3 columns.
     */
    public static PhotoPicker getInstance() {
        return new PhotoPicker();
    }

    /**
     * Whether a camera tile leads the grid. The picker shows the photos only, so only false is
     * offered.
     */
    public PhotoPicker setShowCamera(boolean showCamera) {
        return this;
    }

    public PhotoPicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public PhotoPicker setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_COLUMN_COUNT, columnCount);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
