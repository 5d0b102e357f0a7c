/*
 * Sliding panel where players gather before a dice round, with a join button for viewers and, once
 * showStartButton runs, a start button. Up to seven waiting users live in waitingUsers and are
 * mirrored onto seven seat views by refreshPlayers, beside a separate default seat. A 20-second
 * StartCountdownTimer writes the remaining seconds into the countdown text and, when it finishes,
 * either starts the game or restarts itself. Clicks, the close confirmation and the timer reach
 * the host through DicePrepareCallback.
 */
package com.eldanex.live.sdk.room.game;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.ui.game.instruction.InstructionPanel;

import java.util.ArrayList;
import java.util.List;

public class DicePrepare extends RelativeLayout implements View.OnClickListener,
        DiceGameCloseConfirm.Callback {

    private ImageView minimizeButton;
    private ImageView closeButton;
    private TextView countdownText;
    private TextView actionButton;
    private ImageView instructionsButton;
    private InstructionPanel instructionDialog;

    /**
     * Seat views for users 2 to 8 in layout order; seat i shows waitingUsers.get(i), so their
     * count of seven caps the waiting list.
     */
    private List<DicePreparePlayer> players;
    /**
     * Seat for user 1, filled only by setDefaultPlayer; refreshPlayers and the resets never touch
     * it.
     */
    private DicePreparePlayer defaultPlayerView;
    /**
     * Set by showStartButton and never cleared here, not even by reset; it switches the action
     * button to start and lets the timer's finish start a game.
     */
    private boolean started = false;

    private DiceGameCloseConfirm closeConfirm;
    private StartCountdownTimer countdownTimer;

    private DicePrepareCallback callback;

    private int slideDistance;
    // -1: 初始, 0: 已滑入, 1: 已滑出
    private int state = -1;

    private RoomUserInfo defaultPlayer;
    /**
     * Waiting users in arrival order; addPlayer and setPlayers keep it at seven or fewer so
     * refreshPlayers never indexes past the seats.
     */
    private List<RoomUserInfo> waitingUsers;

    public void setCallback(DicePrepareCallback callback) {
        this.callback = callback;
    }

    public DicePrepare(Context context) {
        super(context);
        initViews();
    }

    public DicePrepare(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DicePrepare(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Run by each constructor; the layout is inflated into this view first because every
     * findViewById below depends on it.
     */
    private void initViews() {
        slideDistance = NetworkUtils.dip2px(getContext(), 260);
        waitingUsers = new ArrayList<>();
        LayoutInflater.from(getContext()).inflate(R.layout.li_game_dice_prepare, this, true);
        minimizeButton = (ImageView) findViewById(R.id.iv_minimum);
        closeButton = (ImageView) findViewById(R.id.iv_game_close);
        countdownText = (TextView) findViewById(R.id.tv_countdown);
        actionButton = (TextView) findViewById(R.id.tv_action);
        instructionsButton = (ImageView) findViewById(R.id.iv_game_instructions);

        minimizeButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        instructionsButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        instructionDialog = new InstructionPanel(getContext());
        instructionDialog.attachTo(this);

        players = new ArrayList<>(7);
        defaultPlayerView = (DicePreparePlayer) findViewById(R.id.dice_prepare_user_1);

        final DicePreparePlayer user2 = (DicePreparePlayer) findViewById(R.id.dice_prepare_user_2);
        players.add(user2);
        final DicePreparePlayer user3 = (DicePreparePlayer) findViewById(R.id.dice_prepare_user_3);
        players.add(user3);
        final DicePreparePlayer user4 = (DicePreparePlayer) findViewById(R.id.dice_prepare_user_4);
        players.add(user4);
        final DicePreparePlayer user5 = (DicePreparePlayer) findViewById(R.id.dice_prepare_user_5);
        players.add(user5);
        final DicePreparePlayer user6 = (DicePreparePlayer) findViewById(R.id.dice_prepare_user_6);
        players.add(user6);
        final DicePreparePlayer user7 = (DicePreparePlayer) findViewById(R.id.dice_prepare_user_7);
        players.add(user7);
        final DicePreparePlayer user8 = (DicePreparePlayer) findViewById(R.id.dice_prepare_user_8);
        players.add(user8);

        closeConfirm = (DiceGameCloseConfirm) findViewById(R.id.dice_game_close_confirm);
        closeConfirm.setDiceGameCloseConfirmCallback(this);
    }

    /**
     * True as soon as show(boolean, …) sets state 0, even while its slide animation is still
     * running.
     */
    public boolean isShowing() {
        return state == 0;
    }

    public void setDefaultPlayer(RoomUserInfo defaultPlayer) {
        this.defaultPlayer = defaultPlayer;
        defaultPlayerView.setPlayer(defaultPlayer);
    }

    public void showStartButton() {
        this.started = true;
        closeButton.setVisibility(VISIBLE);
        actionButton.setText(R.string.li_room_game_start_button);
    }

    /**
     * join enables or disables the button; in start mode the label stays start, otherwise true
     * shows join and false shows joined.
     */
    public void setActionEnabled(boolean join) {
        actionButton.setEnabled(join);
        if (started) {
            actionButton.setText(R.string.li_room_game_start_button);
        } else {
            actionButton.setText(join ? R.string.li_room_game_join_button : R.string.li_room_game_joined_button);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Super still handles the event, but returning true marks every touch as consumed, so it
        // does not reach views behind the panel.
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_action:
                // Start mode needs at least one waiting user; the countdown is cancelled first so
                // its finish cannot call onGameStart a second time.
                if (started) {
                    if (waitingUsers != null && waitingUsers.size() >= 1) {
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                            countdownTimer = null;
                        }
                        if (callback != null) callback.onGameStart();
                    } else {
                        Toast toast = Toast.makeText(getContext(), R.string.li_room_game_start_tips, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, NetworkUtils.dip2px(getContext(), 140));
                        toast.show();
                    }
                } else {
                    // Join mode only asks the host; the seats change when addPlayer or setPlayers
                    // is later called.
                    if (callback != null) callback.onJoinClicked();
                }
                break;
            case R.id.iv_minimum:
                if (callback != null) {
                    callback.onMinimizeClicked();
                }
                break;
            case R.id.iv_game_close:
                closeConfirm.setVisibility(VISIBLE);
                break;
            case R.id.iv_game_instructions:
                instructionDialog.show();
                break;
        }
    }

    public void addPlayer(RoomUserInfo user) {
        // Ignored once seven users wait; no duplicate check is made, so adding the same user twice
        // fills two seats.
        if (waitingUsers.size() < 7) {
            waitingUsers.add(user);
            refreshPlayers();
        }
    }

    /**
     * 设置参与者列表, 最多取前7个
     */
    public void setPlayers(List<RoomUserInfo> users) {
        // A null list changes nothing; any other list replaces the waiting users instead of being
        // merged with them.
        if (users != null) {
            waitingUsers.clear();
            if (users.size() > 7) {
                waitingUsers.addAll(users.subList(0, 7));
            } else {
                waitingUsers.addAll(users);
            }
            refreshPlayers();
        }
    }

    public void removePlayer(RoomUserInfo user) {
        // List.remove uses equals and drops only the first match; later users move down one seat,
        // e.g. removing seat 1 of three shifts seat 2 into it.
        waitingUsers.remove(user);
        refreshPlayers();
    }

    /**
     * Fills seats 0 to size-1 from waitingUsers and clears the rest, e.g. three users fill seats
     * 0–2 and clear 3–6.
     */
    private void refreshPlayers() {
        int allSize = waitingUsers.size();
        for (int i = 0; i < allSize; i++) {
            players.get(i).setPlayer(waitingUsers.get(i));
        }
        if (allSize < players.size()) {
            for (int i = allSize; i < players.size(); i++) {
                players.get(i).clearPlayer();
            }
        }
    }

    /**
     * Runs 20 s in 1 s ticks; a running timer is cancelled first so only one finish can fire.
     */
    public void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new StartCountdownTimer(20000, 1000);
        countdownTimer.start();
    }

    /**
     * Stops the join countdown; the seats stay as they are.
     */
    public void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Once the panel has slid in (or is already up): the join countdown runs.
     */
    public void show() {
        startCountdown();
    }

    /**
     * Once the panel has slid out: the countdown stops.
     */
    public void hide() {
        stopCountdown();
    }

    /**
     * A viewer's panel with its players set: the join countdown runs.
     */
    public void play() {
        startCountdown();
    }

    /**
     * The anchor's panel with its players set: the start button replaces join, and the countdown
     * runs (it starts the game by itself when it ends with players waiting).
     */
    public void start() {
        showStartButton();
        startCountdown();
    }

    /**
     * The anchor's panel before a new round: the same as reset().
     */
    public void prepare() {
        reset();
    }

    /**
     * Empties the seats for a new round.
     */
    public void resetPlayers() {
        // Unlike reset, a running countdown and the close confirmation are left as they are.
        waitingUsers.clear();
        refreshPlayers();
        setActionEnabled(true);
    }

    /**
     * Full clear before a round: stops the countdown, empties the seats, re-enables the button and
     * hides the close confirmation; started and the slide state stay as they were.
     */
    public void reset() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        waitingUsers.clear();
        refreshPlayers();
        setActionEnabled(true);
        closeConfirm.setVisibility(View.GONE);
    }

    @Override
    public void onCloseConfirmed(boolean confirmed) {
        // Confirmed: the host is told to exit and the confirmation stays visible; declined: the
        // confirmation is hidden and nothing else changes.
        if (confirmed) {
            final DicePrepareCallback cb = callback;
            if (cb != null) {
                cb.onExitConfirmed();
            }
        } else {
            closeConfirm.setVisibility(View.GONE);
        }
    }

    /**
     * Slides up over 300 ms or jumps to 0 at once; the callback runs only on the animated path,
     * never when animated is false or state is already 0.
     */
    public void show(boolean animated, final AnimationEndCallback callback) {
        if (state != 0) {
            // State changes before the animation starts, so a repeat call during the slide is
            // ignored.
            state = 0;
            if (animated) {
                final ObjectAnimator showAnim = ObjectAnimator.ofFloat(this, "translationY",
                        slideDistance, 0);
                showAnim.setDuration(300);
                showAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                showAnim.addListener(new DicePrepareShowEndListener(this, callback));
                showAnim.start();
            } else {
                this.setTranslationY(0);
            }
        }
    }

    /**
     * Mirror of show, ending at slideDistance. The initial state -1 lets the first call of
     * either method run.
     */
    public void hide(boolean animated, final AnimationEndCallback callback) {
        // As in show, the callback is skipped when animated is false or the panel is already
        // hidden.
        if (state != 1) {
            state = 1;
            if (animated) {
                final ObjectAnimator hideAnim = ObjectAnimator.ofFloat(this, "translationY",
                        0, slideDistance);
                hideAnim.setDuration(300);
                hideAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                hideAnim.addListener(new DicePrepareHideEndListener(this, callback));
                hideAnim.start();
            } else {
                this.setTranslationY(slideDistance);
            }
        }
    }

    /**
     * Host hooks; every call site checks the callback for null first, so setting one is optional.
     */
    public static interface DicePrepareCallback {
        public void onMinimizeClicked();

        public void onGameStart();

        public void onExitConfirmed();

        public void onJoinClicked();
    }

    /**
     * Inner class, so its finish can read the panel's started flag, waiting users and callback,
     * and restart the countdown.
     */
    private class StartCountdownTimer extends CountDownTimer {

        public StartCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, e.g. 19 999 ms left shows 19.
            final String second = String.valueOf(millisUntilFinished / 1000);
            final String countdownTip = getResources().getString(R.string.li_room_game_countdown_tip);
            final SpannableString countdown = new SpannableString(second + countdownTip);
            // Colours only the number: the span runs from character 0 up to its length, the first
            // two characters for "19".
            countdown.setSpan(new ForegroundColorSpan(0xfffe2a70), 0, second.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            countdownText.setText(countdown);
        }

        @Override
        public void onFinish() {
            // A panel not in start mode never starts a game; its countdown just begins again.
            if (started) {
                // 有参与者且网络可用时开始游戏, 否则继续倒计时
                if (waitingUsers.size() >= 1) {
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        DicePrepareCallback cb = callback;
                        if (cb != null) {
                            cb.onGameStart();
                        }
                    } else {
                        startCountdown();
                    }
                } else {
                    startCountdown();
                }
            } else {
                startCountdown();
            }
        }
    }
}
