package com.eldanex.live.sdk.ui.gift;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.RoomParams;
import com.eldanex.live.sdk.adapter.ViewPageAdapter;
import com.eldanex.live.sdk.bean.Gift;
import com.eldanex.live.sdk.bean.GiftListResponse;
import com.eldanex.live.sdk.bean.SelectedGift;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.sdk.room.event.RoomEvents;
import com.eldanex.live.sdk.storage.GiftCache;
import com.eldanex.live.sdk.upload.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The room's gift tab: the common gifts of GiftCache, eight per page. A tapped gift is selected;
 * Send posts it (after the network and balance checks) and opens the combo sender, whose every
 * send posts the gift again with the running combo count. The combo ends when its 10 s countdown
 * runs out without a tap.
 */
public class GiftPanel extends BasePanel implements View.OnClickListener,
        GiftSendView.GiftSendCallback, GiftSendView.GiftSendCountdownCallback {

    private RoomParams roomParams;
    private final ArrayList<ImageView> dots = new ArrayList<>();
    private final ArrayList<GiftPageLayout> pages = new ArrayList<>();
    private ViewPageAdapter pageAdapter;
    private int currentPage;
    private TextView moneyText;
    private GiftSendView sendView;
    private Gift selectedGift;
    private boolean dataLoaded;
    private CountDownTimer countDownTimer;

    public GiftPanel(Context context) {
        super(context);
        initView();
    }

    public GiftPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflatePanel();
        moneyText = (TextView) findViewById(R.id.tv_money);
        sendView = (GiftSendView) findViewById(R.id.room_gift_send_view);
        sendView.setGiftSendCallback(this);
        sendView.setGiftSendCountdownCallback(this);
        findViewById(R.id.room_gift_send).setOnClickListener(this);
        findViewById(R.id.tv_recharge).setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (dots.size() > 1) {
                    dots.get(currentPage).setImageResource(R.drawable.li_gift_dialog_ic_dot_gray);
                    dots.get(position).setImageResource(R.drawable.li_gift_dialog_ic_dot_light);
                }
                currentPage = position;
            }
        });
        countDownTimer = new CountDownTimer(10000, 330) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendView.setCountDownText(getResources().getString(R.string.li_room_tip_continuous_click) + "\n" + (millisUntilFinished / 330L));
            }

            @Override
            public void onFinish() {
                sendView.hideCountdown();
            }
        };
    }

    public void setRoomParams(RoomParams params) {
        this.roomParams = params;
    }

    public void setMoney(String money) {
        moneyText.setText(money);
    }

    /**
     * Builds the pages from the cache once; without cached gifts it asks the cache to reload and
     * the pages follow with the GiftListResponse.
     */
    @Override
    public void loadData() {
        if (dataLoaded) {
            return;
        }
        ArrayList<Gift> gifts = GiftCache.getInstance().getCommonGifts();
        if (gifts != null && !gifts.isEmpty()) {
            loadGifts(gifts);
        } else {
            GiftCache.getInstance().reload();
        }
    }

    private void loadGifts(ArrayList<Gift> gifts) {
        dataLoaded = true;
        pages.clear();
        for (int start = 0; start < gifts.size(); start += 8) {
            GiftPageLayout page = new GiftPageLayout(getContext());
            List<Gift> items = new ArrayList<>(gifts.subList(start, Math.min(start + 8, gifts.size())));
            page.setGifts(items, start / 8);
            pages.add(page);
        }
        pageAdapter = showPages(viewPager, pages, dotContainer, dots);
        currentPage = 0;
    }

    /**
     * Moves the highlight of page/slot (index / 8, index % 8) in the cache list.
     */
    private void markSelected(Gift gift, boolean selected) {
        if (gift == null) {
            return;
        }
        gift.isSelected = selected;
        int index = GiftCache.getInstance().getCommonGifts().indexOf(gift);
        if (index >= 0 && index / 8 < pages.size()) {
            pages.get(index / 8).refreshItem(index % 8);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGiftSelect(SelectedGift message) {
        // A new choice ends a running combo of the previous gift.
        if (message.gift != null && message.gift != selectedGift) {
            sendView.cancel();
            markSelected(selectedGift, false);
            selectedGift = message.gift;
            markSelected(selectedGift, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGiftList(GiftListResponse response) {
        if (response.isSuccess() && response.normalGifts != null && response.normalGifts.size() > 0) {
            dataLoaded = false;
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.room_gift_send) {
            sendGift();
        } else if (v.getId() == R.id.tv_recharge) {
            EventBusHelper.getInstance().post(new BalanceRequests.GuardRechargeRequest());
        }
    }

    /**
     * Network first, then the balance: a price above the coin balance opens the recharge dialog.
     */
    private void sendGift() {
        if (selectedGift == null) {
            ToastUtils.showToast(getContext(), getContext().getString(R.string.li_room_please_choose_gift));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showToast(getContext(), R.string.li_room_network_unreachable, true);
            return;
        }
        int balance = 0;
        try {
            balance = Integer.parseInt(LiveSdkManager.getInstance().getCoin());
        } catch (Exception e) {
        }
        if (selectedGift.price > balance) {
            DialogHelper.showDefaultRechargeDialog(getContext());
            return;
        }
        sendView.start(1);
    }

    @Override
    public void onGiftSent(int number) {
        if (selectedGift != null) {
            EventBusHelper.getInstance().post(new RoomEvents.SendGiftEvent(0L, selectedGift, number, sendView.getCombo()));
        }
    }

    @Override
    public void onSendCancelled() {
    }

    @Override
    public void onSendStarted() {
        sendLayout.setVisibility(View.GONE);
        sendView.setCountDownText(getResources().getString(R.string.li_room_tip_continuous_click) + "\n30");
    }

    @Override
    public void startCountdown() {
        countDownTimer.cancel();
        countDownTimer.start();
    }

    @Override
    public void cancelCountdown() {
        countDownTimer.cancel();
    }

    @Override
    public void onSendEnded() {
        sendLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void reset() {
        sendView.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
    }
}
