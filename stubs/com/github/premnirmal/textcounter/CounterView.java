// Small working replacement for com.github.premnirmal.textcounter.CounterView (TextCounter, not
// served here): a TextView that counts from the start value to the end value, one increment every
// time interval, showing each value through the formatter.
package com.github.premnirmal.textcounter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CounterView extends TextView {
    private Formatter formatter;
    private float startValue;
    private float endValue;
    private float increment = 1;
    private long timeInterval;
    private String suffix = "";
    private float currentValue;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            currentValue = Math.min(currentValue + increment, endValue);
            show(currentValue);
            if (currentValue < endValue) {
                postDelayed(this, timeInterval);
            }
        }
    };

    public CounterView(Context context) {
        super(context);
    }

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
    }

    /** This replacement counts only when start() is called, so there is no automatic start to switch. */
    public void setAutoStart(boolean autoStart) {
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
    }

    public void setIncrement(float increment) {
        this.increment = increment;
    }

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /** Shows the start value and counts up to the end value. */
    public void start() {
        removeCallbacks(tick);
        currentValue = startValue;
        show(currentValue);
        if (currentValue < endValue && increment > 0) {
            postDelayed(tick, timeInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    private void show(float value) {
        setText(formatter != null ? formatter.format("", suffix, value) : String.valueOf((long) value) + suffix);
    }
}
