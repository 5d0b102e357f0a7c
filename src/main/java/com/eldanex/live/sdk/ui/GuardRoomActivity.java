/*
 * Lists the guards of the current room in a RecyclerView, loaded by posting a GuardListRequest on
 * the event bus and receiving a GuardListResponse on the main thread. onCreate reads the intent,
 * registers on the bus, builds the views and asks for range 0 to 15; without a network no request
 * is sent and an error view is shown instead. Each answer replaces the list, or shows the empty
 * view when nothing has been loaded yet, and tapping the error view retries. A
 * GuardRoomScrollListener built with this activity watches the list's scrolling.
 */
package com.eldanex.live.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.lib.widget.ui.GGToolbar;
import com.eldanex.live.lib.widget.ui.LoadingDialog;
import com.eldanex.live.sdk.adapter.AnchorCheckListener;
import com.eldanex.live.sdk.adapter.GuardRoomAdapter;
import com.eldanex.live.sdk.bean.UserBean;
import com.eldanex.live.sdk.room.event.RoomEvents2.GuardListRequest;
import com.eldanex.live.sdk.room.event.RoomEvents2.GuardListResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuardRoomActivity extends BaseFragmentActivity implements View.OnClickListener, AnchorCheckListener {

    // 当前RecyclerView请求的开始和结束
    protected int requestStart;
    protected int requestEnd;
    //当前RecyclerView数据的开始和结束
    protected int rangeStart, rangeEnd;
    LinearLayoutManager layoutManager;
    /**
     * Guards currently shown; each non-empty answer replaces the whole list, which is then handed
     * to the adapter.
     */
    public List<UserBean> guardList;
    private GuardRoomAdapter adapter;
    private com.eldanex.live.lib.event.EventBusHelper eventBus;
    private RecyclerView contributionRecycler;
    private RelativeLayout guardEmptyView;
    private TextView emptyDescText;
    private Button startGuardButton;
    private Dialog loadingDialog;

    /**
     * True for the anchor, who gets a different empty text and no start-guard button.
     */
    private Boolean isAnchor;
    private String anchorHead;
    private ListEmptyView networkErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_activity_room_guardian_list);
        // 设置标题栏
        setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
        addLeftButton(R.drawable.li_btn_back);
        Intent intent = getIntent();
        isAnchor = intent.getBooleanExtra("isAnchor", false);
        setTitle(getString(R.string.li_room_title_guard,abbreviateName(intent.getStringExtra("user_naem"))));
        anchorHead = getIntent().getStringExtra("anchor_head");
        eventBus = EventBusHelper.getInstance();
        // Registered before the first request so that its answer is delivered here.
        eventBus.register(this);
        guardList = new ArrayList<UserBean>();
        initViews();
        requestGuardRange(0,15);
    }

    void requestGuardRange(int start, int end) {
        // Without a network nothing is sent: the loading dialog closes, the error view appears and
        // the stored request range stays unchanged.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            hideLoading();
            networkErrorView.setErrorType(8);
            networkErrorView.setVisibility(View.VISIBLE);
            Logger2.info("GuardRoomActivity","网络不给力+initDate");
            return;
        }
        showLoading();
        // The requested range is kept here, while rangeStart and rangeEnd later hold the range the
        // answer reports.
        this.requestStart = start;
        this.requestEnd = end;
        eventBus.post(new GuardListRequest(start, end));
        Logger2.info("GuardRoomActivity","请求房间内守护数据+initDate ,start =" + start + ",end = " +end);

    }

    private void initViews() {
        leftButton.setOnClickListener(this);
        guardEmptyView = (RelativeLayout) findViewById(R.id.guard_empty);
        emptyDescText = (TextView) findViewById(R.id.tv_empty_discription);
        networkErrorView = (ListEmptyView)findViewById(R.id.rl_network);
        guardEmptyView.setOnClickListener(this);
        networkErrorView.setOnClickListener(this);
        startGuardButton = (Button) findViewById(R.id.bt_start_guard);
        startGuardButton.setOnClickListener(this);
        contributionRecycler = (RecyclerView) findViewById(R.id.rv_contributionlist);
        layoutManager=new LinearLayoutManager(this);
        contributionRecycler.setLayoutManager(layoutManager);
        adapter = new GuardRoomAdapter(this,this);
        adapter.setAnchorHead(anchorHead);
        contributionRecycler.setAdapter(adapter);
        contributionRecycler.setOnScrollListener(new GuardRoomScrollListener(this));
    }

    protected void showLoading() {
        // Only one dialog exists at a time, so a second call before hideLoading does nothing, as
        // when a retry calls this just before requestGuardRange.
        if (loadingDialog == null) {
            loadingDialog =
                    new LoadingDialog(this).withCancelable(false).withCancelOutside(false).withProgress(true);
            loadingDialog.show();
        }
    }

    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // Clearing the field lets the next showLoading build a fresh dialog.
        loadingDialog = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomGuardList(GuardListResponse event) {
        hideLoading();
        // All state views are hidden first, then the answer decides which one to show.
        guardEmptyView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        startGuardButton.setVisibility(View.GONE);
        // A null list is treated as an error and shows the network error view.
        if(event.guards != null) {
            rangeStart = event.start;
            rangeEnd = event.end;
            if(event.guards.size()>0) {
                guardList.clear();
                guardList.addAll(event.guards);
                adapter.setGuardList(guardList);
            }
            else if(guardList.isEmpty()){
                if(isAnchor) {
                    emptyDescText.setText(getString(R.string.li_room_anchor_guard_empty));
                }
                guardEmptyView.setVisibility(View.VISIBLE);
                if(!isAnchor) {
                    startGuardButton.setVisibility(View.VISIBLE);
                }
            }
            Logger2.info("GuardRoomActivity","onEventRoomGuardList,守护列表返回" + event.start + "-" + event.end +"|"+event.guards.size());

        }else{

            networkErrorView.setErrorType(8);
            networkErrorView.setVisibility(View.VISIBLE);
            Logger2.info("GuardRoomActivity","onEventRoomGuardList,守护列表返回错误");

        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
    }
    @Override
    public void onLeftBtnClick(View v) {
        // Returns RESULT_OK to a caller that started this screen for a result.
        setResult(Activity.RESULT_OK);
        finish();
    }


    public String abbreviateName(String name){
        // Names of eight or more characters keep their first six plus an ellipsis, so abcdefgh
        // becomes abcdef...
        if(name.length()>=8){
            return name.substring(0,6)+"...";
        }
        return name;
    }
    @Override
    public void onClick(View v) {
        // The start-guard button only closes this screen.
        if (v == startGuardButton){
            finish();
        }
        else if ( v == networkErrorView ){
            // A retry from the error view starts again at range 0 to 15.
            networkErrorView.setVisibility(View.GONE);
            guardEmptyView.setVisibility(View.GONE);
            showLoading();
            requestGuardRange(0,15);
        }
        else if (v == leftButton) {
            onLeftBtnClick(null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

        EventBusHelper.getInstance().unregister(this);

    }

    @Override
    public void onAnchorChecked(boolean isRobot, long uid) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }
}
