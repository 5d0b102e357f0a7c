/*
 * Screen showing the user's own pending PK application next to a list of recommended users.
 * onCreate reads room parameters and a multimic flag from the intent and configures the shared
 * PkApplyManager. It then registers for EventBus events, builds the views, sends a leave through
 * RoomServerManager and requests the recommendations. Results arrive as main-thread events that
 * update roomApplyManager.applicant, the state that refreshMyApply draws. onDestroy unregisters
 * and resets the manager.
 */
package com.eldanex.live.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.model.GiftList;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.RoomParams;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.personal.PkApplyManager;
import com.eldanex.live.sdk.room.RoomServerManager;
import com.eldanex.live.sdk.room.event.RoomEvents2;
import com.eldanex.live.sdk.ui.pk.PkSearchAdapter;
import com.eldanex.live.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MultimicMyApplyActivity extends BaseFragmentActivity
        implements View.OnClickListener, PkSearchAdapter.SearchItemListener {
    private PkApplyManager roomApplyManager;
    private RelativeLayout myApplyLayout;
    private SimpleDraweeView headImage;
    private TextView nameText;
    private TextView cancelApplyText;
    private RecyclerView recommendRecycler;
    private PkSearchAdapter recommendAdapter;
    private View emptyView;
    private List<RoomUserInfo> recommendList;
    private HomeRequest recommendPresenter = new HomeRequest();
    private TextView newRecommendText;
    private View recommendEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_dialog_multimic_my_apply);

        Intent intent = getIntent();
        // A missing "user_multimiced" extra defaults to false. setup runs before any handler reads
        // applicant.
        RoomParams mParams = (RoomParams) intent.getSerializableExtra("room_params");
        boolean multimiced = intent.getBooleanExtra("user_multimiced", false);
        roomApplyManager = PkApplyManager.getInstance();
        roomApplyManager.setup(mParams, multimiced);
        // Registration happens before the requests below are sent, so results posted after they
        // complete can reach this subscriber. It also comes before initViews only in order;
        // handlers touch views, which exist once initViews returns.
        EventBusHelper.getInstance().register(this);
        initViews();
        RoomServerManager.getInstance().sendLeave();
        recommendPresenter.getAttentionList();

    }

    private void initViews() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);

        myApplyLayout = findViewById(R.id.rl_my_apply);
        headImage = findViewById(R.id.sdv_head);
        nameText = findViewById(R.id.tv_name);
        cancelApplyText = findViewById(R.id.tv_cancel_apply);
        cancelApplyText.setOnClickListener(this);

        emptyView = findViewById(R.id.empty_view);
        recommendEmptyView = findViewById(R.id.recommend_empty_view);
        newRecommendText = findViewById(R.id.tv_new_recommend);
        newRecommendText.setOnClickListener(this);

        recommendRecycler = findViewById(R.id.rv_recommend);
        recommendRecycler.setLayoutManager(new LinearLayoutManager(this));
        recommendList = new ArrayList<>();
        recommendAdapter = new PkSearchAdapter(recommendList);
        recommendAdapter.setOnClickListener(this);
        recommendRecycler.setAdapter(recommendAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later events from touching views of this destroyed screen. reset is
        // then called on the shared singleton.
        EventBusHelper.getInstance().unregister(this);
        roomApplyManager.reset();
    }

    /**
     * 推荐直播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPKRecommendResult(GiftList erAnchors) {
        recommendList.clear();
        if (erAnchors.gifts != null && !erAnchors.gifts.isEmpty()) {
            recommendEmptyView.setVisibility(View.INVISIBLE);
            if (roomApplyManager.applicant != null) {
                erAnchors.gifts.remove(roomApplyManager.applicant);//排除申请项
            }
            recommendList.addAll(erAnchors.gifts);
        } else {
            recommendEmptyView.setVisibility(View.VISIBLE);
        }
        recommendAdapter.notifyDataSetChanged();
    }

    /**
     * 获取我的申请列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPKMyApplyList(RoomEvents2.MyApplyListEvent applys) {
        if (applys.applies.size() > 0) {
            roomApplyManager.applicant = applys.applies.get(0);
        }
        refreshMyApply();
    }

    /**
     * 从推荐列表里移除该用户
     */
    private boolean removeRecommend(RoomUserInfo user) {
        boolean result = false;
        int index = recommendList.indexOf(user);
        if (index >= 0) {
            recommendList.remove(index);
            recommendAdapter.notifyItemRemoved(index);
            result = true;
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPkApplyResult(RoomEvents2.PkApplyResultEvent event) {
        if (event.resultCode == 0 || event.resultCode == 2) {
            removeRecommend(roomApplyManager.applicant);
        }
        if (event.resultCode == -1 || event.resultCode == 5 || event.resultCode == 7) {
            roomApplyManager.applicant = null;
        }

        if (event.resultCode == 5) {
            roomApplyManager.applicant = null;
            UIUtils.showApplyErrorToast(this, getString(R.string.li_room_anchor_logout));
        }
        if (event.resultCode == 1) {
            roomApplyManager.applicant = null;
            UIUtils.showApplyErrorToast(this, getString(R.string.li_room_there_too_many_people_apply));
        }
        refreshMyApply();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPkApplyResult(RoomEvents2.PkApplyEvent event) {
        finish();
    }

    /**
     * 主播回复连麦申请
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAnchorMultimicResponseToUser(RoomEvents2.MultimicResponseEvent event) {
        roomApplyManager.applicant = null;
        refreshMyApply();
    }

    /**
     * INVISIBLE keeps the hidden view's space in the layout, so switching between the applicant
     * row and the empty view does not shift the screen.
     */
    private void refreshMyApply() {
        if (roomApplyManager.applicant != null) {
            myApplyLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
            headImage.setImageURI(roomApplyManager.applicant.headImgSmall);
            nameText.setText(roomApplyManager.applicant.nickname);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            myApplyLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_search:
                startActivity(new Intent(this, MultimicPkSearchActivity.class));
                break;
            case R.id.tv_cancel_apply:
                if (roomApplyManager.applicant != null) {
                    RoomServerManager.getInstance().sendRoomUserFlag(roomApplyManager.applicant.uid, false);
                }
                break;
            case R.id.tv_new_recommend:
                recommendPresenter.getAttentionList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPkClick(RoomUserInfo user) {
        if (roomApplyManager.applyForPk(this, user)) {
            RoomServerManager.getInstance().sendRoomUserFlag(user.uid, true);
        }
    }

    @Override
    public void onAvatarClick(long uid) {
        LiveSdkManager.openPersonalPage(this, uid);
    }

}
