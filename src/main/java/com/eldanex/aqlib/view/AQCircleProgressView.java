/*
 * Wraps an AQCircleProgressbar and a TextView label in one FrameLayout, inflated from a layout and
 * looked up by id in initView. Calls for progress, duration, type, colour, listeners, restart and
 * stop are forwarded unchanged to the bar. The label is driven only through setText, which makes
 * it visible and plays a short scale pulse whenever the new text differs from the last one passed
 * in. Both constructors go through the two-argument one, so initView has always run before any
 * forwarder dereferences the children.
 */
package com.eldanex.aqlib.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldanex.aqlib.R;

public class AQCircleProgressView extends FrameLayout
{
    private Context context;
    private AQCircleProgressbar progressBar;
    private TextView timeView;

    /**
     * Last string passed to setText, compared against the next call to decide whether to pulse;
     * starting empty means a first non-empty string pulses.
     */
    private String text = "";
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    /**
     * Interpolator and AnimatorSet are created once in initView and reused by every pulse, while
     * the two scale animators are rebuilt on each changed text.
     */
    private Interpolator interpolator;
    private AnimatorSet animatorSet;

    public AQCircleProgressView(Context context) {
        this(context, null);
    }

    public AQCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bar's own onDetachedFromWindow cancels its countdown too; this cancel stays for the
        // bar detached with this view.
        progressBar.cancelCountdown();
    }

    /**
     * Inflating with attachToRoot true makes this FrameLayout the parent of the layout's views, so
     * findViewById on this view finds the bar and the label.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.aq_circle_progress_layout, this, true);
        progressBar = findViewById(R.id.aqCircleProgressView);
        timeView = findViewById(R.id.tvTime);

        interpolator = new OvershootInterpolator();
        animatorSet = new AnimatorSet();
    }

    /**
     * progressbar线条宽度, in pixel
     */
    public void setProgressLineWidth(int progressLineWidth) {
        progressBar.setProgressLineWidth(progressLineWidth);
    }

    /**
     * progress类型
     * {@link AQCircleProgressbar.ProgressType}
     * {@link AQCircleProgressbar.ProgressType#COUNT}
     * {@link AQCircleProgressbar.ProgressType#COUNT_BACK}
     */
    public void setProgressType(AQCircleProgressbar.ProgressType progressType) {
        progressBar.setProgressType(progressType);
    }

    /**
     * 设置当前进度
     *
     * @param currentProgress 当前进度
     */
    public void setProgress(int currentProgress) {
        progressBar.setProgress(currentProgress);
    }

    /**
     * 时间
     *
     * @param timeMillis 时间，in millisecond
     */
    public void setTimeMillis(int timeMillis) {
        // The int is widened to the bar's long setter.
        progressBar.setTimeMillis(timeMillis);
    }

    /**
     * 重新开始
     */
    public void restart() {
        // The bar resets progress for its current ProgressType (0 for COUNT, 100 for COUNT_BACK)
        // and then starts a fresh ticking subscription.
        progressBar.restart();
    }

    /**
     * 取消倒计时
     */
    public void stop() {
        // Only disposes the bar's ticking subscription; the progress value and the drawn arc stay
        // where they were.
        progressBar.cancelCountdown();
    }

    /**
     * 设置进度监听
     */
    public void setCountdownProgressListener(AQCircleProgressbar.CountdownProgressListener countdownProgressListener) {
        progressBar.setCountdownProgressListener(countdownProgressListener);
    }

    /**
     * 设置倒计时结束监听
     */
    public void setCountDownOverListener(AQCircleProgressbar.CountDownOverListener countDownOverListener) {
        progressBar.setCountDownOverListener(countDownOverListener);
    }

    /**
     * 文字颜色
     */
    public void setTextColor(int textColor) {
        timeView.setTextColor(textColor);
    }


    public void setText(String text) {
        // The label is made visible on the first setText, whatever visibility it was given before.
        if (timeView.getVisibility() != VISIBLE) {
            timeView.setVisibility(VISIBLE);
        }

        // Equal text skips the animation, so repeated calls with the same value do not pulse on
        // every tick.
        if (!this.text.equals(text)){
            // 做个锤子动画=w=
            scaleXAnimator = ObjectAnimator.ofFloat(timeView, "scaleX", 1f, 1.5f, 1f);
            scaleYAnimator = ObjectAnimator.ofFloat(timeView, "scaleY", 1f, 1.5f, 1f);
            animatorSet.setInterpolator(interpolator);
            animatorSet.play(scaleXAnimator).with(scaleYAnimator);
            // The 150 ms covers the whole 1 to 1.5 to 1 scale pulse; the OvershootInterpolator
            // pushes the fraction past its end before it settles back.
            animatorSet.setDuration(150);
            animatorSet.start();
        }
        // The text is stored and shown even when unchanged, so the label always matches the last
        // call.
        this.text = text;
        timeView.setText(this.text);
    }

    /**
     * Gives callers the label itself for styling that has no forwarder here.
     */
    public TextView getTvTime() {
        return timeView;
    }

    public void setProgressColor(int color) {
        progressBar.setProgressColor(color);
    }
}
