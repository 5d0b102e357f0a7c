package com.eldanex.live.sdk.ui.gift;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.model.MyPackageGiftsResponse;
import com.eldanex.live.sdk.adapter.ViewPageAdapter;
import com.eldanex.live.sdk.bean.Gift;
import com.eldanex.live.sdk.room.event.RoomEvents;
import com.eldanex.live.sdk.storage.GiftCache;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The package tab: gifts the user owns (GiftCache's package list), eight per page. Sending works
 * as in GiftPanel, with a combo sender whose countdown (PackageGiftCountdownTimer) this panel
 * keeps; each send is taken off the gift's amount, and a gift used up leaves its page.
 */
public class PackageGiftPanel extends BasePanel implements View.OnClickListener,
        PackageGiftAdapter.OnGiftSelectListener {

    ViewPageAdapter pageAdapter;
    ArrayList<View> dots = new ArrayList<>();
    int currentPage;
    GiftSendView countdownView;
    CountDownTimer countDownTimer;
    boolean counting;
    /** Sends in the running combo. */
    int sendCount;
    /** Gifts of the last send not yet posted and taken off the amount. */
    int pendingNumber;

    private final ArrayList<PackageGiftPageLayout> pages = new ArrayList<>();
    private Gift selectedGift;

    public PackageGiftPanel(Context context) {
        super(context);
        initView();
    }

    public PackageGiftPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflatePanel();
        findViewById(R.id.tv_money).setVisibility(View.GONE);
        findViewById(R.id.tv_recharge).setVisibility(View.INVISIBLE);
        findViewById(R.id.room_gift_send).setOnClickListener(this);
        countdownView = (GiftSendView) findViewById(R.id.room_gift_send_view);
        countdownView.setGiftSendCallback(new PackageGiftSendCallback(this));
        countdownView.setGiftSendCountdownCallback(new PackageGiftCountdownCallback(this));
        countDownTimer = new PackageGiftCountdownTimer(this, 10000, 330);
        viewPager.addOnPageChangeListener(new PackageGiftPageChangeListener(this));
    }

    @Override
    public void loadData() {
        ArrayList<Gift> gifts = GiftCache.getInstance().getMyPackageGifts();
        if (gifts != null) {
            loadGifts(gifts);
        }
    }

    private void loadGifts(ArrayList<Gift> gifts) {
        selectedGift = null;
        pages.clear();
        for (int start = 0; start < gifts.size(); start += 8) {
            PackageGiftPageLayout page = new PackageGiftPageLayout(getContext());
            page.setOnGiftSelectListener(this);
            List<Gift> items = new ArrayList<>(gifts.subList(start, Math.min(start + 8, gifts.size())));
            page.setData(items, start / 8);
            pages.add(page);
        }
        pageAdapter = showPages(viewPager, pages, dotContainer, dots);
        currentPage = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserPackageGifts(MyPackageGiftsResponse message) {
        if (message.isSuccess()) {
            loadGifts(message.packages);
        }
    }

    @Override
    public void onGiftSelected(Gift gift) {
        if (gift == null || gift == selectedGift) {
            return;
        }
        countdownView.cancel();
        setSelected(selectedGift, false);
        selectedGift = gift;
        setSelected(selectedGift, true);
    }

    private void setSelected(Gift gift, boolean selected) {
        if (gift == null) {
            return;
        }
        gift.isSelected = selected;
        for (PackageGiftPageLayout page : pages) {
            int index = page.getData().indexOf(gift);
            if (index >= 0) {
                page.refreshItem(index);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.room_gift_send) {
            return;
        }
        if (selectedGift == null || selectedGift.amount <= 0) {
            ToastUtils.showToast(getContext(), getContext().getString(R.string.li_room_please_choose_gift));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showToast(getContext(), R.string.li_room_network_unreachable, true);
            return;
        }
        sendCount = 0;
        countdownView.start(1);
    }

    /**
     * Posts the pending send and takes it off the gift's amount (never below 0). A gift used up
     * leaves its page and ends the combo.
     */
    void refresh() {
        if (selectedGift == null || pendingNumber <= 0) {
            return;
        }
        int number = Math.min(pendingNumber, selectedGift.amount);
        pendingNumber = 0;
        if (number <= 0) {
            return;
        }
        EventBusHelper.getInstance().post(new RoomEvents.SendGiftEvent(0L, selectedGift, number, sendCount));
        selectedGift.amount -= number;
        for (PackageGiftPageLayout page : pages) {
            int index = page.getData().indexOf(selectedGift);
            if (index < 0) {
                continue;
            }
            if (selectedGift.amount > 0) {
                page.refreshItem(index);
            } else {
                page.removeItem(index);
                selectedGift = null;
                countdownView.hideCountdown();
            }
            break;
        }
    }

    @Override
    public void reset() {
        countdownView.cancel();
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
