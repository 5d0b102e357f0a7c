/*
 * Runs one chat screen with a single peer over the RongIM client. It loads history twenty messages
 * at a time into a list kept newest first, sends text, voice, image and gift messages, and
 * prepends incoming messages that arrive through EventBus. The panelState value decides which sits
 * under the input box: the voice, emoji or photo extension fragment, or the soft keyboard.
 * onClick, onBackPressed and onRefresh all change it through setPanelState. The peer profile and
 * follow state are requested in onCreate and handled when matching events arrive on the main
 * thread, and camera or picker results come back through onActivityResult as image sends.
 */
package com.eldanex.live.sdk.ui.im;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.ErrorMessages;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.GGToolbar;
import com.eldanex.live.lib.widget.ui.PopupMenu;
import com.eldanex.live.permissionlibrary.permission.PermissionCallback;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.FollowBean;
import com.eldanex.live.sdk.bean.FollowState;
import com.eldanex.live.sdk.bean.MessageWrapper.MessageHolder;
import com.eldanex.live.sdk.bean.ResponseWrapperBean;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.storage.FilePaths;
import com.eldanex.live.sdk.photopicker.model.PhotoItem;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.green.DaoHelper;
import com.eldanex.live.sdk.room.green.LiveUserInfo;
import com.eldanex.live.sdk.ui.im.emojilib.EmojiClickListener;
import com.eldanex.live.sdk.ui.im.emojilib.emoji.Emojicon;
import com.eldanex.live.sdk.upload.DialogHelper;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.sdk.utils.KeyboardLayoutFixer;
import com.eldanex.live.utils.PermissionUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversationActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        PermissionCallback, IMMessageListView.LoadListener, MessageResendCallback, EmojiClickListener
{
    /**
     * Peer user id from the launching intent; it must be non-empty and parse with Long.valueOf,
     * since it serves both as the RongIM target and as a numeric uid.
     */
    private String targetId;
    private String title;

	/**
	 * Popup entries in fixed order (follow, peer home page, clear history); onItemClick switches
	 * on these positions and updateFollowState rewrites entry 0's text.
	 */
	private List<PopupMenu.PopupMenuItem> menuItems;
	private PopupMenu popMenu;
	UserCardDialog userCardDialog;
	private RoomRequest userActions;

	/**
	 * Newest first: new messages go in at index 0, and the last element is the oldest loaded,
	 * whose id anchors the next history page.
	 */
	List<MessageWrapper> messages;
	FrameLayout panelContainer;
	private FragmentManager fragmentManager;
	/**
	 * Keyed by the same strings setPanelState passes to showFragment, which also uses them as
	 * fragment-manager tags.
	 */
	private HashMap<String, Fragment> fragments;
	/**
	 * Fragment now shown in the panel container, kept so the next showFragment can hide it.
	 */
	private Fragment currentFragment;
	/**
	 * File for the pending camera capture; set by createImageUri and read when the result with
	 * code 1023 returns.
	 */
	private String photoPath;

	LiveUserInfo selfInfo;
	LiveUserInfo peerInfo;
    private Conversation.ConversationType conversationType;

	private ImageView voiceButton;
    private ImageView panelMoreButton;
    private ImageView emojiButton;
	private EditText inputEditText;
    /**
     * JSON holding the sender's gender, level, id, nickname and small avatar, attached as extra to
     * outgoing messages; stays null if building it throws.
     */
    private String extraInfo;

	// Input panel states: which extension panel (if any) is shown below the input box
	private static final int STATE_NONE = 0;
    private static final int STATE_VOICE = 1;
    private static final int STATE_EMOJI = 2;
    private static final int STATE_PANEL = 3;
    private static final int STATE_KEYBOARD = 4;
	/**
	 * Change only through setPanelState so the button icons and panel visibility stay in step with
	 * this value.
	 */
	int panelState = STATE_NONE;

	IMMessageListView messageListView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_conversation);

        setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
        addLeftButton(R.drawable.li_btn_back);

		// Registered before the profile and follow-state requests below so their result events
		// reach this activity; unregistered in onDestroy.
		EventBusHelper.getInstance().register(this);

		KeyboardLayoutFixer.attach(this);

        targetId = getIntent().getStringExtra("targetId");

        // Without a peer id nothing can be loaded or sent, so the screen closes and the return
        // skips the rest of setup.
        if (TextUtils.isEmpty(targetId))
        {
            Logger2.error("ConversationActivity", "error: targetId 为空");
            finish();
            return;
        }
        try
		{
            // Matches the extra against enum names after upper-casing, e.g. "private" becomes
            // PRIVATE; a missing extra or an unknown name throws and falls back to PRIVATE.
            conversationType = Conversation.ConversationType.valueOf(getIntent().getStringExtra("conversationType").toUpperCase(Locale.US));
		}
		catch (Exception e)
		{
            conversationType = Conversation.ConversationType.PRIVATE;
		}
        title = getIntent().getStringExtra("title");

		updateTitle();

		addRightButton(R.drawable.li_ic_right_menu_gray);

		fragmentManager = getSupportFragmentManager();
		fragments = new HashMap<>();
		EmojiExtensionFragment emojiFragment = new EmojiExtensionFragment();
		emojiFragment.setOnEmojiClickListener(this);
		fragments.put("EmojiExtensionFragment", emojiFragment);
		fragments.put("VoiceExtensionFragment", new VoiceExtensionFragment());
		fragments.put("PhotoExtensionFragment", new PhotoExtensionFragment());

		messages = new ArrayList<>();

        RoomUserInfo user = LiveSdkManager.getInstance().getRoomUser();

        try {
            JSONObject extra = new JSONObject();
            extra.put("gender", user.gender);
            extra.put("level", user.level);
            extra.put("id", user.uid);
            extra.put("nickname", user.nickname);
            extra.put("headImgSmall", user.headImgSmall);
            extraInfo = extra.toString();
        } catch (Exception e) {
            Logger2.logException("ConversationActivity", e.getMessage(), e);
        }

		selfInfo = new LiveUserInfo();
		selfInfo.clone(user);

		// Uses the locally stored peer profile when present; otherwise requests it, and
		// onEventRoomUserInfo fills it in later. An intent title wins over the stored user name.
		peerInfo = DaoHelper.loadUserInfo(Long.valueOf(targetId));

		if (peerInfo == null)
		{
			new RoomRequest().getUserInfo(Long.valueOf(targetId));
		}
		else if (TextUtils.isEmpty(title))
		{
			title = peerInfo.userName;
			updateTitle();
		}

		userActions = new RoomRequest();
		// The result arrives in onEventFollowState and changes the first popup entry's label.
		userActions.queryFollowState(Long.valueOf(targetId));

		initViews();

		initPopMenu();

        // Opening the conversation marks its unread messages as read.
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId,
                new ClearUnreadCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Titles longer than eight characters are cut to eight plus an ellipsis, e.g. "abcdefghij"
	 * shows as "abcdefgh..."; an empty title leaves the toolbar unchanged.
	 */
	public void updateTitle()
	{
		if (!TextUtils.isEmpty(title))
		{
			setTitle(title.length() > 8 ? title.substring(0, 8) + "..." : title);
		}
	}

	@Override
	public void onRightBtnClick(View view) {
        popMenu.show(view, false);
	}

	/**
	 * Builds the menu once; the null check keeps repeat calls from replacing the items that
	 * updateFollowState edits.
	 */
	private void initPopMenu()
	{
		if (popMenu == null)
		{
			popMenu = new PopupMenu(this);
            popMenu.setWidth(130);
			menuItems = new ArrayList<>(3);
			menuItems.add(popMenu.new PopupMenuItem(getString(R.string.li_room_userinfo_follows), true));
			menuItems.add(popMenu.new PopupMenuItem(getString(R.string.li_room_chat_ta_home_info), true));
			menuItems.add(popMenu.new PopupMenuItem(getString(R.string.li_room_chat_clear_history), true));
			popMenu.setItems(menuItems);
			popMenu.setOnItemClickListener(this);
		}
	}

	private void initViews()
	{
        voiceButton = (ImageView) findViewById(R.id.iv_voice_keyboard);

        panelMoreButton = (ImageView) findViewById(R.id.iv_panel_more);

        emojiButton = (ImageView) findViewById(R.id.iv_emoji_keyboard);

        inputEditText = (EditText) findViewById(R.id.et_content);
		panelContainer = (FrameLayout) findViewById(R.id.fl_panel_container);

        messageListView = (IMMessageListView) findViewById(R.id.message_list_view);
		messageListView.setMessages(messages);
		messageListView.setLoadListener(this);
		messageListView.setOnClickListener(this);
		messageListView.setMessageResendCallback(this);

		emojiButton.setOnClickListener(this);
		panelMoreButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		inputEditText.setOnTouchListener(new ListTouchListener(this));
		inputEditText.setOnEditorActionListener(new EditorActionListener(this));

		// An anchor of -1 asks for the newest page of history.
		loadHistory(-1);
	}

	/**
	 * Fetches up to 20 messages older than messageId; HistoryCallback handles the result.
	 */
	private void loadHistory(int messageId) {
        RongIMClient.getInstance().getHistoryMessages(conversationType,
                targetId, messageId, 20, new HistoryCallback(this));
	}

	/**
	 * Wraps a recorded file and its duration as a voice message; the push text is the sender name
	 * plus the localized voice label.
	 */
	public void sendVoice(String filepath, int duration)
	{
        VoiceMessage message = VoiceMessage.obtain(Uri.fromFile(new File(filepath)), duration);
        message.setExtra(extraInfo);

        sendMessage(message, selfInfo.userName + ":" + getString(R.string.li_room_text_voice), null);
	}

    /**
     * Shared send path: pushContent is the notification text for the recipient, and
     * SendMessageCallback receives the outcome.
     */
    private void sendMessage(MessageContent message, String pushContent, String pushData) {
        RongIMClient.getInstance().sendMessage(conversationType, targetId, message, pushContent, pushData, new SendMessageCallback(this));
    }

    /**
     * Whitespace-only input is not sent and stays in the box; otherwise the untrimmed text is sent
     * and the box cleared first.
     */
    public void sendText()
	{
		String text = inputEditText.getText().toString();
		if (!TextUtils.isEmpty(text.trim()))
		{
			inputEditText.setText("");
            TextMessage message = TextMessage.obtain(text);
            message.setExtra(extraInfo);
            sendMessage(message, selfInfo.userName + ":" + text, null);
		}
	}

	public void sendImage(String path) {
		ImageMessage imageMessage = buildImageMessage(path);
        imageMessage.setExtra(extraInfo);
		sendImageContent(imageMessage);
	}

	/**
	 * Images use the image-specific send call instead of sendMessage; onResendMessage also routes
	 * failed images here.
	 */
	public void sendImageContent(MessageContent image) {
        RongIMClient.getInstance().sendImageMessage(conversationType, targetId, image, selfInfo.userName + ":" + getString(R.string.li_room_text_pic), null, new SendImageCallback(this));
	}

	private ImageMessage buildImageMessage(String path) {
        Uri imageUri = Uri.parse("file://" + path);
        return ImageMessage.obtain(imageUri, imageUri);
	}

	/**
	 * Swaps in the message with the same id and redraws only that row; an id not in the list
	 * changes nothing.
	 */
	void updateMessage(Message message) {
        for (int i=0;i<messages.size();i++)
        {
            MessageWrapper tempMessage = messages.get(i);
            if (tempMessage.message.getMessageId() == message.getMessageId())
            {
                tempMessage.message = message;
                messageListView.refreshItem(i);
                break;
            }
        }
	}

	/**
	 * Inserts at the newest end and scrolls there so the message is visible; the wrapper takes the
	 * current peer and self profiles.
	 */
	void prependMessage(Message message) {
		MessageWrapper wrapper = new MessageWrapper();
        wrapper.message = message;
		wrapper.targetInfo = peerInfo;
		wrapper.senderInfo = selfInfo;
		messages.add(0, wrapper);
		messageListView.refreshMessages();
		messageListView.scrollToPosition(0);
	}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRCMessage(MessageHolder holder) {
        // Only messages for this peer are shown; after prepending, the message is marked read and
        // that status is saved through the client.
        if (holder.message.getTargetId().equals(targetId))
        {
            prependMessage(holder.message);

            Message.ReceivedStatus receivedStatus = holder.message.getReceivedStatus();
            receivedStatus.setRead();
            RongIMClient.getInstance().setMessageReceivedStatus(holder.message.getMessageId(), receivedStatus, new ReceivedStatusCallback(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomUserInfo(RoomUserInfo user)
	{
		// Replaces peerInfo, fills the title only if none was given, and points every loaded
		// wrapper at the new profile without redrawing the list.
		if (user.isSuccess())
		{
			peerInfo = new LiveUserInfo();
			peerInfo.clone(user);
			if (TextUtils.isEmpty(title))
			{
				title = peerInfo.userName;
				updateTitle();
			}
			for (MessageWrapper messageWrapper : messages)
			{
				messageWrapper.targetInfo = peerInfo;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open voice, emoji or photo panel; only with no panel or just the
		// keyboard does it leave the screen.
		if (panelState == STATE_NONE || panelState == STATE_KEYBOARD)
		{
            panelState = STATE_NONE;
			super.onBackPressed();
		}
		else
		{
            setPanelState(STATE_NONE);
		}
	}

	@Override
	public void onClick(View v)
	{
		// Each button toggles its own panel: from any other state it opens that panel, and pressed
		// again it switches to the keyboard, e.g. emoji in STATE_EMOJI goes to STATE_KEYBOARD,
		// while in STATE_VOICE it goes to STATE_EMOJI.
		int id = v.getId();
		if (id == R.id.iv_voice_keyboard)
		{
			switch (panelState)
			{
                case STATE_NONE:
                case STATE_PANEL:
                case STATE_EMOJI:
                case STATE_KEYBOARD:
                    setPanelState(STATE_VOICE);
					break;
                case STATE_VOICE:
                    setPanelState(STATE_KEYBOARD);
					break;
			}
		}
		if (id == R.id.iv_emoji_keyboard)
		{
			switch (panelState)
			{
                case STATE_NONE:
                case STATE_PANEL:
                case STATE_VOICE:
                case STATE_KEYBOARD:
                    setPanelState(STATE_EMOJI);
					break;
                case STATE_EMOJI:
                    setPanelState(STATE_KEYBOARD);
					break;
			}
		}
		if (id == R.id.iv_panel_more)
		{
			switch (panelState)
			{
                case STATE_NONE:
                case STATE_VOICE:
                case STATE_EMOJI:
                case STATE_KEYBOARD:
                    setPanelState(STATE_PANEL);
					break;
                case STATE_PANEL:
                    setPanelState(STATE_KEYBOARD);
					break;
			}
		}
		// Tapping the message list collapses whatever is open, the keyboard included.
		if (id == R.id.message_list_view && panelState != STATE_NONE)
		{
            setPanelState(STATE_NONE);
		}
	}

    /**
     * The button whose panel is open shows a keyboard icon, or a close icon for the photo panel.
     * NONE and KEYBOARD hide the container; the three panel states show their fragment, which also
     * hides the keyboard.
     */
    private void setPanelState(int state) {
        panelState = state;
		switch (state)
		{
            case STATE_NONE: {
                voiceButton.setImageResource(R.drawable.li_im_ic_voice);
                emojiButton.setImageResource(R.drawable.li_im_ic_emoji);
                panelMoreButton.setImageResource(R.drawable.li_im_ic_panel_more);
                panelContainer.setVisibility(View.GONE);
                NetworkUtils.hideKeyboard(inputEditText, this);
				break;
			}
            case STATE_VOICE: {
                voiceButton.setImageResource(R.drawable.li_im_ic_keyboard);
                emojiButton.setImageResource(R.drawable.li_im_ic_emoji);
                panelMoreButton.setImageResource(R.drawable.li_im_ic_panel_more);
                showFragment("VoiceExtensionFragment");
				break;
			}
            case STATE_EMOJI: {
                voiceButton.setImageResource(R.drawable.li_im_ic_voice);
                emojiButton.setImageResource(R.drawable.li_im_ic_keyboard);
                panelMoreButton.setImageResource(R.drawable.li_im_ic_panel_more);
                showFragment("EmojiExtensionFragment");
				break;
			}
            case STATE_PANEL: {
                voiceButton.setImageResource(R.drawable.li_im_ic_voice);
                emojiButton.setImageResource(R.drawable.li_im_ic_emoji);
                panelMoreButton.setImageResource(R.drawable.li_im_ic_panel_close);
                showFragment("PhotoExtensionFragment");
				break;
			}
            case STATE_KEYBOARD: {
                voiceButton.setImageResource(R.drawable.li_im_ic_voice);
                emojiButton.setImageResource(R.drawable.li_im_ic_emoji);
                panelMoreButton.setImageResource(R.drawable.li_im_ic_panel_more);
				panelContainer.setVisibility(View.GONE);
                // The input box gets focus first so the keyboard that opens is attached to it.
                if(!inputEditText.isFocused())
				{
					inputEditText.requestFocus();
				}
                NetworkUtils.showKeyboard(this);
				break;
			}
		}
	}

    private void showFragment(String tag) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (tag.equals("Text"))
		{
			if (currentFragment != null)
			{
				transaction.hide(currentFragment).commit();
			}
			panelContainer.setVisibility(View.GONE);
            if(!inputEditText.isFocused())
			{
				inputEditText.requestFocus();
			}
            NetworkUtils.showKeyboard(this);
		}
		else
		{
			// The panel takes the keyboard's place: show the container, drop the keyboard and
			// focus, and hide the previous fragment. The target is then added the first time or
			// shown afterwards, all in one transaction.
			panelContainer.setVisibility(View.VISIBLE);
            NetworkUtils.hideKeyboard(inputEditText, this);
			inputEditText.clearFocus();

			if (currentFragment != null)
			{
				transaction.hide(currentFragment);
			}
            // A fragment the manager already holds under this tag, such as one restored after
            // recreation, is reused before the map's own instance.
            Fragment targetFragment = fragmentManager.findFragmentByTag(tag);
            if (targetFragment == null)
            {
                targetFragment = fragments.get(tag);
            }
			if (!targetFragment.isAdded())
			{
                transaction.add(R.id.fl_panel_container, targetFragment, tag);
			}
			else
			{
                transaction.show(targetFragment);
			}
			transaction.commit();
            currentFragment = targetFragment;
		}
	}

    @Override
    public void onEmojiInput(Emojicon emojicon) {
        if (inputEditText == null || emojicon == null) {
            return;
        }
        // Appends at the end of the text, not at the cursor.
        inputEditText.append(emojicon.getEmoji());
    }

    @Override
    public void onEmojiBackspace() {
		if (inputEditText != null)
		{
			// A synthesized DEL key press lets the EditText delete the character before the cursor
			// as a typed key would.
			KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
					KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
			inputEditText.dispatchKeyEvent(event);
		}
	}

	@Override
	public void onLoadMore() {
		// Anchors on the last, oldest loaded message, so each page extends the list toward older
		// messages.
		loadHistory(messages.get(messages.size() - 1).message.getMessageId());
	}

	@Override
	public void onRefresh() {
        // A refresh gesture on the list closes any open panel or keyboard.
        if (panelState != STATE_NONE) {
            setPanelState(STATE_NONE);
        }
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK)
		{
            // Picker results: the panel closes and each selected photo is sent as its own image
            // message in list order; a result without data sends nothing.
            if (requestCode == 233 || requestCode == 666) {
                    setPanelState(STATE_NONE);

                ArrayList<PhotoItem> selectedPhotos = null;
                if (data != null) {
                    Bundle bundle = data.getBundleExtra("PHOTO");
                    selectedPhotos = (ArrayList<PhotoItem>) bundle.getSerializable("SELECTED_PHOTOS");
                }
                if (selectedPhotos != null) {
                    for (PhotoItem photoItem : selectedPhotos)
                    {
                        sendImage(photoItem.getPath());
                    }
                }
            }
            // Matches the code used in openCamera; the photo was written to photoPath, chosen in
            // createImageUri.
            if (requestCode == 1023) {
                sendImage(photoPath);
			}
		}
	}

    public void requestCameraPermission() {
        // On Android 6.0 and later a true return opens the camera now, and otherwise
        // onPermissionsGranted or onPermissionsDenied handle request code 600. Earlier versions
        // only check camera availability, and if it is missing they show the settings dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.INSTANCE.requestPermissionsByFlags(this,
                    getString(R.string.li_grant_camera_and_audio_permission),
                    600, 8)) {
                openCamera();
            }
        } else {
            if (PermissionUtils.INSTANCE.isCameraAvailable()) {
                openCamera();
            } else {
                PermissionUtils.INSTANCE.showSettingsDialog(this,
                        getString(R.string.li_room_allow_camera, getString(R.string.li_sdk_app_name)));
            }
        }
    }

    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera app write the full image to this URI; the result returns
        // with code 1023.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, createImageUri());
        startActivityForResult(cameraIntent, 1023);
    }

	private Uri createImageUri() {
		// Names the file by the current millisecond time in the share directory and exposes it
		// through FileProvider so the camera app can write to it; photoPath keeps the plain path
		// for sending.
		photoPath = FilePaths.getShareDir() + File.separator + System.currentTimeMillis() + ".jpg";
        return FileProvider.getUriForFile(this, "com.eldanex.live.fileprovider", new File(photoPath));
	}

	@Override
	protected void onDestroy() {
		EventBusHelper.getInstance().unregister(this);
		// Stops voice playback so audio does not outlive the screen.
		AudioPlayer.getInstance().stop();
		super.onDestroy();
	}

	@Override
	public void onResendMessage(MessageWrapper wrapper) {
		// Drops the failed copy from the list and local store, then sends the same content again.
		// A text message with giftInfo in its extra gets the gift push text; a null extra parses
		// as {} and takes the plain branch. Extra that is not valid JSON is only logged, not
		// resent.
		messages.remove(wrapper);
        RongIMClient.getInstance().deleteMessages(new int[]{wrapper.message.getMessageId()}, new DeleteMessagesCallback(this));
        MessageContent messageContent = wrapper.message.getContent();
        if (messageContent instanceof ImageMessage) {
			sendImageContent(messageContent);
		}
        if (messageContent instanceof TextMessage) {
            String tempExtra = ((TextMessage)messageContent).getExtra();
            String tempContent = ((TextMessage)messageContent).getContent();
            try {
                JSONObject jsonObject = new JSONObject(tempExtra == null ? "{}" : tempExtra);
                if (jsonObject.has("giftInfo"))
                {
                    JSONObject sendInfo = jsonObject.getJSONObject("giftInfo");
                    sendMessage(messageContent, selfInfo.userName + ":[" + getString(R.string.li_room_chat_gift) + "-" + sendInfo.getString("giftName") + "]", null);
                }
                else {
                    sendMessage(messageContent, selfInfo.userName + ":" + tempContent, null);
                }
            } catch (JSONException e) {
                RoomLog.logVerbose("ConversationActivity", e.getMessage());
            }
        }
        if (messageContent instanceof VoiceMessage) {
            sendMessage(messageContent, selfInfo.userName + ":" + getString(R.string.li_room_text_voice), null);
        }
	}

	@Override
	public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id)
	{
		// Handles only the popup list tagged GPopMenu; positions follow initPopMenu's order, and
		// the menu is dismissed after any item.
		if(parent.getTag().equals("GPopMenu"))
		{
			switch (position)
			{
                case 0:
                    // The response is handled in onEventFollow, which updates the label and shows
                    // a toast.
                    userActions.follow(Long.valueOf(targetId));
					break;
                case 1:
                    LiveSdkManager.openPersonalPage(this, Long.valueOf(targetId));
					break;
                case 2:
                    RongIMClient.getInstance().clearMessages(conversationType, targetId, new ClearHistoryCallback(this));
					break;
				default:
					break;
			}
			if(popMenu.isShowing())
			{
				popMenu.dismiss();
			}
		}
	}

    @Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventFollowState(FollowState state)
	{
		// Results for other users are ignored; only a successful query for this peer changes the
		// popup label.
		if (state.isSuccess() && state.uid == Long.valueOf(targetId))
		{
			updateFollowState(state.isFollow);
		}
	}

    @Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventFollow(FollowBean follow)
	{
		// Success for this peer updates the label and toasts; a failure toasts the mapped error
		// message whichever user it concerned.
		if (follow.isSuccess())
		{
			if (targetId.equals(String.valueOf(follow.targetUid)))
			{
				updateFollowState(follow.isFollow);
                if (follow.isFollow)
                {
					ToastUtils.showToast(this, getString(R.string.li_room_follow_success));
				}
				else
				{
					ToastUtils.showToast(this, getString(R.string.li_room_follow_cancel));
				}
			}
		}
		else
		{
			ToastUtils.showToast(this, ErrorMessages.getErrorMessage(follow.getErrorCode()));
		}
	}

	public void updateFollowState(boolean isFollow)
	{
		String title = isFollow ? getString(R.string.li_room_userhome_has_attentioned) : getString(R.string.li_room_userinfo_follows);
		// Edits entry 0 in place; initPopMenu must already have created menuItems.
		menuItems.get(0).text = title;
	}

	public void showUserCard()
	{
		// Created once with the peer's uid and reused afterwards; peerInfo must already be loaded.
		if (userCardDialog == null)
		{
			userCardDialog = new UserCardDialog(this);
            userCardDialog.setUserId(peerInfo.getUid());
		}
		userCardDialog.show();
	}

    @Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventChatSendGift(ResponseWrapperBean responseWrapperBean) {
		// Handled only while started. Code 0 notifies the user card and sends a text whose extra
		// adds giftInfo to extraInfo: image URL, count from requestId as a string, and gift name.
		// Code 401 opens the recharge dialog, and any other code or a failed response shows the
		// failure toast.
		if (isStarted()) {
            if (responseWrapperBean.isSuccess()) {
				if (responseWrapperBean.code == 0) {
					if (userCardDialog != null) {
						userCardDialog.onGiftSent();
					}
                    try {
                        TextMessage content = TextMessage.obtain(getString(R.string.li_room_gift_tip_on_old_version, selfInfo.userName));
                        JSONObject sendInfo = new JSONObject();
                        sendInfo.put("giftPotraitUri", responseWrapperBean.request.imageUrl);
                        sendInfo.put("giftCount", String.valueOf(responseWrapperBean.requestId));
                        sendInfo.put("giftName", responseWrapperBean.request.name);
                        JSONObject temp = new JSONObject(extraInfo);
						temp.put("giftInfo", sendInfo);
                        content.setExtra(temp.toString());
                        sendMessage(content, selfInfo.userName + ":[" + getString(R.string.li_room_chat_gift) + "-" + responseWrapperBean.request.name + "]", null);
					} catch (JSONException e) {
                        RoomLog.logVerbose("ConversationActivity", e.getMessage());
					}
				} else if (responseWrapperBean.code == 401) {
                    DialogHelper.showRechargeDialog(this, new DialogClickListener(this));
				} else {
                    ToastUtils.showToast(this, getString(R.string.li_app_topic_detail_send_gift_fail));
				}
			} else {
                ToastUtils.showToast(this, getString(R.string.li_app_topic_detail_send_gift_fail));
			}
		}
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to PermissionUtils as well; the granted and denied callbacks below react to
        // request code 600.
        PermissionUtils.INSTANCE.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the camera only when the helper confirms the listed permissions are actually held.
        if (requestCode == 600 && PermissionUtils.INSTANCE.hasPermissions(this, perms)) {
            openCamera();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial for 600 points the user to settings with the camera-and-microphone message.
        if (requestCode == 600) {
            PermissionUtils.INSTANCE.showSettingsDialog(this,
                    getString(R.string.li_room_allow_camera_and_mic, getString(R.string.li_sdk_app_name)));
        }
    }

}
