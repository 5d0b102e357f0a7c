/*
 * Bottom-anchored dialog that shows an anchor's income ranking. It asks RoomRequest for the
 * ranking of the current anchorId, and the answer arrives later as a CharmListBean event on the
 * main thread. The event handler fills the anchor header (rank text or medal icon, name, avatar,
 * level, amount and tip) and replaces the list behind the adapter. The dialog registers with the
 * event bus in onCreate and onAttachedToWindow, and unregisters in dismiss and cancel. Pulling
 * down the list through CharmRefreshListener, or tapping the empty view, sends the request again.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.sdk.adapter.CharmListAdapter;
import com.eldanex.live.sdk.bean.CharmListBean;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.ui.LevelLayout;
import com.eldanex.live.sdk.view.LittlePullRefreshHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CharmRankDialog extends Dialog implements View.OnClickListener {
    
    private CharmListAdapter charmAdapter;

    /**
     * Anchor whose ranking is shown. It stays 0 until setAnchorId is called, and the event handler
     * drops responses tagged with any other id.
     */
    private long anchorId;
    
    private TextView anchorRankView;
    private ImageView rankIcon;
    private TextView judouReceivedView;
    private TextView judouTipView;
    private TextView anchorNameView;
    private SimpleDraweeView anchorAvatarView;
    private LevelLayout levelView;
    private LinearLayout anchorInfoLayout;
    private RelativeLayout emptyView;
    private TextView emptyDesc;
    PullToRefreshRecyclerView refreshView;
    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    /**
     * Backing list handed to charmAdapter. The handler clears and refills it in place, so the
     * adapter keeps the same reference.
     */
    protected List<CharmListBean.CharmBean> charmList;
    
    private RoomRequest dataRequest;

    public CharmRankDialog(Context context) {
        super(context, R.style.RoomPrivateChatDialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
    
    /**
     * Stores the id and requests its ranking right away. Before onCreate has run, dataRequest is
     * still null and loadCharmList skips the call; initViews later requests with the stored id.
     */
    public void setAnchorId(long anchorId){
        this.anchorId = anchorId;
        loadCharmList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.li_dialog_room_charm);
        // Full-width, content-height window pinned to the bottom of the screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = (float) 1;
        getWindow().setAttributes(params);
        EventBusHelper.getInstance().register(
                this);
        // Both must exist before initViews, which passes charmList to the adapter and ends by
        // calling loadCharmList.
        dataRequest = new RoomRequest();
        charmList = new ArrayList<>();
        initViews();
    }

    private void initViews() {
        anchorRankView = (TextView) findViewById(R.id.tv_ranking_anchor);
        rankIcon = (ImageView) findViewById(R.id.iv_ranking_anchor);
        judouReceivedView = (TextView) findViewById(R.id.tv_judou_received);
        judouTipView = (TextView) findViewById(R.id.tv_judou_tip);
        anchorNameView = (TextView) findViewById(R.id.tv_anchor_name);
        anchorAvatarView = (SimpleDraweeView) findViewById(R.id.sdv_anchor_img);
        levelView = (LevelLayout)findViewById(R.id.ll_level);
        anchorInfoLayout = (LinearLayout)findViewById(R.id.ll_anchor_info);
        emptyView = (RelativeLayout) findViewById(R.id.empty_view);
        emptyView.setOnClickListener(this);
        emptyDesc = (TextView) findViewById(R.id.tv_empty_desc);
        refreshView = (PullToRefreshRecyclerView)findViewById(R.id.recycler_view);
        refreshView.setHeaderLayout(new LittlePullRefreshHeader(getContext()));
        recyclerView = refreshView.getRefreshableView();
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setId(R.id.room_charm_layout);
        // Only a pull from the top starts a refresh, so CharmRefreshListener's pull-up callback
        // never has work to do.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        charmAdapter = new CharmListAdapter(charmList);
        recyclerView.setAdapter(charmAdapter);
        setRefreshListener();
        
        loadCharmList();
    }
    
    /**
     * Package-visible so CharmRefreshListener can reload. The result comes back later as a
     * CharmListBean event, not as a return value.
     */
    final void loadCharmList(){
        if(dataRequest != null){
            dataRequest.getIncomeRank(anchorId);
        }
    }
    
    protected void setRefreshListener(){
        refreshView.setOnRefreshListener(new CharmRefreshListener(this));
    }
    
    /**
     * Runs on the main thread for every CharmListBean posted. A successful response is applied
     * only if its tag, which must be a Long, equals anchorId, so a late answer for an earlier
     * anchor is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCharmListBean(CharmListBean event) {
        if (event.isSuccess()) {
            if (event.charmList != null && ((Long) event.getTag()).longValue() == anchorId) {
                anchorInfoLayout.setVisibility(View.VISIBLE);
                // Rank 0 shows a black question mark, and ranks above 3 show the number colored by
                // setRankColor. Any other value, including 1 to 3 and negatives, hides the text
                // and shows a medal icon; every value other than 1 and 2 gets the third icon.
                if(event.charmList.rank == 0) {
                    anchorRankView.setVisibility(View.VISIBLE);
                    anchorRankView.setTextColor(Color.BLACK);
                    anchorRankView.setText("?");
                    rankIcon.setVisibility(View.GONE);
                }else if(event.charmList.rank > 3) {
                    anchorRankView.setVisibility(View.VISIBLE);
                    setRankColor(event.charmList.rank);
                    anchorRankView.setText(String.valueOf(event.charmList.rank));
                    rankIcon.setVisibility(View.GONE);
                }else {
                    anchorRankView.setVisibility(View.GONE);
                    rankIcon.setVisibility(View.VISIBLE);
                    if(event.charmList.rank == 1) {
                        rankIcon.setImageResource(R.drawable.li_room_charm_firest_icon);
                    }else if(event.charmList.rank == 2) {
                        rankIcon.setImageResource(R.drawable.li_room_charm_second_icon);
                    }else {
                        rankIcon.setImageResource(R.drawable.li_room_charm_third_icon);
                    }
                }
                anchorNameView.setText(event.charmList.nickname);
                anchorAvatarView.setImageURI(Uri.parse(event.charmList.headImgSmall));
                levelView.setLevel(event.charmList.level);
                judouReceivedView.setText(String.valueOf(event.charmList.rankAmount));
                judouTipView.setText(event.charmList.tip);
                // An empty result leaves earlier rows in place and shows the empty view only when
                // nothing has been loaded yet.
                if(event.charmList.list == null || event.charmList.list.size() <= 0) {
                    if(charmList.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyDesc.setText(getContext().getString(R.string.li_room_tv_empty));
                    }
                }else {
                    emptyView.setVisibility(View.GONE);
                    // Replaces the whole list and redraws every row; for example, 3 old rows and 5
                    // new ones leave exactly the 5 new rows.
                    charmList.clear();
                    charmList.addAll(event.charmList.list);
                    charmAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // On failure the existing rows are kept. The retry hint appears only over an empty
            // list, and tapping it reloads through onClick.
            if(charmList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                emptyDesc.setText(getContext().getString(R.string.li_room_tv_not_net_click));
            }
        }
    }

    /**
     * Picks one of five colors by rank band: 4–10, 11–40, 41–70, 71–100 and 101–120. Rank 45 gets
     * the third color. Ranks above 120 keep the current text color, which may be the black set by
     * an earlier rank 0.
     */
    private void setRankColor(int rank) {
        if(rank >= 4 && rank <= 10) {
            anchorRankView.setTextColor(getContext().getResources().getColor(R.color.li_charm_rank_color1));
        }else if(rank > 10 && rank <= 40) {
            anchorRankView.setTextColor(getContext().getResources().getColor(R.color.li_charm_rank_color2));
        }else if(rank > 40 && rank <= 70) {
            anchorRankView.setTextColor(getContext().getResources().getColor(R.color.li_charm_rank_color3));
        }else if(rank > 70 && rank <= 100) {
            anchorRankView.setTextColor(getContext().getResources().getColor(R.color.li_charm_rank_color4));
        }else if(rank > 100 && rank <= 120) {
            anchorRankView.setTextColor(getContext().getResources().getColor(R.color.li_charm_rank_color5));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void dismiss() {
        // Unregistering here stops later ranking events from touching the views once the dialog is
        // gone.
        EventBusHelper.getInstance().unregister(this);
        super.dismiss();
    }

    @Override
    public void cancel() {
        super.cancel();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // The empty view doubles as a retry button for both the empty state and the failed state.
        if(v.getId() == R.id.empty_view) {
            loadCharmList();
        }
    }

}
