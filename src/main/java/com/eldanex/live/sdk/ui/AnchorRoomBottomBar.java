/*
 * Builds an anchor-side bottom bar whose buttons, and the items of a pop-up menu it opens, report
 * clicks to one BottomBarClickListener. Every click, from the bar or from a menu item, goes
 * through the same onClick, which does nothing until a listener is set. The more button builds the
 * menu afresh from menuItems on each open and gives each item view the item's id so onClick can
 * tell them apart; a menu item click calls the listener and then closes the pop-up.
 * updateFlashItem edits the flash item in place, and the change shows the next time the menu is
 * built.
 */
package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.ui.NumberDotView;
import com.eldanex.medialibrary.event.LiveControllerEvent;

import java.util.ArrayList;
import java.util.List;

public class AnchorRoomBottomBar extends RelativeLayout implements View.OnClickListener{
	/**
	 * While null, onClick ignores every click, including the more button, so the menu cannot open.
	 */
	private BottomBarClickListener listener;
	/**
	 * Created on the first showMorePopup and reused afterwards with new content.
	 */
	private PopupWindow popupWindow;
	private MenuItem flashItem;

	public void setOnBottomBarClickListener(BottomBarClickListener listener) {
		this.listener = listener;
	}

	private View moreButton;

	private ImageView chatButton;
	private NumberDotView unreadDot;
	private View multimicStateView;

	private View gameButton;

	public AnchorRoomBottomBar(Context context) {
		super(context);
		initButtons();
	}

	public AnchorRoomBottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initButtons();
	}

	public AnchorRoomBottomBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initButtons();
	}
	/**
	 * List order is the menu's top-to-bottom order.
	 */
	private ArrayList<MenuItem> menuItems;

	private MenuItem mirrorItem,changeCameraItem,stickerItem,faceItem,beautyItem;

	/**
	 * Shared by all three constructors. The menu items are created before the layout is inflated
	 * into this view, and only the bar's buttons get listeners here; menu item views get theirs in
	 * showMorePopup.
	 */
	private void initButtons() {

		menuItems = new ArrayList<MenuItem>();

		beautyItem = new MenuItem(R.id.item_mengyan, R.drawable.bottom_icon_pop_mengyan, getResources().getString(R.string.li_room_face_lovely));
		menuItems.add(beautyItem);

		faceItem = new MenuItem(R.id.item_beauty, R.drawable.bottom_icon_pop_beauty, getResources().getString(R.string.li_room_face_beauty));
		menuItems.add(faceItem);

		mirrorItem = new MenuItem(R.id.item_mirror, R.drawable.bottom_icon_pop_mirror, getResources().getString(R.string.li_room_mirror));
		menuItems.add(mirrorItem);

		flashItem = new MenuItem(R.id.item_camera_lighting, R.drawable.bottom_icon_pop_flash_close, getResources().getString(R.string.li_room_open_flash));
		menuItems.add(flashItem);

		stickerItem = new MenuItem(R.id.item_sticker, R.drawable.bottom_icon_pop_sticker, getResources().getString(R.string.li_room_sticker));
		menuItems.add(stickerItem);

		changeCameraItem = new MenuItem(R.id.item_change, R.drawable.bottom_icon_pop_camera_change, getResources().getString(R.string.li_room_flip));
		menuItems.add(changeCameraItem);

		LayoutInflater.from(getContext()).inflate(R.layout.li_layout_room_anchor_botttom_bar, this, true);
		findViewById(R.id.rl_keyboard).setOnClickListener(this);
		moreButton = findViewById(R.id.iv_more);
		moreButton.setOnClickListener(this);
		chatButton = (ImageView)findViewById(R.id.iv_chat);
		chatButton.setOnClickListener(this);
		unreadDot = (NumberDotView)findViewById(R.id.v_unread);
		findViewById(R.id.iv_multimic).setOnClickListener(this);
		multimicStateView = findViewById(R.id.v_multimic_state);
		gameButton = findViewById(R.id.iv_game);
		gameButton.setOnClickListener(this);
	}
	
	public void setCameraViewVisible(boolean visible) {
		moreButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	
	/**
	 * Hidden with INVISIBLE so the indicator keeps its space in the layout.
	 */
	public void setMultimicStateVisible(boolean visible) {
		if (visible) {
			multimicStateView.setVisibility(VISIBLE);
		} else {
			multimicStateView.setVisibility(INVISIBLE);
		}
		
	}
	
	public void setGameButtonVisible(boolean visible)
	{
		gameButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Zero or less hides the dot and leaves the chat button alone. A positive count shows the dot
	 * with that number, so 3 shows "3", and forces the chat button visible.
	 */
	public void setMessageUnreadNumber(int number) {
		if (number <= 0) {
			unreadDot.setVisibility(INVISIBLE);
		} else {
			unreadDot.setVisibility(VISIBLE);
			chatButton.setVisibility(VISIBLE);
			unreadDot.setText(String.valueOf(number));
		}
	}

	public void setChatVisibility(int visibility) {
		if (chatButton != null) {
			chatButton.setVisibility(visibility);
		}
	}

	/**
	 * The ids differ, so at most one branch runs. Each menu item id calls one listener method and
	 * then closes the menu: item_camera_lighting calls onShareMenuClick, item_change
	 * onRoomMenuOpen, item_sticker onProfileClick, item_mirror onAttentionClick, item_beauty
	 * onFansClick and item_mengyan onGiftBoxClick.
	 */
	@Override
	public void onClick(View v) {
		if (null != listener) {
			int vid = v.getId();
			
			if(vid == R.id.rl_keyboard){
				listener.onKeyboardClick();
			}
			if(vid ==  R.id.iv_game){
				listener.onGuardClick();
			}

			if(vid == R.id.iv_multimic){
				listener.onMultimicClick();
			}
			
			// more
			if(vid == R.id.iv_more){
				showMorePopup(v, menuItems);
			}
			
			if(vid == R.id.iv_chat){
				listener.onChatClick();
			}


			if(vid == R.id.item_camera_lighting){
				listener.onShareMenuClick();
				dismissPopup();
			}

			if(vid == R.id.item_change){
				listener.onRoomMenuOpen();
				dismissPopup();
			}

			if(vid == R.id.item_sticker){
				listener.onProfileClick();
				dismissPopup();
			}

			if(vid == R.id.item_mirror){
				listener.onAttentionClick();
				dismissPopup();
			}

            if(vid == R.id.item_beauty){
                listener.onFansClick();
                dismissPopup();
            }

            if(vid == R.id.item_mengyan){
                listener.onGiftBoxClick();
                dismissPopup();
            }
		}
	}

	public void setBeautyBtnStatus(boolean active){
	}

	/**
	 * Only changes the stored item; an open menu keeps its old views until showMorePopup builds
	 * new ones.
	 */
	public void updateFlashItem(LiveControllerEvent.CameraStatusBro cameraStatusBro){
		if(cameraStatusBro.lighting){
			flashItem.text = getResources().getString(R.string.li_room_close_flash);
			flashItem.iconRes = R.drawable.bottom_icon_pop_flash_open;
		}else{
			flashItem.text = getResources().getString(R.string.li_room_open_flash);
			flashItem.iconRes = R.drawable.bottom_icon_pop_flash_close;
		}
	}

	/**
	 * Returns without showing anything for a null anchor or a null or empty list.
	 */
	private void showMorePopup(View anchor, List<MenuItem> items) {
		if (anchor == null || items == null || items.size() == 0) {
			return;
		}

		int padding = NetworkUtils.dipToPx(getContext(), 8);
		int verticalPadding = NetworkUtils.dipToPx(getContext(), 15);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setBackgroundResource(R.drawable.bottom_icon_pop_background);
		layout.setPadding(padding, verticalPadding, padding, verticalPadding);
		layout.setOrientation(LinearLayout.VERTICAL);

		for (int i = 0; i < items.size(); i ++ ) {
			MenuItem item = items.get(i);
			LinearLayout menuItemLayout = new LinearLayout(getContext());
			// The item id set on the view is what onClick matches against.
			menuItemLayout.setId(item.id);
			menuItemLayout.setOrientation(LinearLayout.VERTICAL);

			ImageView imageView = new ImageView(getContext());
			imageView.setImageResource(item.iconRes);
			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			imageParams.gravity = Gravity.CENTER_HORIZONTAL;
			imageView.setLayoutParams(imageParams);
			menuItemLayout.addView(imageView);

			TextView textView = new TextView(getContext());
			textView.setText(item.text);
			textView.setTextColor(0xff918fa6);
			textView.setTextSize(12);
			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textParams.gravity = Gravity.CENTER_HORIZONTAL;
			textView.setLayoutParams(textParams);
			menuItemLayout.addView(textView);


			menuItemLayout.setTag(item);
			menuItemLayout.setOnClickListener(this);
			LinearLayout.LayoutParams menuItemParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Every item after the first gets 15 dp above it, and the last one also gets 10 dp
			// below.
			if (i > 0) {
				menuItemParams.topMargin = NetworkUtils.dipToPx(getContext(), 15f);
			}
			if (i == items.size() - 1) {
				menuItemParams.bottomMargin = NetworkUtils.dipToPx(getContext(), 10f);
			}
			menuItemLayout.setLayoutParams(menuItemParams);
			layout.addView(menuItemLayout);
		}

		// Measured up front because the pop-up's size is needed to place it before it is shown.
		layout.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (popupWindow == null) {
			popupWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setAnimationStyle(R.style.popup_window_anim);
		} else {
			// A reused window keeps the settings from its first creation and only swaps its
			// content.
			popupWindow.setContentView(layout);
		}
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		int width = anchor.getWidth();
		int layoutHeight = layout.getMeasuredHeight();
		int layoutWidth = layout.getMeasuredWidth();
		// Places the menu 12 dp in from the screen's right edge and 8 dp above the anchor's top.
		// Example: if the screen is 1080 px wide, the menu is 200 px wide and 12 dp converts to 36
		// px, then x is 1080 - 200 - 36 = 844.
		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, NetworkUtils.getScreenWidth() - layoutWidth - NetworkUtils.dipToPx(getContext(), 12),
				location[1] - layoutHeight - NetworkUtils.dipToPx(getContext(), 8));
	}
	
	public boolean isPopupShowing() {
		return popupWindow != null && popupWindow.isShowing();
	}

	/**
	 * Does nothing when the window was never created or is not showing.
	 */
	public void dismissPopup() {
		if (isPopupShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * A mutable menu entry. equals compares ids only, and anything that is not a MenuItem falls
	 * back to identity.
	 */
	public static class MenuItem {

		public int id;

		public int iconRes;

		public String text;

		public List<MenuItem> subItems = null;

		public MenuItem(int id, int iconRes, String text) {
			this(id, iconRes, text, null);
		}

		public MenuItem(int id, int iconRes, String text, List<MenuItem> subItems) {
			this.id = id;
			this.iconRes = iconRes;
			this.text = text;
			this.subItems = subItems;
		}

		@Override
		public boolean equals(Object o) {
			if (o instanceof MenuItem) {
				return ((MenuItem)o).id == id;
			}
			return super.equals(o);
		}
	}
}
