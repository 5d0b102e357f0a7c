/*
 * Bottom-anchored gift sheet for a live room with three tabs, each backed by a panel, of which
 * only one is visible at a time. show() registers the dialog on the event bus, opens the gift tab
 * and fires the balance and package-list requests. The answers come back as BalanceBean and
 * MyPackageGiftsResponse events handled on the main thread. currentTab and currentPanel hold the
 * visible pair, and switchTab swaps them; every tab click and show() go through it. dismiss()
 * unregisters from the bus and resets the visible panel, so each show is meant to be paired with a
 * dismiss.
 */
package com.eldanex.live.sdk.ui.gift.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.DateFormatUtils;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.model.MyPackageGiftsResponse;
import com.eldanex.live.request.SignApi;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.RoomParams;
import com.eldanex.live.sdk.bean.BalanceBean;
import com.eldanex.live.sdk.bean.Gift;
import com.eldanex.live.sdk.gift.PanelStub;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.sdk.ui.gift.BasePanel;
import com.eldanex.live.sdk.ui.gift.EffectsPanel;
import com.eldanex.live.sdk.ui.gift.GiftPanel;
import com.eldanex.live.sdk.ui.gift.PackageGiftPanel;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼物对话框
 */
public class GiftDialog extends Dialog implements View.OnClickListener {
	private View contentView;
	private RoomParams roomParams;
	/**
	 * Issues the account balance request in show(); the balance itself arrives later as a
	 * BalanceBean event.
	 */
	private RoomRequest giftManager = new PanelStub();
	private RadioButton giftTab;
	private RadioButton effectTab;
	private GiftPanel giftPanel;
	private EffectsPanel effectsPanel;
	/**
	 * Null until the first switchTab call; show() makes that call with the gift tab.
	 */
	private BasePanel currentPanel;
	private RadioButton currentTab;
    private RadioButton packageGiftTab;
    private PackageGiftPanel packageGiftPanel;
    private View packageGiftIndicator;


    public GiftDialog(Activity context, RoomParams roomParams) {
		super(context, R.style.li_giftDialog);
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.roomParams = roomParams;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("GiftDialog", "CLASS GiftDialog,FUNC onCreate(),RUN...");
		super.onCreate(savedInstanceState);
		// Inflated without a parent; the window size and position are then set explicitly once the
		// views are wired.
		contentView = LayoutInflater.from(getContext()).inflate(R.layout.li_dialog_gift, null);
		try {
			this.setContentView(contentView);
		} catch (Exception e) {
		}
		initViews(contentView);
		// Full width and content height, pinned to the bottom edge with no background dim.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		WindowManager.LayoutParams layout = this.getWindow().getAttributes();
		layout.gravity = Gravity.BOTTOM;
		layout.alpha = 1F;
		layout.dimAmount = 0F;
		this.getWindow().setAttributes(layout);
	}

	/**
	 * 初始化页面
	 */
	private void initViews(View contentView) {
		Log.d("GiftDialog", "CLASS GiftDialog,FUNC init(),RUN...");
		giftTab = (RadioButton) contentView.findViewById(R.id.rb_tab_gift);
		effectTab = (RadioButton) contentView.findViewById(R.id.rb_tab_effect);
		packageGiftTab = (RadioButton) contentView.findViewById(R.id.rb_tab_package_gift);



		contentView.findViewById(R.id.view_blank).setOnClickListener(this);
		giftTab.setOnClickListener(this);
		effectTab.setOnClickListener(this);
        packageGiftTab.setOnClickListener(this);
		giftPanel = (GiftPanel) contentView.findViewById(R.id.gift_panel);
		effectsPanel = (EffectsPanel) contentView.findViewById(R.id.effect_panel);
        packageGiftPanel = (PackageGiftPanel) contentView.findViewById(R.id.package_gift_panel);
		// Only the gift and effects panels receive the room params, both here and in
		// setRoomParams.
		giftPanel.setRoomParams(roomParams);
		effectsPanel.setRoomParams(roomParams);
        packageGiftIndicator =contentView.findViewById(R.id.v_package_gift_indicator);
	}

	/**
	 * 设置房间信息
	 */
	public void setRoomParams(RoomParams roomParams) {
		this.roomParams = roomParams;
		// The null checks allow this to be called before onCreate has inflated the panels;
		// initViews then hands the stored value over.
		if(giftPanel != null){
			giftPanel.setRoomParams(this.roomParams);
		}
		if(effectsPanel != null){
			effectsPanel.setRoomParams(this.roomParams);
		}
	}

	public void show() {
		this.getWindow().setWindowAnimations(R.style.dialogAnim);
		super.show();
		// By this point super.show() has run onCreate on the first show, so the panels the event
		// handlers touch already exist.
		EventBusHelper.getInstance().register(this);
		// A source of 1 hides the effects tab, and any other value shows it again, since the same
		// dialog can be shown more than once.
		if (roomParams.source == 1) {
			effectTab.setVisibility(View.GONE);
		} else {
			effectTab.setVisibility(View.VISIBLE);
		}
		// Each show starts on the gift tab, replacing whatever tab was open before.
		switchTab(1111);
        giftManager.getAccountBalance();
        SignApi.requestPackageList();
	}

	public void dismiss() {
		this.getWindow().setWindowAnimations(R.style.dialogAnim);
		// Balances the register in show(), so the event bus holds no reference to a closed dialog.
		EventBusHelper.getInstance().unregister(this);
		if (currentPanel != null) {
			// Resets the visible panel; switchTab has already reset the others as they were
			// hidden.
			currentPanel.reset();
		}
		super.dismiss();
	}

	public void onClick(View view) {
		// Taps on the blank view close the dialog; the checks are independent, so exactly one
		// branch matches a given view id.
		if (view.getId() == R.id.view_blank) {
			this.dismiss();
		}
		if (view.getId() == R.id.rb_tab_gift) {
			switchTab(1111);
		}
		if (view.getId() == R.id.rb_tab_effect) {
			switchTab(2222);
		}
        if (view.getId() == R.id.rb_tab_package_gift) {
            switchTab(3333);
        }
	}

	/**
	 * 切换Tab：1111 礼物，2222 特效，3333 背包
	 */
	public void switchTab(int tabId) {
		// Hides and resets the old panel before the new one is picked; choosing the same tab again
		// reloads it.
		if (currentPanel != null) {
            currentPanel.setVisibility(View.GONE);
			currentPanel.reset();
		}
		if (currentTab != null) {
			currentTab.setChecked(false);
		}
		if (tabId == 1111) {
			currentTab = giftTab;
			currentPanel = giftPanel;
		}
		if (tabId == 2222) {
			currentTab = effectTab;
			currentPanel = effectsPanel;
		}
        if (tabId == 3333) {
            currentTab = packageGiftTab;
            currentPanel = packageGiftPanel;
        }
		// An id outside the three known ones leaves currentTab and currentPanel unchanged, so the
		// previous pair is shown and reloaded again.
		currentPanel.setVisibility(View.VISIBLE);
		currentPanel.loadData();
		currentTab.setChecked(true);
	}

	/**
	 * 余额更新
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventUserBalance(BalanceBean balanceBean) {
		Logger2.info("GiftDialog", "onEventUserBalance()");
		// Stores the balance string in LiveSdkManager and pushes it to the gift and effects
		// panels. Error code 200300 posts a LoginRequiredEvent instead, and other failures are
		// ignored.
		if (balanceBean.isSuccess()) {
			String money = balanceBean.moneyBalance;
			LiveSdkManager.getInstance().setCoin(money);
			giftPanel.setMoney(balanceBean.moneyBalance);
			effectsPanel.setMoney(balanceBean.moneyBalance);
		} else if (balanceBean.getErrorCode() == 200300) {
			EventBusHelper.getInstance().post(new BalanceRequests.LoginRequiredEvent());
		}
	}


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserPackageGifts(MyPackageGiftsResponse message) {
        if (message.isSuccess()) {
            updatePackageIndicator(message.packages);
        }
    }
    /**
     * Shows the dot on the package tab if any package gift expires within three days. A deadline
     * 2.5 days away gives day 2, plus 1 for the remainder, making 3, which shows the dot. A
     * deadline 3 days and 1 ms away gives 4, which does not. Expired items (gap 0 or less) never
     * count, and a null list leaves the dot as it was.
     */
    private void updatePackageIndicator(ArrayList<Gift> packages) {
        if (packages != null) {
            boolean showPoint = false;
            for (Gift packageItem: packages) {
                long deadline = DateFormatUtils.toMillis(packageItem.deadline);
                long gap = deadline - System.currentTimeMillis();
                if (gap > 0) {
                    // 86,400,000 ms per day; the remainder check below rounds up to whole days.
                    long day = gap / (24 * 60 * 60 * 1000);
                    if (gap % (24 * 60 * 60 * 1000) > 0) {
                        day += 1;
                    }
                    if (day <= 3) {
                        showPoint = true;
                        break;
                    }
                }

            }
            if (showPoint) {
                packageGiftIndicator.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE hides the dot while keeping its space in the layout.
                packageGiftIndicator.setVisibility(View.INVISIBLE);

            }
        }
    }
}
