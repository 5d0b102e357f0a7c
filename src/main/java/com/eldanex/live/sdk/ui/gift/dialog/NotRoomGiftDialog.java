/*
 * Abstract bottom-sheet gift picker for use outside a room; subclasses complete it with
 * sendGiftRequest and onGiftSent. onStart registers on the event bus, builds pages of eight gifts
 * from GiftCache or asks the cache to reload, and requests the balance. The reload and balance
 * answers arrive as GiftListResponse and BalanceBean events on the main thread. Gift taps come in
 * as SelectedGift events, and a gift's position in the cache list maps to a page and slot by
 * dividing by eight. sendGift checks the selection, network and coin balance before calling the
 * subclass hooks, and onStop unregisters from the bus.
 */
package com.eldanex.live.sdk.ui.gift.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.SdkConfig;
import com.eldanex.live.sdk.adapter.ViewPageAdapter;
import com.eldanex.live.sdk.bean.BalanceBean;
import com.eldanex.live.sdk.bean.Gift;
import com.eldanex.live.sdk.bean.GiftListResponse;
import com.eldanex.live.sdk.bean.SelectedGift;
import com.eldanex.live.sdk.gift.PanelStub;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.sdk.storage.GiftCache;
import com.eldanex.live.sdk.ui.gift.NotRoomGiftPageLayout;
import com.eldanex.live.sdk.upload.DialogHelper;
import com.eldanex.live.sdk.upload.RoomLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间外的礼物对话框
 */
public abstract class NotRoomGiftDialog extends Dialog implements View.OnClickListener {

	/**
	 * Rebuilt by showGiftPages; page i holds cache indices 8*i up to 8*i+7.
	 */
	private ArrayList<NotRoomGiftPageLayout> pages;
	/**
	 * Read by subclasses when sending and by GiftSelectRunnable when applying the delayed
	 * highlight.
	 */
	protected Gift selectedGift;

	/**
	 * The chip currently highlighted; onStart sets it to number1Text before setGiftCount first
	 * touches it.
	 */
	private TextView selectedNumberView;
	/**
	 * Starts at 1, and the chips only ever set it to 1, 5, 20 or 50.
	 */
	protected int giftCount = 1;
	
	private ViewPager viewPager;
	private LinearLayout indicatorContainer;
	private TextView moneyText;
	private TextView rechargeText;
	private TextView sendText;
	private HorizontalScrollView numberScrollView;
	private TextView number1Text;
	private TextView number11Text;
	private TextView number99Text;
	private TextView number520Text;

	private View contentView;
	/**
	 * Package-private, like the next two fields, so GiftPageChangeListener can read the page count
	 * and move the highlighted dot.
	 */
	ViewPageAdapter pageAdapter;
	int currentPage;
	ArrayList<ImageView> indicatorDots;
	/**
	 * Issues the balance request in loadGiftData; the reply comes back as a BalanceBean event.
	 */
	private RoomRequest giftManager = new PanelStub();

	public NotRoomGiftDialog(Activity context) {
		super(context, R.style.li_giftDialog);
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("NotRoomGiftDialog", "CLASS NotRoomGiftDialog,FUNC onCreate(),RUN...");
		super.onCreate(savedInstanceState);
		// Inflated without a parent; the window is then sized to full width and content height at
		// the bottom, with no dim.
		contentView = LayoutInflater.from(getContext()).inflate(R.layout.li_layout_not_room_gift, null);
		try {
			this.setContentView(contentView);
		} catch (Exception e) {
		}
		initViews(contentView);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		WindowManager.LayoutParams layout = this.getWindow().getAttributes();
		layout.gravity = Gravity.BOTTOM;
		layout.alpha = 1F;
		layout.dimAmount = 0F;
		this.getWindow().setAttributes(layout);
	}

	private void initViews(View view) {
		viewPager = (ViewPager) view.findViewById(R.id.view_pager_gift);
		indicatorContainer = (LinearLayout) view.findViewById(R.id.ll_view_pager_indicator_container);
		moneyText = (TextView) view.findViewById(R.id.tv_money);
		rechargeText = (TextView) view.findViewById(R.id.tv_recharge);
		rechargeText.setOnClickListener(this);
		sendText = (TextView) view.findViewById(R.id.tv_send);
		numberScrollView = (HorizontalScrollView) view.findViewById(R.id.hsv_topic_gift_number_container);
		number1Text = (TextView) view.findViewById(R.id.tv_gift_number_1);
		number11Text = (TextView) view.findViewById(R.id.tv_gift_number_11);
		number99Text = (TextView) view.findViewById(R.id.tv_gift_number_99);
		number520Text = (TextView) view.findViewById(R.id.tv_gift_number_520);
		sendText.setOnClickListener(this);
		number1Text.setOnClickListener(this);
		number11Text.setOnClickListener(this);
		number99Text.setOnClickListener(this);
		number520Text.setOnClickListener(this);
	}

	public void show() {
		this.getWindow().setWindowAnimations(R.style.dialogAnim);
		super.show();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with the unregister in onStop, so the dialog receives events only while started.
		EventBusHelper.getInstance().register(this);
		ArrayList<Gift> gifts = GiftCache.getInstance().getCommonGifts();
		// Cached gifts are shown at once. Otherwise the cache is asked to reload, and pages are
		// built when a successful GiftListResponse arrives.
		if (gifts != null && !gifts.isEmpty()) {
			RoomLog.logGeneral("NotRoomGiftDialog", "有礼物数据，加载礼物数据");
			showGiftPages();
		} else {
			RoomLog.logGeneral("NotRoomGiftDialog", "没有礼物数据，请求礼物数据");
			GiftCache.getInstance().reload();
		}
		// Only the first start needs this; later starts keep the last highlighted chip, which
		// setGiftCount(1) then moves back to the first chip.
		if (selectedNumberView == null) {
			selectedNumberView = number1Text;
		}
		// Resets the count and its highlighted view to 1; setGiftCount acts only when the count changes.
		setGiftCount(1);
		loadGiftData();
	}

	/**
	 * 加载数据
	 */
	public void loadGiftData() {
		// moneyText and the stored coin update only when the BalanceBean event arrives.
		giftManager.getAccountBalance();
	}

	@Override
	protected void onStop() {
		super.onStop();
		EventBusHelper.getInstance().unregister(this);
	}

	@Override
	public void dismiss() {
		this.getWindow().setWindowAnimations(R.style.dialogAnim);
		super.dismiss();
	}

	/**
	 * 显示礼物列表，每页 8 个
	 */
	private void showGiftPages() {
		if (pages == null) {
			pages = new ArrayList<NotRoomGiftPageLayout>();
		} else {
			pages.clear();
		}
		final ArrayList<Gift> gifts = GiftCache.getInstance().getCommonGifts();
		// Rounds up to whole pages: 17 gifts give 17 % 8 = 1, so 17 / 8 + 1 = 3 pages, the last
		// holding only index 16.
		int pageCount = gifts.size() % 8 == 0 ? gifts.size()
				/ 8 : gifts.size() / 8 + 1;
		int startIndex;
		int endIndex;
		for (int i = 0; i < pageCount; i++) {
			NotRoomGiftPageLayout page = new NotRoomGiftPageLayout(getContext());
			startIndex = i * 8;
			endIndex = (i + 1) * 8;
			// Clamps the last page's end to the list size, so that page may hold fewer than eight
			// gifts.
			endIndex = endIndex > gifts.size() ? gifts.size() : endIndex;
			List<Gift> dataset = new ArrayList<Gift>(endIndex - startIndex);
			while (startIndex < endIndex) {
				dataset.add(gifts.get(startIndex));
				startIndex++;
			}
			page.setData(dataset, i);
			pages.add(page);
		}
		// Each rebuild replaces any previous adapter and page listener.
		pageAdapter = new ViewPageAdapter(pages);
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(new GiftPageChangeListener(this));
		buildIndicators();
		// Back to the first page, matching the first dot that buildIndicators lights.
		currentPage = 0;
		// The first cached gift becomes the selection; its highlight is applied later by
		// scheduleFirstPageSelect.
		selectedGift = gifts.get(0);
		scheduleFirstPageSelect();
	}

	/**
	 * 显示分页符
	 */
	private void buildIndicators() {
		if (pageAdapter != null) {
			indicatorContainer.removeAllViews();
			// With one page or none, the container stays empty and indicatorDots is not rebuilt;
			// GiftPageChangeListener checks the same count before touching the dots.
			if (pageAdapter.getCount() < 2) {
				return;
			}
			int count = pageAdapter.getCount();
			indicatorDots = new ArrayList<ImageView>(count);
			for (int i = 0; i < count; i++) {
				ImageView imgView = new ImageView(getContext());
				LiveSdkManager.getInstance().getApplication();
				// Each dot is a 5 dp square with a 5 dp left margin.
				int imgWidth = NetworkUtils.dipToPx(getContext(), 5);
				int imgRightMargin = NetworkUtils.dipToPx(getContext(), 5);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, imgWidth);
				params.setMargins(imgRightMargin, 0, 0, 0);
				imgView.setLayoutParams(params);
				if (i == 0) {
					imgView.setImageResource(R.drawable.li_gift_dialog_ic_dot_light);
				} else {
					imgView.setImageResource(R.drawable.li_gift_dialog_ic_dot_gray);
				}
				indicatorDots.add(imgView);
				indicatorContainer.addView(imgView, i);
			}
		}
	}

	/**
	 * 延迟选中礼物
	 */
	private void scheduleFirstPageSelect() {
		// GiftSelectRunnable runs on the pager's message queue after 1000 ms and highlights
		// whatever selectedGift is at that moment.
		viewPager.postDelayed(new GiftSelectRunnable(this), 1000);
	}

	@Override
	public void onClick(View view) {
		int vId = view.getId();
		if (vId == R.id.tv_send) {
			// Without a selection the send tap does nothing here, so the toast in sendGift is not
			// reached from this path.
			if (selectedGift == null) {
				return;
			}
			sendGift();
		}
		if (vId == R.id.tv_recharge) {
			recharge();
		}
		if (vId == R.id.tv_gift_number_1) {
			setGiftCount(1);
		}
		if (vId == R.id.tv_gift_number_11) {
			// The larger counts apply only to gifts of type 0; for other types the count stays as
			// it is.
			if (selectedGift != null && selectedGift.type == 0) {
				setGiftCount(5);
			}
		}
		if (vId == R.id.tv_gift_number_99) {
			if (selectedGift != null && selectedGift.type == 0) {
				setGiftCount(20);
			}
		}
		if (vId == R.id.tv_gift_number_520) {
			if (selectedGift != null && selectedGift.type == 0) {
				setGiftCount(50);
			}
		}
	}

	/**
	 * 设置礼物数量
	 */
	private void setGiftCount(int count) {
		// Repeating the current count does nothing. Otherwise the old chip is reset to the plain
		// color, and the chip for the new count is highlighted and scrolled into view: 5 maps to
		// number11Text, 20 to number99Text, 50 to number520Text. Any other count highlights the
		// first chip.
		if (giftCount != count) {
			this.giftCount = count;
			selectedNumberView.setBackgroundDrawable(null);
			selectedNumberView.setTextColor(getContext().getResources().getColor(R.color.li_text_color_not_main_2));
			switch (giftCount) {
			case 1:
				selectedNumberView = number1Text;
				break;
			case 5:
				selectedNumberView = number11Text;
				break;
			case 20:
				selectedNumberView = number99Text;
				break;
			case 50:
				selectedNumberView = number520Text;
				break;
			default:
				selectedNumberView = number1Text;
				break;
			}
			selectedNumberView.setBackgroundResource(R.drawable.li_bg_not_room_gift_number_view);
			selectedNumberView.setTextColor(getContext().getResources().getColor(R.color.white));
			scrollToSelectedNumber();
		}
	}

	/**
	 *滚动到选中数字
	 */
	private void scrollToSelectedNumber() {
		if (selectedNumberView == null || numberScrollView == null) {
			return;
		}
		// Compares the chip's on-screen edges with the scroll view's visible rectangle and scrolls
		// by the overhang. A chip whose left edge is at x 20, with the visible area starting at
		// 40, scrolls by -20. A chip ending at 500 with a right edge of 460 scrolls by 40.
		Rect globalVisibleRect = new Rect();
		numberScrollView.getGlobalVisibleRect(globalVisibleRect);
		int[] numberLocation = new int[2];
		selectedNumberView.getLocationOnScreen(numberLocation);
		int selectedViewLeftX = numberLocation[0];
		int selectedViewRightX = numberLocation[0] + selectedNumberView.getWidth();
		if (selectedViewLeftX < globalVisibleRect.left) {
			numberScrollView.smoothScrollBy(selectedViewLeftX - globalVisibleRect.left, 0);
		}
		if (selectedViewRightX > globalVisibleRect.right) {
			numberScrollView.smoothScrollBy(selectedViewRightX - globalVisibleRect.right, 0);
		}
	}
	
	/**
	 * Subclass hooks that sendGift calls in this order, only after the selection, network and
	 * balance checks pass.
	 */
	public abstract void sendGiftRequest() ;
	public abstract void onGiftSent();
	
	/**
	 * 发送礼物
	 */
	private void sendGift() {
		if (selectedGift == null) {
			ToastUtils.showToast(getContext(), getContext().getString(R.string.li_room_please_choose_gift));
			return;
		}
		if (!NetworkUtils.isNetworkAvailable(getContext())) {
			if (getContext() != null)
				ToastUtils.showToast(getContext(), R.string.li_room_network_unreachable, true);
			return;
		}
		// If the stored coin string is null or not an integer, parseInt throws and coin stays 0,
		// so any gift with a positive price leads to the recharge dialog.
		int coin = 0;
		try {
			coin = Integer.parseInt(LiveSdkManager.getInstance().getCoin());
		} catch (Exception ignore) {

		}
		// Total cost is price times count: a price of 10 sent 20 times costs 200, which against
		// 150 coins opens the recharge dialog instead of sending.
		if (selectedGift.price * giftCount > coin) {
			DialogHelper.showRechargeDialog(getContext(), new RechargeDialogClickListener(this));
			return;
		}
		sendGiftRequest();
		onGiftSent();
	}

	/**
	 * 余额更新
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventUserBalance(BalanceBean balanceBean) {
		Logger2.info("NotRoomGiftDialog", "onEventUserBalance()");
		// Stores the balance string in LiveSdkManager, where sendGift later parses it, and shows
		// it. Error code 200300 posts a LoginRequiredEvent, and other failures are ignored.
		if (balanceBean.isSuccess()) {
			String money = balanceBean.moneyBalance;
			LiveSdkManager.getInstance().setCoin(money);
			moneyText.setText(money);
		} else if (balanceBean.getErrorCode() == 200300) {
			EventBusHelper.getInstance().post(new BalanceRequests.LoginRequiredEvent());
		}
	}

	/**
	 * 礼物点击
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventGiftSelect(SelectedGift message) {
		Gift gift = message.gift;
		// Tapping the selected gift again changes nothing. A new gift clears the old highlight,
		// takes its place and resets the count to 1. The != here compares references, while
		// indexOfGift matches by equals.
		if (gift != null && gift != selectedGift) {
			selectGift(selectedGift, false);
			selectedGift = gift;
			selectGift(selectedGift, true);
			setGiftCount(1);
		}
	}

	/**
	 * 礼物列表数据获取成功
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventGiftList(GiftListResponse message) {
		if (message.isSuccess()) {
			// Pages are built from GiftCache, not from the event's list; the list only needs to be
			// non-empty to trigger the rebuild.
			if (message.normalGifts != null && message.normalGifts.size() > 0) {
				showGiftPages();
			}
		}
	}

	/**
	 * 充值
	 */
	public void recharge() {
		// When the SDK config is enabled, recharge is requested through an OpenRechargeEvent.
		// Otherwise the configured activity class is started, and an empty class name does
		// nothing.
		if (SdkConfig.getInstance().isEnabled()) {
			EventBusHelper.getInstance().post(new BalanceRequests.OpenRechargeEvent());
		} else {
			String rechargeClassName = SdkConfig.getInstance().getRechargeClassName();
			if (!TextUtils.isEmpty(rechargeClassName)) {
				Intent intent = new Intent();
				intent.setClassName(getContext(), rechargeClassName);
				getContext().startActivity(intent);
			}
		}
	}

	/**
	 * Finds the gift's index in the cached list and toggles its cell; a gift that is not found is
	 * logged and ignored.
	 */
	void selectGift(Gift gift, boolean selected) {
		int index = indexOfGift(gift);
		if (index == -1) {
			RoomLog.logGeneral("NotRoomGiftDialog", "未找到礼物");
			return;
		}
		setGiftSelected(index, selected);
	}

	/**
	 * 选中礼物
	 */
	private void setGiftSelected(int gIndex, boolean selected) {
		if (pages != null && pages.size() != 0) {
			// Index 10, for example, lies on page 1 at slot 2; indices beyond the built pages are
			// ignored.
			int pageIndex = gIndex / 8;
			if (pageIndex < 0 || pageIndex > pages.size() - 1) {
				return;
			}
			pages.get(pageIndex).setItemSelected(gIndex % 8, selected);
		}
	}

	/**
	 * 得到礼物索引
	 */
	private int indexOfGift(Gift gift) {
		ArrayList<Gift> gifts = GiftCache.getInstance().getCommonGifts();
		if (gift == null || gifts == null || gifts.size() == 0) {
			return -1;
		}
		// Uses equals, so the first equal entry in the cache list wins.
		for (int i = 0; i < gifts.size(); i++) {
			if (gift.equals(gifts.get(i))) {
				return i;
			}
		}
		return -1;
	}
}
