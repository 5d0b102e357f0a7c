package com.eldanex.live.sdk.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.adapter.CirclesAdapter;
import com.eldanex.live.sdk.bean.CirclesBean;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.ui.dialog.LoadingDialog;
import com.eldanex.live.sdk.view.EaseTitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Circle picker screen. onCreate registers for events, builds the list, title bar and loading
 * dialog, then loadCircles requests the list with the dialog showing, or shows a network error
 * toast when offline. The response arrives as a CirclesBean event on the main thread; count 1
 * fills the adapter when non-empty and dismisses the dialog. A row tap records selectedCircle, and
 * the title bar's right button goes to SelectCircleRightClickListener, which receives this
 * activity.
 */
public class SelectCircleActivity extends BaseFragmentActivity implements
		CirclesAdapter.CircleClickListener {

	private EaseTitleBar titleBar;
	private RecyclerView recyclerView;
	private CirclesAdapter adapter;
	/**
	 * Last circle tapped; package-private and null until a tap.
	 */
	CirclesBean.Circle selectedCircle;
	private LoadingDialog loadingDialog;
	private final String tag=getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the request is sent so the response event can be received;
		// unregistered in onDestroy.
		EventBusHelper.getInstance().register(this);
		setContentView(R.layout.select_circle_activity_layout);
		// Must precede loadCircles, which uses the loadingDialog created in initViews.
		initViews();
		loadCircles();
	}

	private void loadCircles() {
		if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			loadingDialog.show();
			new RoomRequest().getCirclesList();
		} else {
			ToastUtils.showToast(getApplicationContext(), R.string.li_room_net_error);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventCircleList(CirclesBean circles) {
		// Only count 1 is handled; a null bean or any other count leaves the dialog showing, while
		// an empty list dismisses it without touching the adapter.
		if (circles != null && circles.count == 1) {
			if (circles.circleList != null && circles.circleList.list.size() > 0) {
				adapter.setData(circles.circleList.list);
			}
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissed before the window goes away with super.onDestroy.
		loadingDialog.dismiss();
		super.onDestroy();
		EventBusHelper.getInstance().unregister(this);
	}

	private void initViews() {
		titleBar = (EaseTitleBar) findViewById(R.id.titleBar);
		recyclerView = (RecyclerView) findViewById(R.id.listView);
		LinearLayoutManager llm = new LinearLayoutManager(this);
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(llm);
		// Gives the title bar's right text a dark grey.
		titleBar.getTvRight().setTextColor(Color.parseColor("#333333"));
		titleBar.setRightLayoutClickListener(new SelectCircleRightClickListener(this));
		initAdapter();
		loadingDialog=new LoadingDialog(this);
	}

	private void initAdapter() {
		// The guard keeps a repeated call from replacing the adapter and its listener.
		if (adapter == null) {
			adapter = new CirclesAdapter();
			recyclerView.setAdapter(adapter);
			adapter.setOnItemClickListener(this);
		}
	}

	@Override
	public void onCircleClick(CirclesBean.Circle circle) {
		// Only records the choice; nothing else happens on tap.
		this.selectedCircle=circle;
		
	}

}
