/*
 * Callback with one Uri notification per photo step; PlaybackCompletionListener also calls
 * onPhotoCropped.
 */
package com.eldanex.live.sdk.ui.im;

import android.net.Uri;

public interface MediaPickerCallback
{
	public abstract void onPhotoCaptured(Uri uri);

	public abstract void onPhotoCropped(Uri uri);

	public abstract void onPhotoSelected(Uri uri);
}
