/*
 * Replaces Toolbar's own title with a centred TextView, and adds image buttons and text views as
 * children placed by gravity layout params. Every added control gets a RoleClick that carries its
 * role. RoleClick forwards to whichever listener is set at the moment of the click, so controls
 * can be added before or after setOnGGToolbarClickListener. init is guarded, so the title view is
 * made only once, whether setTitle or a constructor reaches it first.
 */
package com.eldanex.live.lib.widget.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eldanex.live.widget.WordImageButton;

/**
 * Title bar of the app's screens: a centred title, buttons added on the left and on the right, and
 * texts added on the right. Clicks on them go to the OnGGToolbarClickListener, which
 * BaseFragmentActivity sets to itself.
 */
public class GGToolbar extends Toolbar {

    public interface OnGGToolbarClickListener {
        void onLeftBtnClick(View view);

        void onRightBtnClick(View view);

        void onRightTextClick(View view);
    }

    private static final int ROLE_LEFT = 1;
    private static final int ROLE_RIGHT = 2;
    private static final int ROLE_RIGHT_TEXT = 3;

    /**
     * Has no initializer, so a view made by init during Toolbar's constructor survives. An
     * initializer would reset the field to null once super returns, and init would then add a
     * second title view.
     */
    private TextView titleView;
    private OnGGToolbarClickListener listener;

    public GGToolbar(Context context) {
        super(context);
        init();
    }

    public GGToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GGToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (titleView != null) {
            return;
        }
        // Clears Toolbar's default content insets, so added views are not pushed in from the bar's
        // edges.
        setContentInsetsRelative(0, 0);
        titleView = new TextView(getContext());
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleView, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnGGToolbarClickListener(OnGGToolbarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Toolbar's constructor calls this for a title attribute, before the constructors here
        // call init.
        init();
        // Only the centred view gets the text; Toolbar's own title is never set, since super is
        // not called.
        titleView.setText(title);
    }

    public ImageButton addLeftButton(int resId) {
        return addButton(resId, Gravity.START, ROLE_LEFT);
    }

    public ImageButton addRightButton(int resId) {
        return addButton(resId, Gravity.END, ROLE_RIGHT);
    }

    public TextView addRightText(CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        int pad = dp(12);
        textView.setPadding(pad, 0, pad, 0);
        textView.setOnClickListener(new RoleClick(ROLE_RIGHT_TEXT));
        addView(textView, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        return textView;
    }

    private ImageButton addButton(int resId, int gravity, int role) {
        ImageButton button = new WordImageButton(getContext(), null);
        button.setImageResource(resId);
        button.setBackgroundDrawable(null);
        button.setOnClickListener(new RoleClick(role));
        // Each button is 48dp wide and as tall as the bar; START or END gravity puts it on that
        // side.
        addView(button, new Toolbar.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT,
                gravity | Gravity.CENTER_VERTICAL));
        return button;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 12dp at density 1.33 gives 15.96, plus 0.5 is 16.46, so the
        // result is 16 rather than the truncated 15.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class RoleClick implements View.OnClickListener {
        final int role;

        RoleClick(int role) {
            this.role = role;
        }

        @Override
        public void onClick(View v) {
            // Clicks that happen before a listener is set are dropped.
            if (listener == null) {
                return;
            }
            if (role == ROLE_LEFT) {
                listener.onLeftBtnClick(v);
            } else if (role == ROLE_RIGHT) {
                listener.onRightBtnClick(v);
            } else {
                listener.onRightTextClick(v);
            }
        }
    }
}
