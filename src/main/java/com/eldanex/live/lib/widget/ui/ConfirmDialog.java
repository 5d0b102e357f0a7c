/*
 * Builds the dialog's views in code, then fills them from a builder. The constructor lays out the
 * title (hidden at first), the message and two equal-width buttons. ConfirmDialogBuilder.create
 * writes the texts, their visibility, both listeners and cancelability straight into the new
 * dialog's private fields, so a dialog made with the package-private constructor alone has empty
 * buttons and no listeners. Both buttons send their clicks to the dialog's own onClick, which
 * tells them apart by identity.
 */
package com.eldanex.live.lib.widget.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's confirm dialog: an optional title, a message and up to two buttons, the negative
 * (cancel) one on the left and the positive (confirm) one on the right. A button shows only when
 * it has a text. Pressing one calls the listener and then the button listener with
 * DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE, and closes the dialog. Built with
 * ConfirmDialogBuilder.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    /**
     * A second listener for the buttons, called after the builder's listener.
     */
    public interface ConfirmButtonListener extends DialogInterface.OnClickListener {
    }

    private final TextView titleView;
    private final TextView messageView;
    private final GButton confirmButton;
    private final GButton cancelButton;
    /**
     * Set only by the builder's create. onClick calls listener first and buttonListener second,
     * each with the same which value.
     */
    private DialogInterface.OnClickListener listener;
    private DialogInterface.OnClickListener buttonListener;

    ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Gives 20dp of padding on the top and sides and 12dp below the buttons.
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, (int) (12 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        // A white card with 8dp corners. The window background is made transparent below so the
        // rounded corners show against whatever is behind the dialog.
        root.setBackgroundDrawable(bg);
        // Keeps the card at least 280dp wide, however short the texts are.
        root.setMinimumWidth((int) (280 * density));

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 0, 0, (int) (12 * density));
        // Stays hidden until create finds a non-empty title.
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#333333"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setGravity(Gravity.CENTER);
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, (int) (16 * density), 0, 0);
        cancelButton = new GButton(context);
        cancelButton.setTextColor(Color.parseColor("#666666"));
        cancelButton.setOnClickListener(this);
        confirmButton = new GButton(context);
        confirmButton.setTextColor(Color.parseColor("#FF2C7B"));
        confirmButton.setOnClickListener(this);
        // Zero width with weight 1 splits the row evenly. LinearLayout skips GONE children, so a
        // lone visible button takes the whole row.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public GButton getConfirmButton() {
        return confirmButton;
    }

    public GButton getCancelButton() {
        return cancelButton;
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons register this listener, so any view that is not the confirm button
        // is the cancel button.
        int which = v == confirmButton ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
        if (listener != null) {
            listener.onClick(this, which);
        }
        if (buttonListener != null) {
            buttonListener.onClick(this, which);
        }
        // Runs after both listeners, so they still see the dialog showing; a listener that throws
        // stops the dismiss.
        dismiss();
    }

    private static void setButton(GButton button, CharSequence text, boolean shown) {
        button.setText(text);
        // Null or empty text hides the button whatever shown says. For example, negativeText "No"
        // with showNegativeButton true is VISIBLE, while with showNegativeButton false it is GONE.
        button.setVisibility(shown && !TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
    }

    /**
     * Collects the texts and listeners; create() makes the dialog, show() makes and shows it.
     */
    public static class ConfirmDialogBuilder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener listener;
        private DialogInterface.OnClickListener buttonListener;
        /**
         * By default the dialog can be cancelled, and the negative button shows whenever it has a
         * text.
         */
        private boolean cancelable = true;
        private boolean showNegativeButton = true;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public ConfirmDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public ConfirmDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setMessage(int resId) {
            // Resolved at once with the builder's context, and kept as a CharSequence so styled
            // resource text keeps its spans.
            this.message = context.getText(resId);
            return this;
        }

        public ConfirmDialogBuilder setPositiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public ConfirmDialogBuilder setNegativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public ConfirmDialogBuilder setListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ConfirmDialogBuilder setButtonListener(DialogInterface.OnClickListener listener) {
            this.buttonListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * With false the negative button stays hidden even when it has a text.
         */
        public ConfirmDialogBuilder setShowNegativeButton(boolean show) {
            this.showNegativeButton = show;
            return this;
        }

        public ConfirmDialog create() {
            // Each call builds a new dialog from the builder's current values, so one builder can
            // make several dialogs.
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.titleView.setText(title);
            dialog.titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            dialog.messageView.setText(message);
            dialog.messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            // The positive button's only condition is its text. With neither button text set, no
            // button shows and the user can close the dialog only by cancelling it, which
            // setCancelable(false) rules out.
            setButton(dialog.confirmButton, positiveText, true);
            setButton(dialog.cancelButton, negativeText, showNegativeButton);
            dialog.listener = listener;
            dialog.buttonListener = buttonListener;
            // With false the dialog can no longer be cancelled, for example with the back key; the
            // buttons still dismiss it.
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public ConfirmDialog show() {
            // Calls create and then show, so the dialog returned is already on screen.
            ConfirmDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
