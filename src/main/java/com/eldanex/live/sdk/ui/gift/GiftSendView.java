package com.eldanex.live.sdk.ui.gift;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.common.SimpleAnimatorListener;

import java.util.ArrayList;

/**
 * Combo sender shown over a gift panel once a gift is sent. Each tap on the combo button within
 * the countdown sends the same number of gifts again and counts the combo ("x2", "x3", ...); a
 * tap on a number bubble sends that many at once and ends the combo. When the countdown runs out
 * the panel calls hideCountdown() and the view goes back to its idle state.
 */
public class GiftSendView extends FrameLayout implements View.OnClickListener {

    /** A number bubble and where it sits, so it can be put back after it flew off. */
    public static class GiftSendItem {
        public final View view;
        public final int number;
        public final PointF position = new PointF();

        GiftSendItem(View view, int number) {
            this.view = view;
            this.number = number;
        }
    }

    public interface GiftSendCallback {
        void onSendCancelled();

        void onGiftSent(int number);
    }

    /**
     * The countdown is kept by the panel: it starts after the show animation and restarts with
     * each combo tap.
     */
    public interface GiftSendCountdownCallback {
        void onSendStarted();

        void startCountdown();

        void cancelCountdown();

        void onSendEnded();
    }

    /** Animator listener with empty methods; the listeners of this view override what they need. */
    public class GiftSendAnimatorAdapter extends SimpleAnimatorListener {
    }

    boolean animating;
    boolean inProgress;
    View bgView;
    View comboView;
    TextView numberView;
    TextView timerView;
    View sendButton;
    final ArrayList<GiftSendItem> items = new ArrayList<>();
    GiftSendCountdownCallback countdownCallback;
    private GiftSendCallback sendCallback;
    private boolean active;
    private int number = 1;
    private int combo;

    public GiftSendView(Context context) {
        super(context);
        initViews();
    }

    public GiftSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.room_gift_send_view, this, true);
        bgView = findViewById(R.id.room_gift_send_bg);
        comboView = findViewById(R.id.room_gift_send_combo);
        numberView = (TextView) findViewById(R.id.room_gift_send_number);
        timerView = (TextView) findViewById(R.id.room_gift_send_timer);
        sendButton = findViewById(R.id.room_gift_send_button);
        sendButton.setOnClickListener(this);
        addItem(R.id.room_gift_send_bubble_1, 10);
        addItem(R.id.room_gift_send_bubble_2, 66);
        addItem(R.id.room_gift_send_bubble_3, 188);
    }

    private void addItem(int id, int itemNumber) {
        View view = findViewById(id);
        view.setOnClickListener(this);
        items.add(new GiftSendItem(view, itemNumber));
    }

    public void setGiftSendCallback(GiftSendCallback callback) {
        this.sendCallback = callback;
    }

    public void setGiftSendCountdownCallback(GiftSendCountdownCallback callback) {
        this.countdownCallback = callback;
    }

    public boolean isActive() {
        return active;
    }

    /** The number of sends in the running combo. */
    public int getCombo() {
        return combo;
    }

    /**
     * Sends the first gifts of a combo and shows the combo controls. Ignored while a combo runs.
     */
    public void start(int giftNumber) {
        if (active) {
            return;
        }
        active = true;
        number = giftNumber;
        combo = 0;
        for (GiftSendItem item : items) {
            item.position.set(item.view.getX(), item.view.getY());
        }
        AnimatorSet show = new AnimatorSet();
        show.playTogether(ObjectAnimator.ofFloat(comboView, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(comboView, "scaleY", 0f, 1f));
        show.setDuration(200);
        show.addListener(new GiftSendAnimationListener(this));
        show.start();
        send(number);
    }

    private void send(int giftNumber) {
        combo++;
        numberView.setText("x" + combo);
        if (sendCallback != null) {
            sendCallback.onGiftSent(giftNumber);
        }
    }

    @Override
    public void onClick(View v) {
        if (!active || animating) {
            return;
        }
        if (v == sendButton) {
            send(number);
            if (countdownCallback != null) {
                countdownCallback.startCountdown();
            }
            return;
        }
        for (GiftSendItem item : items) {
            if (v == item.view) {
                send(item.number);
                AnimatorSet fly = new AnimatorSet();
                fly.playTogether(ObjectAnimator.ofFloat(v, "scaleX", 1f, 1.6f),
                        ObjectAnimator.ofFloat(v, "scaleY", 1f, 1.6f),
                        ObjectAnimator.ofFloat(v, "alpha", 1f, 0f));
                fly.setDuration(300);
                fly.addListener(new ViewHideOthersListener(this, v));
                fly.addListener(new ViewResetListener(this, v));
                fly.start();
                return;
            }
        }
    }

    public void setCountDownText(String text) {
        timerView.setText(text);
    }

    /**
     * The countdown ran out: the combo controls fade out and the view goes idle.
     */
    public void hideCountdown() {
        if (!active) {
            return;
        }
        ObjectAnimator hide = ObjectAnimator.ofFloat(comboView, "alpha", 1f, 0f);
        hide.setDuration(200);
        hide.addListener(new GiftSendHideListener(this));
        hide.start();
    }

    /**
     * Ends a running combo at once, as when the panel is closed.
     */
    public void cancel() {
        if (!active) {
            return;
        }
        if (countdownCallback != null) {
            countdownCallback.cancelCountdown();
        }
        reset();
        if (sendCallback != null) {
            sendCallback.onSendCancelled();
        }
    }

    void reset() {
        if (!active) {
            return;
        }
        active = false;
        inProgress = false;
        combo = 0;
        comboView.setAlpha(1f);
        comboView.setVisibility(GONE);
        numberView.setVisibility(GONE);
        timerView.setVisibility(GONE);
        sendButton.setVisibility(GONE);
        bgView.setVisibility(GONE);
        for (GiftSendItem item : items) {
            item.view.setVisibility(VISIBLE);
        }
        if (countdownCallback != null) {
            countdownCallback.onSendEnded();
        }
    }
}
