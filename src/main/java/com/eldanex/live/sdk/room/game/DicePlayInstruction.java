/*
 * Full-size SVGA player for a tapping-finger hint. start() makes the view visible and parses the
 * finger-click asset, handing the result to SvgaLoadCallback together with the image view. stop()
 * halts the animation and hides the view again.
 */
package com.eldanex.live.sdk.room.game;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

/**
 * Tapping-finger hint over the dice panel, played while a round runs.
 */
public class DicePlayInstruction extends FrameLayout {

    static final String TAG = "DicePlayInstruction";

    private SVGAImageView imageView;

    public DicePlayInstruction(Context context) {
        super(context);
        initViews();
    }

    public DicePlayInstruction(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        imageView = new SVGAImageView(getContext());
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        setVisibility(VISIBLE);
        // A new parser is created on each start(), so the asset is parsed again for every round.
        new SVGAParser(getContext()).parse("svga/finger_click.svga", new SvgaLoadCallback(this, imageView));
    }

    public void stop() {
        // Passing true also clears the last drawn frame, so no stale image stays on the view.
        imageView.stopAnimation(true);
        setVisibility(GONE);
    }
}
