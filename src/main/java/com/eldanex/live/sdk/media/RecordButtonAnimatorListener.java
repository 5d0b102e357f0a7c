/*
 * Animator listener for Mp3RecordButton that acts only when the animation ends: it tells the
 * button's recordListener that recording starts, then stamps recordStartTime. The other three
 * callbacks do nothing.
 */
package com.eldanex.live.sdk.media;

import com.nineoldandroids.animation.Animator;

class RecordButtonAnimatorListener implements Animator.AnimatorListener
{
    /** 引用Mp3RecordButton */
    final Mp3RecordButton button;

    /**
     * 构造方法
     *
     * @param button Mp3RecordButton对象
     */
    RecordButtonAnimatorListener(final Mp3RecordButton button)
    {
        this.button = button;
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        // With no recordListener set, recordStartTime is left unchanged; the time is taken after
        // onRecordStart returns.
        if (button.recordListener != null)
        {
            button.recordListener.onRecordStart();
            button.recordStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {
    }
}
