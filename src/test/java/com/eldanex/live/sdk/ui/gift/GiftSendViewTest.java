/*
 * Drives GiftSendView through its combo flow on the main looper and records what its callbacks
 * report. One test sends gifts by tapping the send button again and ends the combo by hiding the
 * countdown. The other ends the combo by tapping a number bubble. Each assertion reads the sent
 * numbers and the end count that the callbacks installed by newView collect.
 */
package com.eldanex.live.sdk.ui.gift;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GiftSendViewTest {

    /**
     * onGiftSent fills this list and the assertions read it. JUnit builds a new instance for each
     * test method, so this list and ended start empty and at zero in each test.
     */
    private final List<Integer> sent = new ArrayList<>();
    private int ended;

    private GiftSendView newView() {
        GiftSendView view = new GiftSendView(Robolectric.setupActivity(android.app.Activity.class));
        view.setGiftSendCallback(new GiftSendView.GiftSendCallback() {
            @Override
            public void onSendCancelled() {
            }

            @Override
            public void onGiftSent(int number) {
                sent.add(number);
            }
        });
        view.setGiftSendCountdownCallback(new GiftSendView.GiftSendCountdownCallback() {
            @Override
            public void onSendStarted() {
            }

            @Override
            public void startCountdown() {
            }

            @Override
            public void cancelCountdown() {
            }

            @Override
            public void onSendEnded() {
                ended++;
            }
        });
        return view;
    }

    @Test
    public void comboTapsCountUntilTheCountdownRunsOut() {
        GiftSendView view = newView();
        // start(1) sends one gift by itself, so after two taps the list holds three ones and the
        // counter reads x3.
        view.start(1);
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        view.sendButton.performClick();
        view.sendButton.performClick();
        assertEquals(Arrays.asList(1, 1, 1), sent);
        assertEquals("x3", view.numberView.getText().toString());

        // Hiding the countdown and letting 300 ms pass ends the combo. onSendEnded fires once, and
        // a later start(1) counts from 1 again rather than from 4.
        view.hideCountdown();
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        assertEquals(1, ended);
        view.start(1);
        assertEquals(1, view.getCombo());
    }

    @Test
    public void aNumberBubbleSendsItsNumberAndEndsTheCombo() {
        GiftSendView view = newView();
        view.start(1);
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        // The bubble at index 1 sends 66 in one go, after the 1 that start sent. Within 500 ms
        // that tap ends the combo, and the bubble's alpha is back at 1.
        GiftSendView.GiftSendItem bubble = view.items.get(1);
        bubble.view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);

        assertEquals(Arrays.asList(1, 66), sent);
        assertEquals(1, ended);
        assertEquals(1f, bubble.view.getAlpha(), 0f);
    }
}
