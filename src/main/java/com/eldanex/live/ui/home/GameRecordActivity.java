/*
 * Lists the user's game win records. A HomeRequest.getGameData call is made only when the network
 * is available. The WinRecordResponse comes back through EventBus on the main thread and is
 * appended to the list the adapter shares. The empty view shows an error type for the no-network,
 * empty and failed cases, and tapping it calls loadRecords again.
 */
package com.eldanex.live.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.adapter.GameRecordAdapter;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.ui.DividerDecoration;
import com.eldanex.live.lib.widget.ui.GGToolbar;
import com.eldanex.live.model.WinRecordResponse;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.event.EventBusHelper;
import com.eldanex.live.sdk.ui.ListEmptyView;
import com.eldanex.live.ui.LiveBaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameRecordActivity extends LiveBaseFragmentActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ListEmptyView emptyView;
    private GameRecordAdapter adapter;
    /**
     * The same list object is given to the adapter, so adding to it and calling
     * notifyDataSetChanged updates the screen.
     */
    public List<WinRecordResponse.WinRecordResult.WinRecord> records = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_record);
        EventBusHelper.getInstance().register(this);
        initViews();
        loadRecords();
    }

    private void initViews(){
        setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
        setTitle(R.string.li_app_personal_my_li_room_game_record);
        addLeftButton(R.drawable.li_btn_back);
        emptyView = (ListEmptyView) findViewById(R.id.rl_empty);
        emptyView.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recv_game_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GameRecordAdapter(records);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerDecoration(this, 0, 1, R.color.color_divider_alpha));
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//关闭item变更动画
    }

    private void loadRecords(){
        if(!NetworkUtils.isNetworkAvailable(this)){
            // Without a network no request is sent. The empty view is shown with error type 8 and
            // acts as the retry button.
            emptyView.setErrorType(8);
            emptyView.setVisibility(View.VISIBLE);
        }else{
            showLoading();
            HomeRequest request = new HomeRequest();
            request.getGameData();
        }
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGameRecord(WinRecordResponse response) {
        if(response.result!= null && response.result.items != null &&
                response.result.items.size() > 0){
            records.addAll(response.result.items);
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
        }else if(response.result!=null && response.result.items!=null && response.result.items.isEmpty()){
            emptyView.setErrorType(12);
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setErrorType(2);
            emptyView.setVisibility(View.VISIBLE);
        }
        hideLoading();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_empty:
                loadRecords();
                break;
        }
    }
}
