/*
 * Shows one question with exactly three AQProgressView options, A, B and C, and reports the user's
 * pick through an Observable. setAQQuestionData binds items 0 to 2, sums their scores as the total
 * for each option's percent, and in RESULT mode disables the options and marks the one whose text
 * equals the answer. onClick lets only the first pick through: it marks that option, publishes a
 * Question carrying the question id and the chosen option's text, then disables all three.
 * resetSelection clears picks and counts before the next question, and refreshOptionCounts starts
 * each option's counter and bar animation.
 */
package com.eldanex.aqlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldanex.aqlib.R;
import com.eldanex.model.Question;
import com.eldanex.model.QuestionItem;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class AQQustionView extends FrameLayout implements View.OnClickListener {
    private Context context;
    private TextView questionText;
    private Question questionData;

    private AQProgressView optionA;
    private AQProgressView optionB;
    private AQProgressView optionC;

    /**
     * Null until setMode; only RESULT changes what showQuestion does, so it must be set before the
     * question data.
     */
    private AQView.ViewState mode;

    private int darkTextColor;
    private int whiteTextColor;

    /**
     * Created only in the two-argument constructor, which is why addObserver checks for null.
     */
    private QuestionObservable observable;

    public AQQustionView(Context context) {
        super(context);
    }

    public AQQustionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        observable = new QuestionObservable();
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.aq_question_view_layout, this, true);
        questionText = (TextView) findViewById(R.id.tvQuestion);

        optionA = (AQProgressView) findViewById(R.id.aqSelectItemA);
        optionB = (AQProgressView) findViewById(R.id.aqSelectItemB);
        optionC = (AQProgressView) findViewById(R.id.aqSelectItemC);

        // Starting look before any question is bound; setQuestionItem replaces the drawable and
        // text colour when data arrives.
        optionA.setProgressDrawable(getResources().getDrawable(R.drawable.aq_progress_view_color_drawable));
        optionA.setTextColor(getResources().getColor(R.color.aq_color_blank));

        optionB.setProgressDrawable(getResources().getDrawable(R.drawable.aq_progress_view_gray_drawable));
        optionB.setTextColor(getResources().getColor(R.color.aq_color_blank));

        optionC.setProgressDrawable(getResources().getDrawable(R.drawable.aq_progress_view_gray_drawable));
        optionC.setTextColor(getResources().getColor(R.color.aq_color_blank));


        optionA.setOnClickListener(this);
        optionB.setOnClickListener(this);
        optionC.setOnClickListener(this);

        darkTextColor = getResources().getColor(R.color.aq_color_211E4A);
        whiteTextColor = getResources().getColor(R.color.aq_color_FFFFFF);

    }

    public void addObserver(Observer observer) {
        if (observable != null) {
            observable.addObserver(observer);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The observable and its observer (AQView, which adds itself once in initView) are kept:
        // the room pager detaches and re-attaches this view when it moves the room layout, and a
        // pick made after that must still reach AQView.
    }

    public class QuestionObservable extends Observable {

        /**
         * setChanged is protected in java.util.Observable, so this wrapper gives publish access to
         * it.
         */
        private void markChanged() {
            setChanged();
        }

        public void publish(Question data) {
            // notifyObservers does nothing unless the changed flag is set, and it clears the flag
            // afterwards, so each publish must set it again.
            markChanged();
            notifyObservers(data);
        }

    }

    @Override
    public void onClick(View v) {
        // Once any option is selected further clicks are ignored, until resetSelection clears the
        // flags.
        if (optionA.isOptionSelected() || optionB.isOptionSelected() || optionC.isOptionSelected()) {
            return;
        }
        int id = v.getId();
        // The published Question carries only the question id and the chosen option's text.
        Question data = new Question();
        data.id = questionData.id;
        if (id == R.id.aqSelectItemA) {
            optionA.setISSelect(true);
            data.title = optionA.getmQuestionItem().text;
            observable.publish(data);
        } else if (id == R.id.aqSelectItemB) {
            optionB.setISSelect(true);
            data.title = optionB.getmQuestionItem().text;
            observable.publish(data);
        } else if (id == R.id.aqSelectItemC) {
            optionC.setISSelect(true);
            data.title = optionC.getmQuestionItem().text;
            observable.publish(data);
        }
        // Runs after any click that got past the guard, so every option is disabled after a pick.
        disableOptions();
    }

    public void disableOptions() {
        optionA.setEnabled(false);
        optionB.setEnabled(false);
        optionC.setEnabled(false);
    }

    public void enableOptions() {
        optionA.setEnabled(true);
        optionB.setEnabled(true);
        optionC.setEnabled(true);
    }

    /**
     * Options are not re-enabled here; showQuestion does that when the next data is set.
     */
    public void resetSelection() {
        optionA.setISSelect(false);
        optionA.reset();

        optionB.setISSelect(false);
        optionB.reset();

        optionC.setISSelect(false);
        optionC.reset();

    }

    public void setAQQuestionData(Question data) {
        this.questionData = data;
        showQuestion(questionData);
    }


    public Question getAQuestionData() {
        return questionData;
    }

    /**
     * The items list needs at least three entries, since get on a shorter List throws
     * IndexOutOfBoundsException.
     */
    private void showQuestion(Question data) {
        enableOptions();
        List<QuestionItem> items = data.items;
        QuestionItem itemA = items.get(0);
        QuestionItem itemB = items.get(1);
        QuestionItem itemC = items.get(2);
        // Heading is the duration, a dot and the description; duration 3 with desc "Who wins?"
        // gives "3.Who wins?".
        String text = String.valueOf(data.duration) + "." + data.desc;
        questionText.setText(text);

        // The sum of the three scores is the base each option divides by for its percent.
        long maxCount = itemA.score + itemB.score + itemC.score;
        // 绑定问题
        optionA.bindQuestion(itemA, maxCount);
        optionB.bindQuestion(itemB, maxCount);
        optionC.bindQuestion(itemC, maxCount);
        // Only the first option whose text equals the answer is marked as winner; a null answer
        // marks none, though options are still disabled.
        if (mode == AQView.ViewState.RESULT) {
            disableOptions();
            // 问题显示颜色和进度条显示
            String correctAnswer = data.answer;
            if (correctAnswer != null && itemA.text.equals(correctAnswer)) {
                optionA.setAnswerResult(true);
            } else if (correctAnswer != null && itemB.text.equals(correctAnswer)) {
                optionB.setAnswerResult(true);
            } else if (correctAnswer != null && itemC.text.equals(correctAnswer)) {
                optionC.setAnswerResult(true);
            }
        }
    }

    public void setMode(AQView.ViewState mode) {
        this.mode = mode;
    }

    /**
     * 开启动画，更新ABC人数
     */
    public void refreshOptionCounts() {
        optionA.updateCounter();
        optionB.updateCounter();
        optionC.updateCounter();
    }
}
