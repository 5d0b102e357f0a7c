/*
 * A bottom sheet with two buttons. Its content view and both buttons come from three Kotlin Lazy
 * delegates: each provider object receives this dialog and runs the first time its getter is
 * called, and later calls return the cached view. onCreate installs the lazily built content view,
 * sizes and places the window at the bottom with a light dim, and only then attaches a click
 * listener object to each button. show and dismiss both set the same window animation style before
 * calling the base implementation.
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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PublishDialog extends Dialog {
    /**
     * Holds one Kotlin property reference for each lazily provided view, at indexes 0 to 2 in the
     * same order as the three getters below.
     */
    static final KProperty[] properties = new KProperty[] {(KProperty) (Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PublishDialog.class), "mBtnApplyList", "getMBtnApplyList()Landroid/view/View;"))), (KProperty) (Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PublishDialog.class), "mBtnMyApply", "getMBtnMyApply()Landroid/view/View;"))), (KProperty) (Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PublishDialog.class), "contentView", "getContentView()Landroid/view/View;")))};
    /**
     * LazyKt.lazy calls the provider's invoke only on the first getValue and returns the cached
     * result after that.
     */
    private final Lazy applyListDelegate = LazyKt.lazy((Function0) (new ApplyListViewProvider(this)));
    private final Lazy myApplyDelegate = LazyKt.lazy((Function0) (new MyApplyViewProvider(this)));
    private PublishDialog.PublishListener listener;
    private final Lazy contentViewDelegate = LazyKt.lazy((Function0) (new ApplyListLayoutFactory(this)));


    public PublishDialog(Context context) {
        super(context, R.style.li_PublishDialogTheme);
        // Throws if context is null.
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.requestWindowFeature(1);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    public final PublishDialog.PublishListener getListener() {
        return this.listener;
    }

    public final void setListener(PublishDialog.PublishListener listener) {
        this.listener = listener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getContentView());
        Window window = this.getWindow();
        if (window == null) {
            // Intrinsics.throwNpe raises a NullPointerException, so a dialog without a window
            // fails here rather than later.
            Intrinsics.throwNpe();
        }

        window.setLayout(-1, -2);
        window = this.getWindow();
        if (window == null) {
            Intrinsics.throwNpe();
        }

        WindowManager.LayoutParams attributes = window.getAttributes();
        // Gravity value 80 is Gravity.BOTTOM; the window was sized just above to full width (-1)
        // and wrap-content height (-2).
        attributes.gravity = 80;
        attributes.alpha = 1.0F;
        // A dim amount of 0.3 lightly darkens the screen behind the sheet.
        attributes.dimAmount = 0.3F;
        window = this.getWindow();
        if (window == null) {
            Intrinsics.throwNpe();
        }

        window.setAttributes(attributes);
        // Click handlers are attached only after the content view has been set on the dialog.
        this.bindClicks();
    }

    private final void bindClicks() {
        View button = this.getApplyListButton();
        // The apply-list button gets an ApplyCancelClickListener, and the my-apply button below
        // gets an ApplyConfirmClickListener.
        View.OnClickListener clickListener = (View.OnClickListener) (new ApplyCancelClickListener(this));
        button.setOnClickListener(clickListener);
        button = this.getMyApplyButton();
        clickListener = (View.OnClickListener) (new ApplyConfirmClickListener(this));
        button.setOnClickListener(clickListener);
    }

    public void show() {
        Window window = this.getWindow();
        if (window == null) {
            Intrinsics.throwNpe();
        }

        // The animation style is set on the window before super.show so that it applies to this
        // showing.
        window.setWindowAnimations(R.style.AnimationBottomShow);
        super.show();
    }

    public void dismiss() {
        Window window = this.getWindow();
        if (window == null) {
            Intrinsics.throwNpe();
        }

        window.setWindowAnimations(R.style.AnimationBottomShow);
        super.dismiss();
    }

    /**
     * The first call runs the apply-list provider; every later call returns the same View.
     */
    private final View getApplyListButton() {
        Lazy delegate = this.applyListDelegate;
        KProperty property = properties[0];
        return (View) delegate.getValue();
    }

    private final View getMyApplyButton() {
        Lazy delegate = this.myApplyDelegate;
        KProperty property = properties[1];
        return (View) delegate.getValue();
    }

    /**
     * Also used by onCreate, so the first call there builds the content view through its provider.
     */
    public final View getContentView() {
        Lazy delegate = this.contentViewDelegate;
        KProperty property = properties[2];
        return (View) delegate.getValue();
    }

    /**
     * setListener accepts null, so code that calls these callbacks has to allow for a missing
     * listener.
     */
    public interface PublishListener {
        void onApplyListClicked();

        void onMyApplyClicked();
    }
}
