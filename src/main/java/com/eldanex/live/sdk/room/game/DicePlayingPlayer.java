package com.eldanex.live.sdk.room.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.eldanex.live.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

/**
 * One side of a dice round: a shaking cup animation over three dice.
 * play() shakes the cup, rolls the dice to the given faces and, once the last die stops, stops
 * the cup and tells the callback.
 */
public class DicePlayingPlayer extends FrameLayout implements DiceView.RollFinishListener {

    SVGAImageView svgaView;
    DiceView diceOne;
    DiceView diceTwo;
    DiceView diceThree;
    private Callback callback;

    public interface Callback {
        void onShow();
    }

    public DicePlayingPlayer(Context context) {
        super(context);
        initViews();
    }

    public DicePlayingPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.room_game_dice_playing_player, this, true);
        svgaView = (SVGAImageView) findViewById(R.id.room_dice_svga);
        diceOne = (DiceView) findViewById(R.id.room_dice_one);
        diceTwo = (DiceView) findViewById(R.id.room_dice_two);
        diceThree = (DiceView) findViewById(R.id.room_dice_three);
        // The three dice roll equally long, so the last one to be started ends the roll.
        diceThree.setDiceViewListener(this);
    }

    /**
     * faces holds the three results (1..6). isPlayer marks the side of the watching user, whose
     * dice stop earlier (see DiceView.startRoll).
     */
    public void play(int[] faces, boolean isPlayer, Callback callback) {
        this.callback = callback;
        DiceView[] dice = {diceOne, diceTwo, diceThree};
        for (int i = 0; i < dice.length; i++) {
            dice[i].reset();
            dice[i].setIsPlayer(isPlayer);
            dice[i].setResult(faces != null && faces.length > i ? faces[i] : 1);
        }
        new SVGAParser(getContext()).parse("svga/dice_shake.svga", new DicePlayingPlayerSvgaCallback(this));
        post(new DicePlayingPlayerResetTask(this));
    }

    @Override
    public void onRollFinished() {
        post(new DicePlayingPlayerCompleteTask(this, callback));
    }

    public void reset() {
        callback = null;
        svgaView.stopAnimation(true);
        diceOne.reset();
        diceTwo.reset();
        diceThree.reset();
    }
}
