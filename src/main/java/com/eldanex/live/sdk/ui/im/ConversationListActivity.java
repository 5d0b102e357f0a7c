/*
 * Shows the user's private conversations from the RongIM client in a RecyclerView. It reloads the
 * whole list on every resume and, while the screen is started, whenever a message arrives. The
 * list object is given to the adapter once in initViews, so it has to be updated in place rather
 * than replaced.
 */
package com.eldanex.live.sdk.ui.im;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.lib.widget.ui.GGToolbar;
import com.eldanex.live.sdk.bean.MessageWrapper.MessageHolder;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.green.LiveUserInfo;
import com.eldanex.live.sdk.room.notification.MessageNotifier;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationListActivity extends BaseFragmentActivity
{

	RecyclerView recyclerView;
	View emptyView;
	List<ConversationInfo> conversations;
	ConversationListAdapter adapter;

	RoomRequest userActions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_conversation_list);

        toolbar = (GGToolbar) findViewById(R.id.toolbar);
        setGGToolbar(toolbar);
        setTitle(getString(R.string.li_room_userhome_private_chat));
        addLeftButton(R.drawable.li_btn_back);

		EventBusHelper.getInstance().register(this);

		conversations = new ArrayList<>();

		userActions = new RoomRequest();

		initViews();
	}

	@Override
	protected void onDestroy() {
		EventBusHelper.getInstance().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads each time the screen comes back to the foreground, not only once at creation.
		loadConversations();
	}

	private void loadConversations()
	{
        RongIMClient.getInstance().getConversationList(new ConversationListCallback(this), Conversation.ConversationType.PRIVATE);
	}

	private void initViews()
	{
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		emptyView = findViewById(R.id.empty_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new ConversationListAdapter(conversations);
		recyclerView.setAdapter(adapter);
	}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomUserInfo(RoomUserInfo user)
	{
		// Saves the profile through MessageNotifier and attaches it to the first matching
		// conversation, redrawing only that row; failed lookups change nothing.
		if (user.isSuccess())
		{
			LiveUserInfo info = new LiveUserInfo();
			info.clone(user);
			MessageNotifier.getInstance().saveUserInfo(info, true);
			for (int i=0;i<conversations.size();i++)
			{
				ConversationInfo temp = conversations.get(i);
				if (temp.timestamp == user.uid)
				{
					temp.userInfo = info;
					adapter.notifyItemChanged(i);
					break;
				}
			}
		}
	}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRCMessage(MessageHolder holder) {
        // Any incoming message triggers a full reload, but only while started; onResume catches up
        // otherwise.
        if (isStarted()) {
            loadConversations();
        }
    }

}
