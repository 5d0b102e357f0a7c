/*
 * One answer option of a quiz question, shown as a horizontal ProgressBar with an option label, a
 * title and a people counter. bindQuestion stores the option's score as peopleCount and its share
 * of the total as a whole percent; updateCounter later turns those into a CounterView run, or a
 * fixed figure in units of 10,000 for large counts, and starts a ProgressThread that animates the
 * bar. setISSelect and setAnswerResult switch the bar drawable and text colours to show a pick or
 * the outcome. reset clears counts and flags before the view is reused for another question.
 */
package com.eldanex.aqlib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.premnirmal.textcounter.CounterView;
import com.eldanex.aqlib.R;
import com.eldanex.model.QuestionItem;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 竞猜题选项进度
 */
public class AQProgressView extends FrameLayout {
    private Context context;

    private TextView optionView;
    private TextView titleView;
    private CounterView detailCounter;

    ProgressBar progressBar;
    /**
     * Share of the question's total score, 0 to 100, set by bindQuestion and used as the bar
     * target and to derive the frame delay.
     */
    private int progressPercent;

    private long peopleCount;
    private long maxCount;
    private QuestionItem questionItem;

    private int defaultTextColor;
    private int selectedTextColor;
    private int grayTextColor;
    private int whiteTextColor;

    private DecimalFormat decimalFormat;

    private DisplayMetrics displayMetrics;
    private TextPaint textPaint;
    private Thread countThread;

    /**
     * When set, updateCounter and startAnimationThread return without starting anything; reset
     * clears it.
     */
    boolean stopped;
    /**
     * Read by the question view to allow only one pick per question.
     */
    private boolean selected;

    public AQProgressView(Context context) {
        super(context);
    }

    public AQProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.aq_progress_view_layout, this, true);
        progressBar = (ProgressBar) findViewById(R.id.aqProgressBar);
        optionView = (TextView) findViewById(R.id.tvSelectOption);
        titleView = (TextView) findViewById(R.id.tvSelectTitle);
        detailCounter = (CounterView) findViewById(R.id.tvSelectDetail);

        defaultTextColor = getResources().getColor(R.color.aq_color_211E4A);
        selectedTextColor = getResources().getColor(R.color.aq_color_FF2C7B);
        grayTextColor = getResources().getColor(R.color.aq_color_9393AC);
        whiteTextColor = getResources().getColor(R.color.aq_color_FFFFFF);

        decimalFormat = new DecimalFormat("#.00");
        displayMetrics = getResources().getDisplayMetrics();
        textPaint = new TextPaint();
    }

    public void reset() {
        progressPercent = 0;
        peopleCount = 0;
        stopped = false;
        selected = false;
    }

    /**
     * 更新动画初始化值
     */
    public void updateCounter() {
        if (stopped) return;
        // Aims at about 30 increments; under 30 people the division gives 0 and the step falls
        // back to 3.
        long countStep = peopleCount / 30;

        if (countStep <= 0) countStep = 3;

        // Per-step delay of the bar animation in ms: 40 percent gives 1000 / 40 = 25, and a zero
        // percent falls back to 1000 / 30 = 33.
        int frameRate = 1000 / (progressPercent > 0 ? progressPercent : 30);
        // Integer math: 300 people gives step 10 and 10 × (1000 / 300) = 10 × 3 = 30 ms; zero
        // people uses 10 ms, which also avoids dividing by zero.
        int interval = peopleCount != 0 ? (int) (countStep * (1000 / peopleCount)) : 10;

        // Counts below 10,000 are animated; larger ones are shown at once as a figure in units of
        // 10,000.
        if (peopleCount < 10000) {
            startCounter(interval, peopleCount, countStep);
        } else {
            detailCounter.setVisibility(VISIBLE);
            double value;
            String detailCount;
            // 12345 becomes 1.2345, rounded to 1.23 and formatted as "1.23"; an exact multiple
            // such as 20000 is shown as "2".
            if (peopleCount % 10000 != 0) {
                value = peopleCount / 10000.00;
                value = roundScale(value, 2);
                detailCount = decimalFormat.format(value).toString();
            } else {
                detailCount = String.valueOf(peopleCount / 10000);
            }
            detailCounter.setText(getContext().getString(R.string.aq_views_people_wan, detailCount));
        }
        // The bar animation starts in both branches.
        startAnimationThread(progressPercent, frameRate);
    }

    /**
     * Dividing by one at the given scale with HALF_UP rounds the value, for example 1.235 at scale
     * 2 becomes 1.24; Double.toString keeps the shortest decimal form of the double instead of its
     * full binary expansion.
     */
    private double roundScale(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal one = new BigDecimal(Double.toString(value));
        BigDecimal two = new BigDecimal(Integer.toString(1));
        return one.divide(two, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * Counts from 0 to amount by countStep every interval ms; auto-start is turned off so the run
     * begins only at start(), after all settings are in place.
     */
    public void startCounter(long interval, long amount, long countStep) {
        detailCounter.setVisibility(VISIBLE);
        detailCounter.setFormatter(new ProgressTextFormatter(this));
        detailCounter.setAutoStart(false);
        detailCounter.setStartValue(0);
        detailCounter.setEndValue(amount);
        detailCounter.setIncrement(countStep);
        detailCounter.setTimeInterval(interval);
        detailCounter.setSuffix(getContext().getString(R.string.aq_views_people));
        detailCounter.start();
    }

    /**
     * Disables clicks, then shows the winning option with white text and the colour drawable and
     * any other with grey text and the grey drawable.
     */
    public void setAnswerResult(boolean isWinner) {
        setEnabled(false);
        if (isWinner) {
            setTextColor(whiteTextColor);
            setProgressDrawable(getResources().getDrawable(R.drawable.aq_progress_view_color_drawable));
        } else {
            setTextColor(grayTextColor);
            setProgressDrawable(getResources().getDrawable(R.drawable.aq_progress_view_gray_drawable));
        }
    }

    public void setProgressDrawable(Drawable drawable) {
        progressBar.setProgressDrawable(drawable);
    }

    /**
     * Applies one colour to the label, the title and the counter alike.
     */
    public void setTextColor(int defaultTextColor) {
        optionView.setTextColor(defaultTextColor);
        titleView.setTextColor(defaultTextColor);
        detailCounter.setTextColor(defaultTextColor);
    }


    /**
     * Only the drawable and the flag change; enabled state is handled by the caller.
     */
    public void setISSelect(boolean selected) {
        if (selected) {
            this.selected = true;
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.aq_progress_view_selected_drawable));
        } else {
            this.selected = false;
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.aq_progress_view_gray_drawable));
        }
    }

    public boolean isOptionSelected() {
        return selected;
    }

    private void startAnimationThread(int max, long interval) {
        if (stopped) {
            return;
        }
        // The thread receives this view, the target percent and the per-step delay in ms.
        countThread = new ProgressThread(this, max, interval);
        countThread.start();
    }

    public QuestionItem getmQuestionItem() {
        return questionItem;
    }


    /**
     * Percent is computed in float and truncated: score 25 out of 80 gives 31.25, stored as 31;
     * with a total of 0 and score 0 the division gives NaN, which casts to 0.
     */
    public void bindQuestion(QuestionItem item, long maxCount) {
        setQuestionItem(item);
        peopleCount = item.score;
        progressPercent = (int) (((float) (item.score) / maxCount) * 100);
        this.maxCount = maxCount;
    }

    /**
     * Resets the bar to 0 with the grey drawable, hides the counter and restores default colours,
     * so a rebound option shows none of its previous state.
     */
    public void setQuestionItem(QuestionItem questionItem) {
        this.questionItem = questionItem;
        progressBar.setProgress(0);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.aq_progress_view_gray_drawable));
        optionView.setText(questionItem.text);
        titleView.setText(questionItem.value);
        detailCounter.setVisibility(GONE);
        setTextColor(defaultTextColor);
    }
}
