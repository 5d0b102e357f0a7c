/*
 * Keeps a progress label over a SeekBar's thumb. initViews must run after the children exist: it
 * finds seekbar and tv_progress, records the label's base left margin and attaches a
 * SeekBarChangeListener. Until then, progress and enable calls do nothing and getProcess returns
 * 0. Each layout pass recomputes the label's margin and text from the current progress.
 */
package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;

/**
 * 带进度数字显示的SeekBar布局,数字显示在滑块上方
 */
public class SeekBarRelativeLayout extends RelativeLayout {

    /**
     * The label's leftMargin from the layout, captured once in initViews and added to every
     * computed margin.
     */
    private int textBaseMargin = 0;

    TextView progressText;

    private SeekBar seekBar;

    /**
     * Only stored here; the seek bar itself gets the SeekBarChangeListener built in initViews.
     */
    SeekBar.OnSeekBarChangeListener seekBarChangeListener;

    public SeekBarRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBarRelativeLayout(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setText(String text) {
        progressText.setText(text);
    }

    /**
     * 滑动 或 拖动 seekbar时,根据当前进度调整进度文字的位置。
     */
    final void setMarginLeftForTextView(int progress) {
        // Both stay null until initViews, so layout passes before then skip positioning.
        if (seekBar == null || progressText == null) {
            return;
        }
        RelativeLayout.LayoutParams paramter = (RelativeLayout.LayoutParams) progressText
                .getLayoutParams();

        RelativeLayout.LayoutParams seekBarParamter = (RelativeLayout.LayoutParams) seekBar
                .getLayoutParams();

        // Thumb offset along the track: for width 600, paddings 30 and 30, max 100 and progress
        // 50, this gives 540 × 0.5 = 270.
        paramter.leftMargin = (int)((float) (seekBar.getWidth()
                - seekBar.getPaddingLeft() - seekBar.getPaddingRight())
                * ((float) progress / seekBar.getMax()));

        // Centres the label on that point: a 40 px label with base margin 0 gives 270 − 20 + 0 +
        // 30 = 280.
        paramter.leftMargin = paramter.leftMargin
                - progressText.getWidth() / 2 + textBaseMargin + seekBar.getPaddingRight();
        // Bias goes linearly from +10.5 dp at progress 0 to −10.5 dp at max and is 0 at the
        // midpoint, so the example stays at 280.
        int marginBias = (int)(((float) 0.5 - ((float) progress / seekBar.getMax())) * NetworkUtils.dip2px(getContext(), 10.5f)*2);
        paramter.leftMargin += marginBias;
        setText(Integer.toString(progress));

        progressText.setLayoutParams(paramter);
        
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // getProcess falls back to 0 when there is no seek bar.
        setMarginLeftForTextView(getProcess());
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    public void setProgress(int progress) {
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }

    }

    /**
     * 是否允许调整滑块
     */
    @Override
    public void setEnabled(boolean enable) {
        // Only the seek bar changes; super.setEnabled is not called, so this layout's own enabled
        // flag is untouched.
        if (seekBar != null) {
            seekBar.setEnabled(enable);
        }
    }

    public int getProcess() {
        if (seekBar != null) {
            return seekBar.getProgress();
        } else {
            return 0;
        }
    }

    public void initViews() {

        seekBar = (SeekBar) findViewById(R.id.seekbar);
        progressText = (TextView) findViewById(R.id.tv_progress);

        // Read once, so later margin changes never alter textBaseMargin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressText
                .getLayoutParams();
        textBaseMargin = params.leftMargin;

        if(seekBar==null || progressText == null){
            return ;
        }

        android.widget.SeekBar.OnSeekBarChangeListener listener = new SeekBarChangeListener(
                this);
        seekBar.setOnSeekBarChangeListener(listener);

    }

    public void setOnSeekBarChangeListener(
            SeekBar.OnSeekBarChangeListener seekBarChangeListener) {
        this.seekBarChangeListener = seekBarChangeListener;
    }
}
