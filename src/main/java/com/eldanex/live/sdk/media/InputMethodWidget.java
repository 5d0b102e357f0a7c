/*
 * Inflates a comment input bar with an avatar, a text field and photo, audio and gift buttons, and
 * switches its layout between COMMENT and REPLY modes. The mode is stored as an enum ordinal. In
 * updateLayoutByMode it decides whether the button group shows and how much weight the text field
 * gets, and refreshMode then resets the buttons and clears the text. Selecting an image swaps the
 * photo button for a thumbnail with its own listeners until the next refresh. Showing or hiding
 * the widget through setWidgetVisibility also shows or hides the soft keyboard.
 */
package com.eldanex.live.sdk.media;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.sdk.LiveSdkManager;

import java.io.File;

public class InputMethodWidget extends FrameLayout {

    public static enum InputMode {
        COMMENT, REPLY
    }

    private RelativeLayout inputLayout;
    private LinearLayout commentBtnLayout;
    private EditText etMessage;
    private SimpleDraweeView headView;
    ImageView photoBtn;
    ImageView cancelPhotoBtn;
    ImageView audioBtn;
    private ImageView giftBtn;
    InputMethodCallback inputListener;
    /**
     * Set when setSelectImageData gets a path, and cleared by refreshMode in COMMENT mode.
     */
    boolean imageSelected;
    long lastUpdateTime;
    /**
     * Ordinal of InputMode: 0 COMMENT, 1 REPLY; attribute index 0 with default 0 gives COMMENT.
     */
    private int mode;

    /**
     * The buttons are reset only in COMMENT mode: click listeners are replaced, the cancel button
     * is hidden and the photo icon restored. In both modes the hint is reset and the text cleared.
     */
    public void refreshMode() {
        if (mode == InputMode.COMMENT.ordinal()) {
            photoBtn.setOnClickListener(new InputMethodPrimaryClickListener(
                    this));
            audioBtn.setOnClickListener(new InputMethodCancelClickListener(
                    this));
            cancelPhotoBtn.setOnClickListener(null);
            cancelPhotoBtn.setVisibility(View.GONE);
            audioBtn.setVisibility(View.VISIBLE);
            photoBtn.setImageResource(R.drawable.comment_photo);
            this.imageSelected = false;
        }
        etMessage.setHint(getResources().getString(R.string.li_room_input_tip));
        etMessage.getText().clear();
    }

    public InputMethodWidget(Context context) {
        super(context);
        init();
    }

    public boolean hasSelectedImage() {
        return this.imageSelected;
    }

    public InputMethodWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.InputMethodWidget);
        mode = a.getInt(0, 0);
        a.recycle();
        init();
    }

    public InputMethodWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.InputMethodWidget);
        mode = a.getInt(0, 0);
        a.recycle();
        init();
    }

    public EditText getEtMessage() {
        return etMessage;
    }

    /**
     * The views are looked up before listeners are set and before updateLayoutByMode reads
     * inputLayout's params. In COMMENT mode, refreshMode then replaces the photo and audio
     * listeners set just above; in REPLY mode they stay.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.input_method_widget_layout, this, true);
        headView = (SimpleDraweeView) findViewById(R.id.ivHeadView);
        etMessage = (EditText) findViewById(R.id.etMessage);
        photoBtn = (ImageView) findViewById(R.id.ivPhotoComment);
        cancelPhotoBtn = (ImageView) findViewById(R.id.ivCancelPhoto);
        audioBtn = (ImageView) findViewById(R.id.ivAudioComment);
        giftBtn = (ImageView) findViewById(R.id.ivGift);
        inputLayout = ((RelativeLayout) findViewById(R.id.etRlayout));
        commentBtnLayout = ((LinearLayout) findViewById(R.id.llCommentBtn));
        headView.setImageURI(Uri.parse(LiveSdkManager.getInstance()
                .getUserLocation()));

        giftBtn.setOnClickListener(new InputMethodConfirmClickListener(this));
        photoBtn.setOnClickListener(new InputMethodSecondaryClickListener(this));
        audioBtn.setOnClickListener(new InputMethodDismissClickListener(this));
        updateLayoutByMode();
        bindEditorAction();
        focusInput();
    }

    /**
     * A null path changes nothing. Otherwise the file is loaded with a rounded-corner transform of
     * 5, using the placeholder also when loading fails. The photo and cancel buttons get new
     * listeners, and the audio button is hidden.
     */
    public void setSelectImageData(String path) {
        if (path != null) {
            this.imageSelected = true;
            com.bumptech.glide.Glide.with(getContext()).load(Uri.fromFile(new File(path)))
                    .placeholder(R.drawable.li_default_head_square)
                    .error(R.drawable.li_default_head_square)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransformation(
                            getContext(), 5)}).crossFade()
                    .into(photoBtn);
            photoBtn.setOnClickListener(new InputMethodPhotoClickListener(this));
            cancelPhotoBtn.setVisibility(View.VISIBLE);
            audioBtn.setVisibility(View.GONE);
            cancelPhotoBtn
                    .setOnClickListener(new InputMethodCommentClickListener(this));
        }
    }

    public void setEtMessageHint(String msg) {
        etMessage.setHint(msg);
    }

    public void setHeadImageUrl(String url) {
        headView.setImageURI(Uri.parse(url));
    }

    public void setInputModthodClickListener(
            InputMethodCallback InputMethodCallback) {
        inputListener = InputMethodCallback;
    }

    public void hideGift() {
        giftBtn.setVisibility(View.GONE);
    }

    /**
     * Only stores the ordinal; the layout follows on the next resetInput.
     */
    public void setInputMothodMode(InputMode mode) {
        this.mode = mode.ordinal();
    }

    public int getInputMode() {
        return this.mode;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void bindEditorAction() {
        etMessage
                .setOnEditorActionListener(new InputMethodEditorActionListener(
                        this));
    }

    /**
     * With holdLayout false, the mode is reapplied but visibility and keyboard are left as they
     * are.
     */
    public void resetInput(boolean holdLayout) {
        updateLayoutByMode();
        if (holdLayout) {
            setWidgetVisibility(View.VISIBLE);
        }
    }

    /**
     * Any value other than VISIBLE hides the keyboard, so both INVISIBLE and GONE do.
     */
    public void setWidgetVisibility(int visible) {
        this.setVisibility(visible);
        if (visible == View.VISIBLE) {
            showKeyboard(this.getContext());
        } else {
            hideKeyboard(this.getContext());
        }
    }

    /**
     * The cast requires inputLayout to sit in a LinearLayout. REPLY gives the field weight 1 and
     * hides the buttons; COMMENT gives 0.75 and shows them.
     */
    private void updateLayoutByMode() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) inputLayout
                .getLayoutParams();
        if (mode == InputMode.REPLY.ordinal()) {
            params.weight = 1;
            commentBtnLayout.setVisibility(View.GONE);
        } else {
            commentBtnLayout.setVisibility(View.VISIBLE);
            params.weight = 0.75f;
        }
        refreshMode();
    }

    private void focusInput() {
        etMessage.setVisibility(View.VISIBLE);
        if (!etMessage.isFocused()) {
            etMessage.requestFocus();
        }
    }

    /**
     * Focus is requested first so that the soft input targets the EditText.
     */
    private void showKeyboard(Context context) {
        focusInput();
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etMessage, InputMethodManager.SHOW_FORCED);
    }

    private void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etMessage.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
