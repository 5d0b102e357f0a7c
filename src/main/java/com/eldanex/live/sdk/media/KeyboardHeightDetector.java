/*
 * Watches every global layout pass of a root view to decide whether a soft keyboard is open, by
 * comparing the visible window frame with the root view's height. The constructor registers the
 * detector. Each change between shown and hidden goes to every non-null KeyboardListener in the
 * order they were added. Layout passes that leave the state unchanged notify nobody.
 */
package com.eldanex.live.sdk.media;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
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

    /**
     * Passing true for keyboardShown makes the first layout with a small height gap report hidden
     * instead of staying silent.
     */
    public KeyboardHeightDetector(final View rootView, boolean keyboardShown)
    {
        this.rootView = rootView;
        this.keyboardShown = keyboardShown;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout()
    {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // This is how far the visible frame's bottom falls short of the root view's bottom, less the
        // stable bottom inset (the navigation bar). For example, root 1920 with a frame bottom of
        // 1100 and no bottom inset gives 820, which is taken as the keyboard height.
        int barsHeight = 0;
        // getRootWindowInsets exists only from API 23, so on older devices the navigation bar is
        // not subtracted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            WindowInsets insets = rootView.getRootWindowInsets();
            if (insets != null)
            {
                barsHeight = insets.getStableInsetBottom();
            }
        }
        int heightDiff = rootView.getRootView().getHeight() - r.bottom - barsHeight;
        // The 100-pixel threshold works in both directions; a gap of exactly 100 triggers neither
        // branch, so the current state is kept.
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

    /**
     * Listeners are appended without a duplicate check, so a listener added twice is called twice.
     */
    public void addListener(final KeyboardListener listener)
    {
        listeners.add(listener);
    }

    private void notifyShown(int keyboardHeight)
    {
        this.keyboardHeight = keyboardHeight;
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
