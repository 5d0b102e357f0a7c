/*
 * Effects tab of the gift area. It shows the cached common gifts in pages of eight, tracks one
 * selected gift and sends it through the event bus. Data comes in by two routes: straight from
 * GiftCache in loadData, or after a reload through a GiftListResponse event delivered while the
 * view is attached. Both routes end in loadEffects, which rebuilds the pages, the dots and the
 * default selection. Selection is held in selectedEffect and in each Gift's isSelected flag, and
 * selectEffect turns a gift's cache index into a page and cell to redraw.
 */
package com.eldanex.live.sdk.ui.gift;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.RoomParams;
import com.eldanex.live.sdk.adapter.ViewPageAdapter;
import com.eldanex.live.sdk.bean.Gift;
import com.eldanex.live.sdk.bean.GiftListResponse;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.sdk.room.event.RoomEvents;
import com.eldanex.live.sdk.storage.GiftCache;
import com.eldanex.live.sdk.upload.DialogHelper;
import com.eldanex.live.sdk.upload.RoomLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EffectsPanel extends BasePanel implements View.OnClickListener, EffectsAdapter.OnEffectSelectListener {

	private RoomParams mParams;
	private ViewPager viewPager;
	private ArrayList<EffectsPageLayout> pageLayouts;
	private LinearLayout indicatorContainer;
	ArrayList<ImageView> indicatorViews;
	private TextView sendButton;
	private ImageView moneyIcon;
	private TextView moneyText;
	private TextView rechargeButton;

	ViewPageAdapter pageAdapter;

	/**
	 * Set true at the start of loadEffects. Once it is true, loadData only reapplies the current
	 * selection and does not rebuild the pages.
	 */
	private boolean dataLoaded = false;

	private Gift selectedEffect;

	/**
	 * Reset to 0 each time the pages are rebuilt.
	 */
	int currentPage;

	public EffectsPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public EffectsPanel(Context context) {
		super(context);
		initView();
	}

	public void setRoomParams(RoomParams params) {
		mParams = params;
	}

	private void initView() {
		inflate(getContext(), R.layout.li_layout_effects_panel, this);
		viewPager = (ViewPager) findViewById(R.id.view_pager_effects);
		indicatorContainer = (LinearLayout) findViewById(R.id.ll_view_pager_indicator_container);
		sendButton = (TextView) findViewById(R.id.tv_effects_send);
		moneyIcon = (ImageView) findViewById(R.id.iv_money_icon);
		moneyText = (TextView) findViewById(R.id.tv_money);
		rechargeButton = (TextView) findViewById(R.id.tv_recharge);
		sendButton.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
	}

	public void setMoney(String money) {
		if (moneyText != null) {
			moneyText.setText(money);
		}
	}

	/**
	 * Rebuilds every page from GiftCache's common gifts. It reuses the pageLayouts list but always
	 * creates new page views and a new adapter, then redraws the dots and selects the first gift.
	 */
	private void loadEffects() {
		dataLoaded = true;
		if (pageLayouts == null) {
			pageLayouts = new ArrayList<>();
		} else {
			pageLayouts.clear();
		}
		ArrayList<Gift> allEffects = GiftCache.getInstance().getCommonGifts();
		// Ceiling of size / 8. For 17 gifts, 17 % 8 = 1, so the count is 17 / 8 + 1 = 3 pages; 16
		// gifts give exactly 2.
		int pageNum = allEffects.size() % 8 == 0 ? allEffects.size() / 8 : allEffects.size() / 8 + 1;
		for (int i = 0; i < pageNum; i++) {
			EffectsPageLayout pageLayout = new EffectsPageLayout(getContext());
			pageLayout.setOnEffectSelectListener(this);
			int startIndex = i * 8;
			int endIndex = (i + 1) * 8;
			// Clamps the last page. With 17 gifts, page 2 would span 16 to 24 and is cut back to
			// 17, so it holds one gift.
			if (endIndex > allEffects.size()) {
				endIndex = allEffects.size();
			}
			// Each page gets its own list, but the Gift objects are shared with the cache list, so
			// an isSelected flag set through either one is the same flag.
			List<Gift> items = new ArrayList<>(endIndex - startIndex);
			for (int j = startIndex; j < endIndex; j++) {
				items.add(allEffects.get(j));
			}
			pageLayout.setEffects(items, i);
			pageLayouts.add(pageLayout);
		}
		pageAdapter = new ViewPageAdapter(pageLayouts);
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(new EffectsPagePageListener(this));

		// Must come after the adapter is set, because updateIndicators reads the page count from
		// pageAdapter.
		updateIndicators();

		currentPage = 0;

		//默认选中前8个中的第一个
		selectedEffect = allEffects.get(0);
		// Marks the first cached gift and redraws its cell on page 0. This relies on pageLayouts
		// having just been filled above.
		selectEffect(selectedEffect, true);

		updateSendButton();
	}

	/**
	 * Rebuilds the page dots: none for fewer than two pages, otherwise one 5 dp dot per page with
	 * a 5 dp left margin and the first one lit. The views are kept in indicatorViews.
	 */
	private void updateIndicators() {
		indicatorContainer.removeAllViews();
		if (pageAdapter != null && pageAdapter.getCount() >= 2) {
			int count = pageAdapter.getCount();
			int indicatorSize = NetworkUtils.dpToPx(getContext(), 5);
			indicatorViews = new ArrayList<ImageView>(count);
			for (int i = 0; i < count; i++) {
				ImageView indicator = new ImageView(getContext());
				LiveSdkManager.getInstance().getApplication();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
				params.setMargins(indicatorSize, 0, 0, 0);
				indicator.setLayoutParams(params);
				if (i == 0) {
					indicator.setImageResource(R.drawable.li_gift_dialog_ic_dot_light);
				} else {
					indicator.setImageResource(R.drawable.li_gift_dialog_ic_dot_gray);
				}
				indicatorViews.add(indicator);
				indicatorContainer.addView(indicator, i);
			}
		}
	}

	/**
	 * Send is enabled exactly when a gift is selected.
	 */
	private void updateSendButton() {
		if (selectedEffect == null) {
			sendButton.setEnabled(false);
		} else {
			sendButton.setEnabled(true);
		}
	}

	/**
	 * Sets the gift's isSelected flag and redraws its cell. If the gift is null or not in the
	 * cache it only logs. For cache index 13, the page is 13 / 8 = 1 and the cell is 13 % 8 = 5.
	 */
	private void selectEffect(Gift effect, boolean isSelected) {
		int index = indexOfEffect(effect);
		if (index == -1) {
			Logger2.log("EffectsPanel", "未找到特效");
			return;
		}

		//更新数据
		effect.isSelected = isSelected;
		//更新页序
		int page = index / 8;
		//更新页内序
		int position = index % 8;

		pageLayouts.get(page).refreshItem(position);

	}

	/**
	 * Linear search by equals over the current common gifts. Returns -1 for a null gift, for a
	 * null or empty cache list, and when nothing matches.
	 */
	private int indexOfEffect(Gift effect) {
		ArrayList<Gift> effects = GiftCache.getInstance().getCommonGifts();
		if (effect != null && effects != null && effects.size() != 0) {
			for (int i = 0; i < effects.size(); i++) {
				if (effect.equals(effects.get(i))) {
					return i;
				}
			}
		} else {
			return -1;
		}
		return -1;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_effects_send) {
			if (selectedEffect == null) {
				//未选中特效
				return;
			} else {
				sendGift();
			}
		}
		if (id == R.id.tv_recharge) {
			openRecharge();
		}
	}

	/**
	 * Posts SendGiftEvent with the fixed arguments 0L, 1 and 0 only when the network is up and the
	 * price fits the balance. Otherwise it shows a toast or the recharge dialog.
	 */
	private void sendGift() {
		if (selectedEffect == null) {
			ToastUtils.showToast(getContext(), getContext().getString(R.string.li_room_please_choose_gift));
		} else {
			if (!NetworkUtils.isNetworkAvailable(getContext())) {
				if (getContext() != null) {
					ToastUtils.showToast(getContext(), R.string.li_room_network_unreachable, true);
				}
				return;
			}

			// A coin string that does not parse as an int leaves the balance at 0, so any gift
			// with a positive price opens the recharge dialog.
			int balance = 0;
			try {
				balance = Integer.parseInt(LiveSdkManager.getInstance().getCoin());
			} catch (Exception e) {
			}

			// A price equal to the balance is allowed. At price 100 with 100 coins the gift is
			// sent; with 99 coins the recharge dialog opens.
			if (selectedEffect.price > balance) {
				DialogHelper.showDefaultRechargeDialog(getContext());
				return;
			}

			EventBusHelper.getInstance().post(new RoomEvents.SendGiftEvent(0L, selectedEffect, 1, 0));
		}
	}

	private void openRecharge() {
		EventBusHelper.getInstance().post(new BalanceRequests.GuardRechargeRequest());
	}

	/**
	 * Runs on the main thread because it touches views. It rebuilds the pages on every successful
	 * response with a non-empty normalGifts list, even when pages already exist.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventGiftList(GiftListResponse response) {
		if (response.isSuccess()) {
			if (response.normalGifts != null && response.normalGifts.size() > 0) {
				loadEffects();
			}
		}
	}

	/**
	 * The panel is registered only while attached, so a reload started by loadData fills the panel
	 * only if its response arrives before the panel is detached.
	 */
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

	@Override
	public void loadData() {
		if (dataLoaded) {//已经请求过数据
			RoomLog.logGeneral("EffectsPanel", "已加载过数据，初始化选中特效");
			selectEffect(selectedEffect, true);
			return;
		} else {
			RoomLog.logGeneral("EffectsPanel", "未加载过数据");
			ArrayList<Gift> effects = GiftCache.getInstance().getCommonGifts();
			if (effects != null && !effects.isEmpty()) {
				RoomLog.logGeneral("EffectsPanel", "有特效数据，加载特效数据");
				loadEffects();
			} else {
				RoomLog.logGeneral("EffectsPanel", "没有特效数据，请求特效数据");
				GiftCache.getInstance().reload();
			}
		}
	}

	@Override
	public void reset() {
	}

	@Override
	public void onEffectSelected(Gift effect) {
		// Ignores null and a repeat of the current pick. Otherwise it clears the old gift's flag
		// and cell first, then marks the new gift.
		if (effect != null && effect != selectedEffect) {
			//取消选择前一个
			selectEffect(selectedEffect, false);

			//选择后一个
			selectedEffect = effect;
			selectEffect(selectedEffect, true);

			updateSendButton();
		}
	}

}
