/*
 * Shows one quiz question as a popup card that scales in, runs a countdown, then shows the answer
 * result before scaling out. Callers drive it through onQuestionShow, onAnswerQuestionResult and
 * onQuestionResult. Each of these sets the state and the isOtherTurn flag, lays out the widgets,
 * then calls show(). show() and hide() schedule short RxJava timers whose handler classes reach
 * back into this view's package-private fields. Every such timer goes into one CompositeDisposable
 * that is cleared when the next question or result arrives. The user's own choice reaches the
 * server through update(); if the own countdown runs out first, sendDefaultAnswer() sends "0"
 * instead.
 */
package com.eldanex.aqlib.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldanex.aqlib.R;
import com.eldanex.aqlib.inter.AQQuestionListener;
import com.eldanex.model.Question;
import com.eldanex.protocol.RoomServerManager;
import com.eldanex.live.lib.util.Logger2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

public class AQView extends FrameLayout implements AQQuestionListener, Observer {

    private final String TAG = AQView.class.getSimpleName();
    private View rootView;
    ImageView clockImage;
    AnimationDrawable clockAnimation;
    AQCircleProgressView countdownView;
    private FrameLayout groupLayout;
    private TextView resultText;
    AQQustionView questionView;
    private FrameLayout watchLayout;
    private ImageView resultImage;
    /**
     * Current phase: show() starts the countdown timer for NORMAL and the result timer for RESULT.
     * WATCH is never assigned in this class, so it schedules nothing.
     */
    private ViewState state = ViewState.NORMAL;
    /**
     * Countdown length in seconds: it sets both progress views to 10 * 1000 = 10000 ms, and the
     * progress listeners show countdownSeconds minus the elapsed seconds they receive.
     */
    int countdownSeconds = 10;
    /**
     * Written by onAnswerQuestionResult and read later by onQuestionResult to pick the result
     * text, so the answer result must arrive first to be reflected.
     */
    private boolean lastAnswerCorrect;
    /**
     * True when the user only watches; it sends CountdownStartHandler to the other countdown and
     * stops update() from sending answers.
     */
    boolean isOtherTurn;
    /**
     * Set once an answer is sent and reset by onQuestionShow; it keeps sendDefaultAnswer from
     * sending a second answer of "0".
     */
    private boolean answerRequested;

    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    private ObjectAnimator hideScaleXAnimator;
    private ObjectAnimator hideScaleYAnimator;

    private FrameLayout groupOtherLayout;
    AQCircleProgressView countdownOtherView;
    ImageView clockOtherImage;
    AnimationDrawable clockOtherAnimation;
    /**
     * Holds every pending timer of this view and its helper classes; clear() cancels them but
     * leaves the container usable for the next question.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    public AQView(Context context) {
        this(context, null);
    }

    public AQView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Hidden until show() runs for the first question.
        setVisibility(GONE);
        rootView = LayoutInflater.from(this.context).inflate(R.layout.aq_view_layout,
                this, true);
        clockImage = (ImageView) findViewById(R.id.ivClock);
        clockOtherImage = (ImageView) findViewById(R.id.ivClockOther);
        groupLayout = (FrameLayout) findViewById(R.id.flGroup);
        resultText = (TextView) findViewById(R.id.tvResult);
        questionView = (AQQustionView) findViewById(R.id.aqQuestionView);
        watchLayout = (FrameLayout) findViewById(R.id.rlWatch);
        resultImage = (ImageView) findViewById(R.id.ivResult);
        groupOtherLayout = (FrameLayout) findViewById(R.id.flGroupOther);
        countdownOtherView = (AQCircleProgressView) findViewById(R.id.aqCircleViewOther);

        // The question view's selections come back through update().
        questionView.addObserver(this);
        clockImage.setImageResource(R.drawable.aq_clock_anim);
        clockOtherImage.setImageResource(R.drawable.aq_clock_anim);
        clockAnimation = (AnimationDrawable) clockImage.getDrawable();
        clockOtherAnimation = (AnimationDrawable) clockOtherImage.getDrawable();
        countdownView = (AQCircleProgressView) findViewById(R.id.aqCircleView);
        countdownView.setTimeMillis(countdownSeconds * 1000);
        countdownView.setProgressType(AQCircleProgressbar.ProgressType.COUNT);
        countdownView.setEnabled(false);
        // The own and other countdowns each get their own listener pair, which touches only that
        // countdown's widgets.
        countdownView.setCountdownProgressListener(new OwnCountdownProgressListener(this));
        countdownView.setCountDownOverListener(new OwnCountdownOverListener(this));

        countdownOtherView.setTimeMillis(countdownSeconds * 1000);
        countdownOtherView.setProgressType(AQCircleProgressbar.ProgressType.COUNT);
        countdownOtherView.setEnabled(false);
        countdownOtherView.setCountdownProgressListener(new OtherCountdownProgressListener(this));
        countdownOtherView.setCountDownOverListener(new OtherCountdownOverListener(this));
        setVisibility(GONE);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data != null) {
            if (data instanceof Question) {
                Question question = (Question) data;
                // Only Question payloads sent on the user's own turn reach the server, as the
                // question id plus its title. answerRequested is set first, so a countdown ending
                // afterwards sends nothing more.
                if (!isOtherTurn) {
                    answerRequested = true;
                    RoomServerManager.getInstance().sendRoomCommand(question.id, question.title);
                }
            }
        }
    }

    @Override
    public void onQuestionShow(Question question) {
        Logger2.log(TAG, "<--------------- onQuestionShow ------------------>:" + question.toString());
        // Cancels timers left by the previous question, such as a pending hide or result timeout,
        // so they cannot act on this one.
        clearDisposables();
        answerRequested = false;
        isOtherTurn = question.isSpectator;
        state = ViewState.NORMAL;
        questionView.setMode(state);
        questionView.setAQQuestionData(question);
        applyState(state);
        if (!question.isSpectator) {
            watchLayout.setVisibility(GONE);
        } else {
            // Spectators cannot pick options, and updateVisibilityByState swaps the own countdown
            // for the other player's.
            questionView.disableOptions();
            watchLayout.setVisibility(VISIBLE);
            updateVisibilityByState();
        }
        show();
    }

    private void updateVisibilityByState() {
        // Runs after applyState and overrides it for spectators: the own countdown group, clock
        // and result image are hidden in every state.
        groupLayout.setVisibility(GONE);
        clockImage.setVisibility(GONE);
        resultImage.setVisibility(GONE);
        if (state == ViewState.RESULT) {
            groupOtherLayout.setVisibility(GONE);
            countdownView.stop();
            countdownOtherView.setVisibility(GONE);
            countdownOtherView.stop();
        } else if (state == ViewState.NORMAL) {
            // In NORMAL the other countdown is shown but stopped; CountdownStartHandler restarts
            // it after show()'s 100 ms delay.
            groupOtherLayout.setVisibility(VISIBLE);
            countdownOtherView.setVisibility(VISIBLE);
            countdownView.stop();
            clockOtherImage.setVisibility(GONE);
            countdownOtherView.stop();
        }
    }

    private void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void onQuestionResult(Question question) {
        Logger2.log(TAG, "<--------------- onQuestionResult ------------------>:" + question.toString());
        clearDisposables();
        // RESULT makes show() refresh the option counts and hide the card 8 seconds later.
        state = ViewState.RESULT;
        isOtherTurn = question.isSpectator;

        questionView.setMode(state);
        questionView.setAQQuestionData(question);
        applyState(state);
        if (!question.isSpectator) {
            // Uses whatever the latest onAnswerQuestionResult stored in lastAnswerCorrect.
            if (lastAnswerCorrect) {
                resultImage.setImageResource(R.drawable.aq_correct);
                resultText.setText(getContext().getString(R.string.aq_right_answer));
            } else {
                resultText.setText(getContext().getString(R.string.aq_right_use_coin));
                resultImage.setImageResource(R.drawable.aq_correct);
            }
            watchLayout.setVisibility(GONE);
            groupLayout.setVisibility(VISIBLE);
            resultText.setVisibility(VISIBLE);
            resultImage.setVisibility(VISIBLE);
        } else {
            resultText.setVisibility(GONE);
            groupLayout.setVisibility(GONE);
            resultImage.setVisibility(GONE);
            watchLayout.setVisibility(VISIBLE);
            updateVisibilityByState();
            questionView.disableOptions();
        }
        show();
    }


    public enum ViewState {
        NORMAL, RESULT, WATCH
    }

    @Override
    public void onAnswerQuestionResult(boolean correct, boolean otherTurn) {
        Logger2.log(TAG, "<--------------- onAnswerQuestionResult ------------------>:" + correct);
        // Records the outcome without showing it; the result image stays hidden until
        // onQuestionResult lays out RESULT.
        isOtherTurn = otherTurn;
        state = ViewState.RESULT;
        lastAnswerCorrect = correct;
        resultImage.setVisibility(GONE);
        if (resultImage != null) {
            if (correct) {
                resultImage.setImageResource(R.drawable.aq_correct);
            } else {
                resultImage.setImageResource(R.drawable.aq_wrong);
            }
        }
    }

    /**
     * Called by OwnCountdownFinishHandler when the own countdown ends. It sends "0" for the
     * current question only if update() has not already sent an answer, and does nothing when no
     * question data is set.
     */
    final void sendDefaultAnswer() {
        if (!answerRequested) {
            Question question = questionView.getAQuestionData();
            if (question != null) {
                RoomServerManager.getInstance().sendRoomCommand(question.id, "0");
            }
        }
    }

    /**
     * 展示动画
     */
    @SuppressLint("NewApi")
    public void show() {
        setVisibility(View.VISIBLE);
        // Both axes grow from 10% to full size over 100 ms; the follow-up timer also waits 100 ms,
        // so the countdown or result timer starts about when the scale-in ends.
        scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0.1f, 1.0f);
        scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0.1f, 1.0f);
        scaleXAnimator.setDuration(100);
        scaleYAnimator.setDuration(100);
        scaleXAnimator.start();
        scaleYAnimator.start();
        if (state == ViewState.NORMAL) {
            disposables.add(
                    io.reactivex.Observable.timer(100, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CountdownStartHandler(this))
            );
        } else if (state == ViewState.RESULT) {
            disposables.add(
                    io.reactivex.Observable.timer(100, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResultCountdownStarter(this))
            );
        }
    }

    @SuppressLint("NewApi")
    public void hide() {
        // Shrinks to 10% over 100 ms, then HideViewHandler sets it GONE. That timer sits in
        // disposables, so a new question within those 100 ms cancels the GONE.
        hideScaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0.1f);
        hideScaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.1f);
        hideScaleXAnimator.setDuration(100);
        hideScaleYAnimator.setDuration(100);
        hideScaleXAnimator.start();
        hideScaleYAnimator.start();

        disposables.add(
                io.reactivex.Observable.timer(100, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HideViewHandler(this))
        );
    }

    private void applyState(ViewState state) {
        // Only lays out widgets and resets the countdowns; show() starts the timers. WATCH falls
        // to the default branch and changes nothing.
        switch (state) {
            case NORMAL:
                // NORMAL enables the view and leaves the own countdown empty, at zero progress and
                // stopped, with the previous selection cleared, ready for CountdownStartHandler to
                // restart it.
                setEnabled(true);
                groupLayout.setVisibility(VISIBLE);
                clockImage.setVisibility(GONE);
                resultText.setVisibility(View.INVISIBLE);// 占位
                watchLayout.setVisibility(GONE);
                resultImage.setVisibility(GONE);


                countdownView.setVisibility(VISIBLE);
                countdownView.getTvTime().setVisibility(GONE);
                countdownView.setText("");
                countdownView.setProgress(0);
                countdownView.stop();
                questionView.resetSelection();

                clockOtherImage.setVisibility(GONE);
                countdownOtherView.setVisibility(GONE);
                countdownOtherView.stop();
                break;
            case RESULT:// 结果展示状态
                // RESULT disables the view, shows the result group and stops and hides both
                // countdowns.
                setEnabled(false);
                groupLayout.setVisibility(VISIBLE);
                clockImage.setVisibility(GONE);
                resultText.setVisibility(VISIBLE);
                watchLayout.setVisibility(GONE);
                resultImage.setVisibility(VISIBLE);
                countdownView.setVisibility(GONE);
                countdownView.stop();

                clockOtherImage.setVisibility(GONE);
                countdownOtherView.setVisibility(GONE);
                countdownOtherView.stop();
                break;
            default:
                break;
        }
    }

    /**
     * Set in initView from the constructor argument and used for inflating the layout.
     */
    private Context context;


}
