/*
 * A view that shows one wallet balance, and whose payType picks the image and decides whether a
 * Google Pay row is shown. Tapping that row opens GooglePayActivity. The view subscribes to the
 * event bus in its constructor and then asks for the account balance, so the BalanceBean reply
 * reaches onEventBalance. It unsubscribes when it is detached from the window.
 */
package com.eldanex.live.wxapi;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.bean.BalanceBean;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.event.BalanceRequests;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeItemView extends FrameLayout implements View.OnClickListener {

    /**
     * A value of 1 selects the bean balance and hides the Google Pay row; any other value shows
     * the money balance and the row.
     */
    public int payType;
    private Context context;
    private final TextView tvWealth;
    private final ImageView ivImage;
    private final LinearLayout llGooglePay;

    public RechargeItemView(Context context, int payType) {
        super(context);
        this.payType = payType;
        this.context = context;
        View.inflate(context, R.layout.li_pay_viewpage, this);

        tvWealth = (TextView) findViewById(R.id.tv_wealth);
        ivImage = (ImageView) findViewById(R.id.iv_image);
        llGooglePay = (LinearLayout) findViewById(R.id.ll_google_pay);
        llGooglePay.setOnClickListener(this);
        // Registration comes before the balance request, so the reply event finds this view
        // subscribed.
        EventBusHelper.getDefault().register(this);
        RoomRequest.getAccountBalance();
        updateView();
    }

    private void updateView() {
        if (payType == 1) {
            ivImage.setBackgroundResource(R.drawable.li_recharge_judou);
            llGooglePay.setVisibility(View.GONE);
        } else {
            ivImage.setBackgroundResource(R.drawable.li_rechare_diamond);
            llGooglePay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_google_pay:
                this.context.startActivity(new Intent(this.context, GooglePayActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBalance(BalanceBean event) {
        if (event.isSuccess()) {
            Logger2.log("PayView", payType + "onEventBalance(),SUCCESS!");
            if (payType == 1) {
                tvWealth.setText(event.beanBalance);
            } else {
                tvWealth.setText(event.moneyBalance);
            }
        } else if (event.getErrorCode() == 200300) {
            EventBusHelper.getDefault().post(new BalanceRequests.LoginRequiredEvent());
        } else {
            Logger2.log("PayView", payType + "onEventBalance(),ERR,errcode:" + event.getErrorCode());
        }
    }


}
