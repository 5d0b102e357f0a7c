/*
 * Inflates the wave layout and passes start, amplitude and stop calls to the WaveLine found at
 * ivWave0.
 */
package com.eldanex.live.sdk.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.eldanex.live.R;

public class AudioWaveView extends FrameLayout {

	private WaveLine waveLine;

	public AudioWaveView(Context context) {
		super(context);
		init();
	}

	public AudioWaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AudioWaveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.audio_record_wave_view_layout, this, true);
		
		// Every constructor runs init, so waveLine is set before any public method forwards to it.
		waveLine = (WaveLine) findViewById(R.id.ivWave0);
	}

	public void startWave() {
		waveLine.startAnimation();
	}

	/**
	 * The amplitude goes to the WaveLine unchanged; any scaling is left to it.
	 */
	public void setAmplitude(double amplitude) {
		waveLine.setAmplitude(amplitude);
	}

	public void stopWave() {
		waveLine.stopAnimation();
	}
}
