/*
 * A full-screen sign-in dialog showing seven day cards and a sign-in button. Call setSigninData
 * before show(). show() then fills the cards by index and registers on the event bus. A tap on the
 * button sends the sign-in request. The resulting GiftItem event either opens a SigninPrizeDialog
 * or shows a toast, and then closes this dialog. dismiss() unregisters from the event bus, so the
 * dialog only receives results while it is showing.
 */
package com.eldanex.live.ui.signin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.model.GiftItem;
import com.eldanex.live.request.SignApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 签到
 */

public class SigninDialog extends Dialog implements View.OnClickListener {

    private View signinButton;
    private List<SigninDay> signinDays;
    /**
     * Copied from setSigninData and read only in show(), where it sets whether the sign-in button
     * is enabled.
     */
    private boolean canSignin;
    private List<SigninDayView> dayViews;

    /**
     * Back presses and taps outside do not close this dialog. It closes only through the close
     * icon or after a sign-in result arrives.
     */
    public SigninDialog(Context context) {
        super(context, R.style.li_signin_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.li_signin_dialog, null);
        setContentView(root);
        // The window fills the screen with dimAmount 0, so the area behind the content is not
        // darkened.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.alpha = 1.0f;
        params.dimAmount = 0f;
        getWindow().setAttributes(params);
        initViews(root);
    }

    /**
     * Adds the seven cards in Day 1 to Day 7 order, so dayViews index i is day i+1. show() relies
     * on that order when it matches entries to cards.
     */
    private void initViews(View root) {
        dayViews = new ArrayList<>(7);
        root.findViewById(R.id.iv_close).setOnClickListener(this);
        signinButton = root.findViewById(R.id.tv_signin);
        signinButton.setOnClickListener(this);

        SigninDayView dayView;
        dayView = (SigninDayView) root.findViewById(R.id.signin_day_1);
        dayView.setTitle("Day 1");
        dayViews.add(dayView);
        dayView = (SigninDayView) root.findViewById(R.id.signin_day_2);
        dayView.setTitle("Day 2");
        dayViews.add(dayView);
        dayView = (SigninDayView) root.findViewById(R.id.signin_day_3);
        dayView.setTitle("Day 3");
        dayViews.add(dayView);
        dayView = (SigninDayView) root.findViewById(R.id.signin_day_4);
        dayView.setTitle("Day 4");
        dayViews.add(dayView);
        dayView = (SigninDayView) root.findViewById(R.id.signin_day_5);
        dayView.setTitle("Day 5");
        dayViews.add(dayView);
        dayView = (SigninDayView) root.findViewById(R.id.signin_day_6);
        dayView.setTitle("Day 6");
        dayViews.add(dayView);
        dayView = (SigninDayView) root.findViewById(R.id.signin_day_7);
        dayView.setTitle("Day 7");
        dayViews.add(dayView);

    }

    /**
     * Only stores the values. They reach the views in the next show(), so call this first.
     */
    public void setSigninData(List<SigninDay> signinDays, boolean canSignin) {
        this.signinDays = signinDays;
        this.canSignin = canSignin;
    }

    @Override
    public void show() {
        super.show();
        // 签到结果回调
        EventBusHelper.getInstance().register(this);
        // Entry i fills card i. The list is expected to hold no more than the seven cards. A
        // shorter list leaves the remaining cards unfilled.
        if (signinDays != null && signinDays.size() > 0) {
            for (int i = 0; i < signinDays.size(); i++) {
                dayViews.get(i).setData(signinDays.get(i));
            }
        }
        // The button's enabled state is worked out from canSignin again on every show().
        signinButton.setEnabled(!canSignin);
    }

    @Override
    public void dismiss() {
        // Unregisters before closing, so a sign-in result that arrives later is not delivered to a
        // closed dialog.
        EventBusHelper.getInstance().unregister(this);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_signin:
                // With no network, the request is not sent and the button stays enabled, so the
                // user can try again.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.showToast(getContext(), getContext().getString(R.string.li_room_net_error));
                } else {
                    // The button is disabled before the request, so a second tap cannot send
                    // another one while the first is pending. The outcome arrives in
                    // onEventSignInResult.
                    signinButton.setEnabled(false);
                    SignApi.requestAddSignIn();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSignInResult(GiftItem giftItem) {
        // On success, the prize dialog is built from this dialog's context and shown before this
        // dialog closes. On error, the message from the GiftItem is shown as a toast.
        if (giftItem.isSuccess()) {
            // 弹窗提示领到的礼物
            SigninPrizeDialog dialog = new SigninPrizeDialog(getContext());
            dialog.setPrize(giftItem.giftName, giftItem.giftNum, giftItem.giftImg);
            dialog.show();
        } else if (giftItem.isError()) {
            ToastUtils.showToast(getContext(), giftItem.getMessage());
        }
        // The dialog closes after a success, after an error, and after a result that is neither.
        dismiss();
    }
}
