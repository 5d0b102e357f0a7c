package com.eldanex.live.sdk.media;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 键盘高度检测器
 */
public class KeyboardHeightDetector implements ViewTreeObserver.OnGlobalLayoutListener
{
    public interface KeyboardListener
    {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }

    private final View rootView;
    private boolean keyboardShown;
    private final List<KeyboardListener> listeners = new LinkedList<>();
    private int keyboardHeight;

    public KeyboardHeightDetector(final View rootView)
    {
        this(rootView, false);
    }

    public KeyboardHeightDetector(final View rootView, boolean keyboardShown)
    {
        this.rootView = rootView;
        // The initial state decides which change is reported first: with true, a hide is the only
        // thing reported until the keyboard has been hidden once.
        this.keyboardShown = keyboardShown;
        // The listener is registered in the constructor, so callbacks can start from the next
        // layout pass.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout()
    {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // This is how much the visible frame falls short of the full root view. For example, root
        // 1920 with a frame of 0..1100 gives 820, which is taken as the keyboard height.
        int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
        // Only changes of state are reported. A difference of exactly 100 changes neither state,
        // and the 100 is in raw pixels.
        if (!keyboardShown && heightDiff > 100)
        {
            keyboardShown = true;
            notifyShown(heightDiff);
        }
        else if (keyboardShown && heightDiff < 100)
        {
            keyboardShown = false;
            notifyHidden();
        }
    }

    public void addListener(final KeyboardListener listener)
    {
        listeners.add(listener);
    }

    private void notifyShown(int keyboardHeight)
    {
        this.keyboardHeight = keyboardHeight;
        // Null entries are skipped, since addListener accepts null.
        for (final KeyboardListener listener : listeners)
        {
            if (listener != null)
            {
                listener.onKeyboardShown(keyboardHeight);
            }
        }
    }

    private void notifyHidden()
    {
        for (final KeyboardListener listener : listeners)
        {
            if (listener != null)
            {
                listener.onKeyboardHidden();
            }
        }
    }
}
