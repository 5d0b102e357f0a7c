/*
 * Hands a TextureView's surface to an IjkMediaPlayer. setValue binds the player. The available
 * callback then wraps the texture in a Surface and attaches it, and the destroyed callback
 * detaches that Surface and releases it.
 */
package com.eldanex.medialibrary.ijklive.display;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * TextureView的Surface监听,将Surface交给IjkMediaPlayer
 *
 */
public class TextureModule implements TextureView.SurfaceTextureListener {

	public IjkMediaPlayer mIjkMediaPlayer;

	private Surface mTextureSurface;

	/**
	 * Must be called before the texture becomes available, because that callback uses the player
	 * without a null check.
	 */
	public TextureModule setValue(IjkMediaPlayer mIjkMediaPlayer) {
		this.mIjkMediaPlayer = mIjkMediaPlayer;
		return this;
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {

		mTextureSurface = new Surface(texture);
		mIjkMediaPlayer.setSurface(mTextureSurface);
		mIjkMediaPlayer.setScreenOnWhilePlaying(true);
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {

	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
		if (mIjkMediaPlayer != null) {
			mIjkMediaPlayer.setDisplay(null);
		}
		if (mTextureSurface != null) {
			mTextureSurface.release();
		}
		mTextureSurface = null;
		// Returning true lets the TextureView release the SurfaceTexture itself after this
		// callback.
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture texture) {

	}

}
