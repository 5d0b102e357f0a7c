/*
 * A bottom card that shows a room member's profile, follow state and asset totals, with actions
 * for follow, chat, mention, home page, report and manage. show registers the dialog on the event
 * bus, fills the views from a RoomUserInfo set in advance or requests one by user id, and asks for
 * follow state and totals; the replies arrive as main-thread bus events that update the views, and
 * dismiss unregisters. The handlers share roomUserInfo, userId, managerList and a LiveUserInfo
 * copy whose isFriend follows the follow state. Call setRoomUserInfo or setUserId before show, or
 * the dialog closes at once; roomLogicManager must be set before tracked clicks or control-list
 * events arrive.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.DateFormatUtils;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.ConfirmDialog;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.SdkConfig;
import com.eldanex.live.sdk.bean.BooleanResult;
import com.eldanex.live.sdk.bean.ControlListEvent;
import com.eldanex.live.sdk.bean.FollowBean;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.bean.TotalAssetBean;
import com.eldanex.live.sdk.bean.UserInfo;
import com.eldanex.live.sdk.event.EventToken;
import com.eldanex.live.sdk.request.ClickTracker;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.RoomLogicManager;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.sdk.room.green.LiveUserInfo;
import com.eldanex.live.sdk.room.notification.MessageNotifier;
import com.eldanex.live.sdk.ui.LevelLayout;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomUserInfoDialog extends BaseLayoutDialog {
	private SimpleDraweeView avatarView;
	private ImageView genderView;
	private TextView nameView;
	protected LevelLayout levelView;
	protected TextView idView;
	private TextView locationView;
	private TextView signatureView;
	private final View buttonsContainer;
	private TextView attentionView;
	private TextView fansView;
	private final TextView beanView;
	private final TextView diamondView;
	
	protected final LinearLayout followButton;
	private final ImageView followIcon;
	private final TextView followText;
	protected final LinearLayout chatButton;
	private TextView manageButton;
	protected final LinearLayout atButton;
	protected final LinearLayout homeButton;

	/**
	 * Used without a null check in trackAction and onEventControlList, so it must be set before
	 * those run.
	 */
	protected RoomLogicManager roomLogicManager;
	/**
	 * Replaced by every successful control-list event and read by isManager.
	 */
	protected ArrayList<UserInfo> managerList;
	protected boolean isFollow;
	private RoomUserInfo roomUserInfo;
	private RoomRequest followController;
	private LiveUserInfo userInfo;
	/**
	 * Zero means no user is known yet; show needs either a positive id or roomUserInfo.
	 */
	private long userId = 0;
	private boolean manageVisible = false;
	private boolean buttonsVisible = false;

	public RoomUserInfoDialog(Context context) {
		super(context, R.style.li_BottomPopupDialogTheme);
		// Full width (-1), wrap-content height (-2), anchored at the bottom of the screen.
		getWindow().setLayout(-1, -2);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(params);
		this.setCanceledOnTouchOutside(true);

		avatarView = (SimpleDraweeView)findViewById(R.id.li_user_head);
		avatarView.setOnClickListener(this);
		nameView = (TextView)findViewById(R.id.li_txt_user_name);
		genderView = (ImageView)findViewById(R.id.li_img_gender);
		levelView = (LevelLayout)findViewById(R.id.ll_dialog_user_info_level);
		idView = (TextView)findViewById(R.id.li_txt_id);
		locationView = (TextView)findViewById(R.id.li_txt_location);
		signatureView = (TextView)findViewById(R.id.li_txt_signature);
		buttonsContainer = findViewById(R.id.buttons_container);
		
		attentionView = (TextView)findViewById(R.id.tv_guanzhu);
		fansView = (TextView)findViewById(R.id.tv_fans);
		beanView = (TextView)findViewById(R.id.tv_judou);
		diamondView = (TextView)findViewById(R.id.tv_diamond_send);
		followButton = (LinearLayout)findViewById(R.id.ll_follow);
		followButton.setOnClickListener(this);
		followIcon = (ImageView)findViewById(R.id.iv_follow);
		followText = (TextView)findViewById(R.id.tv_follow);

		chatButton = (LinearLayout)findViewById(R.id.ll_chat);
		chatButton.setOnClickListener(this);

		atButton = (LinearLayout)findViewById(R.id.ll_at);
		atButton.setOnClickListener(this);
		homeButton = (LinearLayout)findViewById(R.id.ll_home);
		homeButton.setOnClickListener(this);
		manageButton = (TextView)findViewById(R.id.li_btn_manage);
		// The manage button stays hidden until onEventControlList decides who may see it.
		setManageVisible(false);

		findViewById(R.id.li_user_head).setOnClickListener(this);
		findViewById(R.id.li_txt_report).setOnClickListener(this);
		manageButton.setOnClickListener(this);

		followController = new RoomRequest();
		userInfo = new LiveUserInfo();
		managerList = new ArrayList<UserInfo>();
	}

	@Override
	public int getLayoutResId() {
		return R.layout.li_dialog_room_user_info;
	}

	public void setRoomUserInfo(RoomUserInfo roomUser) {
		// A null argument is ignored, leaving any earlier info in place; otherwise the
		// LiveUserInfo copy is refilled from the new info.
		if(roomUser != null) {
			this.roomUserInfo = roomUser;
			if(this.roomUserInfo != null) {
				userInfo.clone(this.roomUserInfo);
			}
		}
	}

	public void setRoomLogicManager(RoomLogicManager roomLogicManager) {
		this.roomLogicManager = roomLogicManager;
	}

	public void setUserId(long userId) {
		this.userId = userId;
		// The id label is updated right away, before show.
		refreshUserId();
	}

	public void refreshUserId() {
		if (idView != null) {
			// For example, userId 12345 is shown as "ID：12345".
			idView.setText("ID：" + userId);
		}
	}

	public void setButtonsVisible(boolean visible) {
		this.buttonsVisible = visible;
		// Passing true hides the container and false shows it; onEventControlList also reads the
		// stored flag and keeps the manage button hidden while it is true.
		buttonsContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void show() {
 		// Registration comes before the early exit; dismiss unregisters, so the early close leaves
 		// no subscription behind.
 		EventBusHelper.getInstance().register(this);
		if (roomUserInfo == null && userId <= 0) {
			dismiss();
			return;
		}

		if (roomUserInfo != null) {
			// initUserInfo copies uid into userId first, so the follow and totals requests below
			// target the shown user even when only setRoomUserInfo was called.
			initUserInfo(roomUserInfo, false);
			Logger2.log("RoomUserInfoDialog", "show(),mRoomUserInfo.isFollow:" + roomUserInfo.isFollow);
		} else {
			// Without prepared info, the profile is requested by id and shown when
			// onEventRoomUserInfo receives a reply for the same uid.
			followController.getUserInfo(userId);
		}
		followController.isFollowing(userId);
		followController.getTotalInOut(userId);
		getWindow().setWindowAnimations(R.style.AnimationBottomShow);
		super.show();
	}

	/**
	 * When overrideFollowAndFriend is true, the follow label is left alone and is set from the
	 * separate isFollowing reply instead.
	 */
	private void initUserInfo(RoomUserInfo userInfo, boolean overrideFollowAndFriend) {
		if (userInfo != null) {
			userId = userInfo.uid;
			// The report control is hidden on the current user's own card.
			if(userId != LiveSdkManager.getInstance().getUid()) {
				findViewById(R.id.li_txt_report).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.li_txt_report).setVisibility(View.GONE);
			}
			// The male icon is shown when isGenderUnset() is true, and the female icon otherwise.
			genderView.setImageResource(userInfo.isGenderUnset() ? R.drawable.li_global_male : R.drawable.li_global_female);
			if(TextUtils.isEmpty(userInfo.place))
				locationView.setText(R.string.li_room_no_location);
			else
				locationView.setText(userInfo.place);
			if(TextUtils.isEmpty(userInfo.idiograph))
				signatureView.setText(R.string.li_room_sign_null);
			else
				signatureView.setText(userInfo.idiograph);
			attentionView.setText(formatCount(userInfo.follow));
			fansView.setText(formatCount(userInfo.follower));
			idView.setText("ID：" + userId);
			levelView.setLevel(userInfo.level);
			if (userInfo.headImgMid != null) {
				avatarView.setImageURI(Uri.parse(userInfo.headImgMid));
			} else {
				// An empty URI clears the avatar when there is no image URL.
				avatarView.setImageURI("");
			}
			if (!TextUtils.isEmpty(userInfo.nickname)) {
				nameView.setText(userInfo.nickname);
			} else {
				nameView.setText(getContext().getString(R.string.li_room_default_name));
			}
			
			Logger2.log("RoomUserInfoDialog", "initUserInfo(),userInfo.isFollow:" + isFollow);
			if(!overrideFollowAndFriend) {
				initFollowText(userInfo.isFollow);
			}
 		}
	}

	public void setManageVisible(boolean manageVisible) {
		this.manageVisible = manageVisible;
		if(this.manageVisible){
			manageButton.setVisibility(View.VISIBLE);
		}else{
			manageButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Linear scan that returns true if any entry's userId matches; an empty list gives false.
	 */
	private boolean isManager(long uid) {
		boolean ret = false;
		if (managerList.size() > 0) {
			for (int i = 0; i < managerList.size(); i++) {
				if (managerList.get(i).userId == uid) {
					ret = true;
				}
			}
		}
		return ret;
	}

	// Counts of 1000 and more are shown as thousands with one decimal, e.g. 1.2K
	private String formatCount(long count) {
		String result = null;
		if (count < 1000) {
			result = String.valueOf(count);
		} else {
			// Digits past the first decimal are cut off, not rounded: 1999 gives i=1, m=9, so
			// "1.9K"; 1050 gives "1.0K"; 1234567 gives "1234.5K", since there is no larger unit.
			long i = count / 1000;
			long m = (count - i * 1000) / 100;
			result = i + "." + m + "K";
		}
		return result;
	}

	public void dismiss() {
		// Unregistering here mirrors the registration in show, so a closed card no longer reacts
		// to events.
		EventBusHelper.getInstance().unregister(this);
		getWindow().setWindowAnimations(R.style.AnimationBottomShow);
		super.dismiss();
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventUserMoney(TotalAssetBean totalAsset) {
		// Only a reply with code 0 for the user on display is applied, so totals fetched for other
		// users are ignored.
		if (totalAsset.getCode() == 0) {
			if (totalAsset.userId == userId) {
				// Amounts are multiplied by coinConfig.coinCount before they are formatted.
				diamondView.setText(formatCount(totalAsset.totalMoney * SdkConfig.getInstance().coinConfig.coinCount));
				beanView.setText(formatCount(totalAsset.totalBean * SdkConfig.getInstance().coinConfig.coinCount));
			}
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventControlList(ControlListEvent controlListEvent) {
		// On failure the previous manager list is kept; on success it is replaced, or cleared if
		// the reply is empty.
		if (controlListEvent.isSuccess()) {
			if (controlListEvent.list != null && controlListEvent.list.size() > 0) {
				managerList.clear();
				managerList.addAll(controlListEvent.list);
				Logger2.log("RoomUserInfoDialog", "controlList.size+" + managerList.size());
			} else {
				managerList.clear();
				Logger2.log("RoomUserInfoDialog", "CLASS onEventControlList没有管理员");
			}
		} else {
			Logger2.log("RoomUserInfoDialog", "CLASS onEventControlList请求管理员列表失败");
		}
		// The manage button shows only for the room owner or a listed manager, and only while
		// setButtonsVisible(true) has not been called.
		if (roomLogicManager.isOwnRoom() || isManager(roomLogicManager.getSelfId())) {
			if (!buttonsVisible) {
				setManageVisible(true);
			} else {
				setManageVisible(false);
			}
		} else {
			setManageVisible(false);
		}
	}

	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventFollow(FollowBean followResult) {
		// Re-enables the button that onClick disabled while the follow request was pending,
		// whether the request succeeded or failed.
		followButton.setEnabled(true);
		if (followResult.isSuccess()) {
			if (roomUserInfo != null) {
				roomUserInfo.isFollow = followResult.isFollow;
			}
			initFollowText(followResult.isFollow);
			userInfo.isFriend = followResult.isFollow ? 2 : 1;
		} else {
			// Error code 200300 posts a LoginRequiredEvent instead of showing a failure toast.
			if (followResult.getErrorCode() == 200300) {
				BalanceRequests.LoginRequiredEvent loginRequiredEvent = new BalanceRequests.LoginRequiredEvent();
				EventBusHelper.getInstance().post(loginRequiredEvent);
			} else {
				// If the label currently reads as followed, the failed request was an unfollow, so
				// the cancel-failure message is shown.
				if (followText.getText().toString().equals(getContext().getText(R.string.li_room_userhome_has_attentioned))) {
					ToastUtils.showToast(getContext(), getContext().getString(R.string.li_room_follow_cancel_fail));
				} else {
					ToastUtils.showToast(getContext(), getContext().getString(R.string.li_room_follow_fail));
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventIsFollow(BooleanResult result) {
		// Only a successful reply is used, and its isSuccess field is taken as the follow state.
		if (result.isSuccess()) {
			if(roomUserInfo != null) {
				roomUserInfo.isFollow = result.isSuccess;
			}
			initFollowText(result.isSuccess);
		}
	}
	
	/**
	 * Sets the label, the icon and isFriend (2 when followed, 1 when not), and adds or removes
	 * userInfo.uid in MessageNotifier's relations.
	 */
	public void initFollowText(boolean follow) {
		Logger2.log("RoomUserInfoDialog", "initFollowText():isFollow:" + follow);
		if (follow) {
			followText.setText(getContext().getString(R.string.li_room_userhome_has_attentioned));
			followIcon.setImageResource(R.drawable.li_ic_userinfo_dlg_unfollow);
			userInfo.isFriend = 2;
			MessageNotifier.getInstance().addRelation(userInfo.uid);
		} else {
			followText.setText(getContext().getString(R.string.li_room_userinfo_follows));
			followIcon.setImageResource(R.drawable.li_ic_userinfo_dlg_follow);
			userInfo.isFriend = 1;
			MessageNotifier.getInstance().removeRelation(userInfo.uid);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRoomUserInfo(RoomUserInfo roomUserInfo) {
		if (roomUserInfo.isSuccess()) {
			// Replies for other users do not touch the views but are still saved in
			// MessageNotifier below.
			if(roomUserInfo.uid == userId) {
				this.roomUserInfo = roomUserInfo;
				Logger2.log("RoomUserInfoDialog", "onEventRoomUserInfo(),info.isFollow:" + roomUserInfo.isFollow);
				// true keeps the follow label that the isFollowing reply set.
				initUserInfo(roomUserInfo, true);
			}
			
			LiveUserInfo liveUserInfo = new LiveUserInfo();
			liveUserInfo.clone(roomUserInfo);
			MessageNotifier.getInstance().saveUserInfo(liveUserInfo, true);
		}
 	}

	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.li_txt_report) {
			// The card closes before the confirmation opens; that dialog's positive button
			// triggers ReportClickListener's toast.
			dismiss();
			final ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(getContext());
			builder.setTitle(getContext().getString(R.string.li_room_report_tips));
			builder.setMessage(getContext().getString(R.string.li_room_report_confirm));
			builder.setPositiveText(getContext().getString(R.string.li_sdk_btn_ok));
			builder.setNegativeText(getContext().getString(R.string.li_sdk_btn_cancel));
			builder.setListener(new ReportClickListener(this));
			// The report is tracked only when both the room manager and the user info are present.
			if(roomLogicManager != null && roomUserInfo != null) {
				ClickTracker.getInstance().trackUserCardReport(
						new ClickTracker.AnchorInfo(
								roomLogicManager.getRoomId(), 
								roomLogicManager.getRoomMode(),
								roomLogicManager.getRoomTitle()
								),
								roomUserInfo.uid,
								roomUserInfo.nickname,
								DateFormatUtils.getCurrentTime());
			}
			builder.show();
		} else if (viewId == R.id.ll_follow) {
			// Disabled so that repeated taps cannot send more requests before onEventFollow
			// re-enables it.
			followButton.setEnabled(false);

 			followController.follow(userId);

			// trackAction reads roomUserInfo's uid and nickname, so tracking is skipped when there
			// is no info.
			if(roomUserInfo != null)
				trackAction(viewId);
		} else if (viewId == R.id.ll_chat) {
			// Without profile info a network toast is shown; with a null nickname nothing happens
			// and the card stays open.
			if(roomUserInfo == null){
				ToastUtils.showToast(getContext(), getContext().getString(R.string.li_room_network_unreachable), true);
			}else{
				trackAction(viewId);
				if(roomUserInfo.nickname != null){
					new RoomChatDialog(v.getContext(), roomUserInfo.nickname, String.valueOf(roomUserInfo.uid), Conversation.ConversationType.PRIVATE).show();
					dismiss();
				}
			}
		} else if (viewId == R.id.ll_at) {
			if(roomUserInfo != null) {
				// An empty nickname is replaced with the default name and written back into
				// roomUserInfo, so the mention reads for example "@name " with a trailing space.
				if (TextUtils.isEmpty(roomUserInfo.nickname)) {
					roomUserInfo.nickname = getContext().getString(R.string.li_room_default_name);
				}
				userInfo.userName = roomUserInfo.nickname;
				String at = "@" + userInfo.userName + " ";
				trackAction(viewId);
				EventBusHelper.getInstance().post(new EventToken(at));
				dismiss();
			}
		} else if (viewId == R.id.ll_home) {
			if(roomUserInfo != null) {
				// This button passes 1 as the second argument, unlike the avatar tap; the fallback
				// with only userId is not tracked.
				EventBusHelper.getInstance().post(new BalanceRequests.OpenUserHome(roomUserInfo.uid, 1));
				trackAction(viewId);
			} else {
				EventBusHelper.getInstance().post(new BalanceRequests.OpenUserHome(userId, 1));
			}
			dismiss();
		} else if (viewId == R.id.li_btn_manage) {
			// Manage acts only for a known user, posting a RoomMember event with that id after the
			// card closes.
			if (userId > 0) {
				dismiss();

				BalanceRequests.RoomMember roomMemberEvent = new BalanceRequests.RoomMember(userId);
				EventBusHelper.getInstance().post(roomMemberEvent);
				if(roomLogicManager != null && roomUserInfo != null) {
					ClickTracker.getInstance().trackUserCardManager(
							new ClickTracker.AnchorInfo(
									roomLogicManager.getRoomId(), 
									roomLogicManager.getRoomMode(),
									roomLogicManager.getRoomTitle()
									),
									roomUserInfo.uid,
									roomUserInfo.nickname,
									DateFormatUtils.getCurrentTime());
				}
			}
		} else if(viewId == R.id.li_user_head) {
			dismiss();
			if(roomUserInfo != null)
				EventBusHelper.getInstance().post(new BalanceRequests.OpenUserHome(roomUserInfo.uid));
			else
				EventBusHelper.getInstance().post(new BalanceRequests.OpenUserHome(userId));
		}
	}
	
	/**
	 * Maps the four tracked button ids to their label strings and returns without tracking for any
	 * other id; roomLogicManager is read before the id check, and roomUserInfo must not be null.
	 */
	private void trackAction(int actionId) {
		String liveAction = null;
		ClickTracker.AnchorInfo anchor = new ClickTracker.AnchorInfo(
				roomLogicManager.getRoomId(), 
				roomLogicManager.getRoomMode(),
				roomLogicManager.getRoomTitle());
		if (actionId == R.id.ll_follow) {
			liveAction = getContext().getString(R.string.li_room_userinfo_follows);
		} else if (actionId == R.id.ll_chat) {
			liveAction = getContext().getString(R.string.li_room_userhome_private_chat);
		} else if (actionId == R.id.ll_at) {
			liveAction = getContext().getString(R.string.li_room_userhome_et_ta);
		} else if (actionId == R.id.ll_home) {
			liveAction = getContext().getString(R.string.li_room_userhome_goto_home);
		} else {
			return;
		}
		ClickTracker.getInstance().trackUserCardClick(anchor, roomUserInfo.uid, roomUserInfo.nickname, liveAction);
	}
}
