/*
 * Bottom dialog with a video button and a voice button. Its content view and both buttons are
 * created on first access through Lazy holders: PublishLayoutProvider inflates the layout, and the
 * two finder functions supply the buttons. onCreate sets the content, sizes and positions the
 * window, and then binds the buttons' click handlers. The show and dismiss methods both apply the
 * same bottom animation before the superclass call.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.eldanex.live.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PublishDialog2 extends Dialog {
    /**
     * Property references in fixed slots: 0 for the video button, 1 for the voice button, 2 for
     * the content view. The getters read their slot, but the value always comes from the matching
     * Lazy.
     */
    static final KProperty[] delegatedProperties = new KProperty[3];
    private PublishListener listener;
    private final Lazy videoButtonHolder;
    private final Lazy voiceButtonHolder;
    private final Lazy contentViewHolder;

    static {
        delegatedProperties[0] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PublishDialog2.class), "mBtnVideo", "getMBtnVideo()Landroid/view/View;"));
        delegatedProperties[1] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PublishDialog2.class), "mBtnVoice", "getMBtnVoice()Landroid/view/View;"));
        delegatedProperties[2] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PublishDialog2.class), "contentView", "getContentView()Landroid/view/View;"));
    }

    private final View getVideoButton() {
        Lazy holder = videoButtonHolder;
        KProperty prop = delegatedProperties[0];
        // The first call runs VideoPublishFinder and caches the result. Later calls return the
        // same view.
        return (View) holder.getValue();
    }

    private final View getVoiceButton() {
        Lazy holder = voiceButtonHolder;
        KProperty prop = delegatedProperties[1];
        return (View) holder.getValue();
    }

    public final PublishListener getListener() {
        return this.listener;
    }

    public final void setListener(PublishListener publishListener) {
        this.listener = publishListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first call to getContentView inflates the layout through PublishLayoutProvider.
        // Later calls reuse that view.
        setContentView(getContentView());
        Window it = getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height fitted to the
        // content.
        it.setLayout(-1, -2);
        it = getWindow();
        WindowManager.LayoutParams attrs = it.getAttributes();
        // 80 is Gravity.BOTTOM. With dimAmount at 0.3, the screen behind the dialog is dimmed
        // lightly.
        attrs.gravity = 80;
        attrs.alpha = 1.0f;
        attrs.dimAmount = 0.3f;
        it = getWindow();
        it.setAttributes(attrs);
        // The buttons are bound only after setContentView, so both button lazies are resolved once
        // the content is in place.
        bindClickListeners();
    }

    private final void bindClickListeners() {
        // The video button gets the confirm handler and the voice button gets the cancel handler.
        getVideoButton().setOnClickListener(new DialogConfirmClickListener(this));
        getVoiceButton().setOnClickListener(new DialogCancelClickListener(this));
    }

    public final View getContentView() {
        Lazy holder = contentViewHolder;
        KProperty prop = delegatedProperties[2];
        return (View) holder.getValue();
    }

    @Override
    public void show() {
        Window window = getWindow();
        // The animation is set on the window before super.show() so it applies to this appearance.
        window.setWindowAnimations(R.style.AnimationBottomShow);
        super.show();
    }

    @Override
    public void dismiss() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimationBottomShow);
        super.dismiss();
    }

    public PublishDialog2(Context context) {
        super(context, R.style.li_PublishDialogTheme);
        videoButtonHolder = LazyKt.lazy(new VideoPublishFinder(this));
        voiceButtonHolder = LazyKt.lazy(new VoicePublishFinder(this));
        contentViewHolder = LazyKt.lazy(new PublishLayoutProvider(this));
        // 1 is Window.FEATURE_NO_TITLE. It is requested here because content is only added later,
        // in onCreate.
        requestWindowFeature(1);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Callbacks for the two publish choices: voice and video.
     */
    public static interface PublishListener {
        void onVoiceClick();

        void onVideoClick();
    }
}
