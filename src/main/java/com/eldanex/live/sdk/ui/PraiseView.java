/*
 * Animates floating praise bubbles over a view using a fixed pool of 100 FloatingBitmapSprite
 * slots. addPraises adds to a pending count, and a LoopHandler message turns that count into one
 * bubble every 100 ms. Empty slots are filled first; once all are used, the first inactive sprite
 * is reset instead. A separate handler loop, started by startAnimation, keeps invalidating the
 * view while running, and onDraw passes each active sprite the milliseconds elapsed since the
 * previous frame. reset and onDetachedFromWindow clear the queue and slot counters, and
 * stopAnimation halts the loop and leaves the view drawing nothing.
 */
package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.eldanex.live.lib.util.NetworkUtils;

import java.util.Random;

public class PraiseView extends View {
    private static final int MAX_STAR_COUNT = 100;
    private static final int MSG_INVALIDATE = 0;
    private static final int MSG_PRAISE = 1;

    private FloatingBitmapSprite[] bubbles;
    /**
     * addedCount counts filled slots and nextSlot is the next array index; both advance together
     * in addBubble, so nextSlot stops growing once addedCount reaches 100.
     */
    private volatile int addedCount;
    private volatile int nextSlot;
    private Paint paint;
    private LoopHandler handler;
    private long lastFrameTime;
    /**
     * Praises not yet turned into bubbles; each MSG_PRAISE drains one.
     */
    private volatile int pendingPraises = 0;
    Random random = new Random();

    public PraiseView(Context context) {
        super(context);
        initState();
    }


    public PraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState();

    }

    /**
     * 初始化
     */
    private void initState() {
        this.bubbles = new FloatingBitmapSprite[MAX_STAR_COUNT];
        this.addedCount = 0;
        this.nextSlot = 0;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        handler = new LoopHandler();
    }

    /**
     * 回收并重投入使用
     */
    private void reviveIdleBubble() {
        int w = getWidth();
        int h = getHeight();
        for (int i = 0; i < MAX_STAR_COUNT; i++) {
            FloatingBitmapSprite star = bubbles[i];
            if (star != null && !star.active) {
                // Only the first inactive sprite is revived; if every sprite is still active, the
                // praise adds nothing. The offsets use the same ranges as createBubble.
                star.reset(randomInt(-150, 150), randomInt(NetworkUtils.dip2px(getContext(), 100), NetworkUtils.dip2px(getContext(), 150)) * -1);
                break;
            }
        }
    }


    public void addPraises(int num) {
        pendingPraises += num;
        // Each call posts a message, but the handler removes queued duplicates, so the count is
        // drained by a single 100 ms chain.
        handler.sendEmptyMessageDelayed(MSG_PRAISE, 100);
    }

    public void addBubble() {
        if (addedCount >= MAX_STAR_COUNT) {
            reviveIdleBubble();
            return;
        }
        bubbles[nextSlot++] = createBubble();
        addedCount++;
    }

    /**
     * 添加气泡
     */
    private FloatingBitmapSprite createBubble() {
        int w = getWidth();
        int h = getHeight();
        // randomInt(0, 10) yields 0 to 9, choosing one of the drawables li_room_praise_0 through
        // li_room_praise_9 by name.
        int index = randomInt(0, 10);
        Bitmap src = BitmapFactory
                .decodeResource(
                        getResources(),
                        getResources().getIdentifier("li_room_praise_" + index, "drawable", getContext().getPackageName()));
        FloatingBitmapSprite star = new FloatingBitmapSprite(w / 2,
                h - ((src != null) ? src.getHeight() : 0), w
                - ((src != null) ? src.getWidth() : 0), h);
        star.setmBitmap(src);
        star.setPosition(randomInt(-150, 150), randomInt(NetworkUtils.dip2px(getContext(), 100), NetworkUtils.dip2px(getContext(), 150)) * -1);
        return star;
    }

    public int randomInt(int min, int max) {
        // Returns a value in [min, max); for example, randomInt(-150, 150) gives -150 to 149. max
        // must exceed min, or nextInt throws IllegalArgumentException.
        return random.nextInt(max - min) + min;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (handler.running) {
            long now = System.currentTimeMillis();
            // startLoop sets lastFrameTime, so the first frame's elapsed time is measured from the
            // start of the loop rather than from 0.
            long elapsedMillis = now - lastFrameTime;
            lastFrameTime = now;
            canvas.save();
            // 画出图层
            for (int i = 0; i < MAX_STAR_COUNT; i++) {
                FloatingBitmapSprite star = bubbles[i];
                if (star == null || !star.active) {
                    continue;
                }
                star.draw(canvas, null, paint, (int) elapsedMillis);
            }
            canvas.restore();
        }
    }

    /**
     * Drops the queued praises and all bubbles, e.g. when the room is switched.
     */
    public void reset() {
        handler.removeMessages(MSG_PRAISE);
        pendingPraises = 0;
        // A new array discards every sprite, so none of the old bubbles are drawn again.
        this.bubbles = new FloatingBitmapSprite[MAX_STAR_COUNT];
        this.addedCount = 0;
        this.nextSlot = 0;
        postInvalidate();
    }

    public void startAnimation() {

        handler.startLoop();
    }

    public void stopAnimation() {
        handler.stopLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
        handler.running = false;
        // The counters are reset but the array is kept, so later addBubble calls overwrite slots
        // from index 0.
        this.addedCount = 0;
        this.nextSlot = 0;
    }

    private class LoopHandler extends Handler {
        public boolean running;
        public int interval = 0;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    if (running) {
                        postInvalidate();
                        // interval is 0, so each invalidate reschedules itself at once and the
                        // view redraws as often as the message queue allows while running.
                        sendEmptyMessageDelayed(MSG_INVALIDATE, interval);
                    }
                    break;
                case MSG_PRAISE:
                    // For example, addPraises(3) sets pendingPraises to 3, and this chain then
                    // runs three times 100 ms apart, adding one bubble each time and stopping at
                    // 0. Removing queued MSG_PRAISE first keeps two quick addPraises calls from
                    // running two chains.
                    this.removeMessages(MSG_PRAISE);
                    pendingPraises--;
                    addBubble();
                    if (pendingPraises > 0) {
                        sendEmptyMessageDelayed(MSG_PRAISE, 100);
                    }
                    break;
            }
        }

        private void startLoop() {
            if (!running) {
                lastFrameTime = System.currentTimeMillis();
                running = true;
                sendEmptyMessageDelayed(MSG_INVALIDATE, 0);
            }
        }

        private void stopLoop() {
            running = false;
            lastFrameTime = 0;
            // Invalidating after running is cleared makes onDraw draw nothing, which wipes the
            // bubbles from the screen.
            postInvalidate();
            removeCallbacksAndMessages(null);
        }
    }
}
