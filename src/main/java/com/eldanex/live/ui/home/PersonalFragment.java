/*
 * Shows the signed-in user's profile page (avatar, name, ID, signature, gender, level, follow and
 * fan counts, up to three contributor avatars, sent and received totals) and turns taps on its
 * rows into screen launches. Requests from RoomRequest and HomeRequest are fired when the view is
 * built and again on every resume. Their answers come back as event-bus events handled on the main
 * thread, which copy fresh fields into the shared LoginManager login info and then redraw.
 * updateUserInfo reads only from that shared login info and does nothing until the fragment is
 * attached and its views exist.
 */
package com.eldanex.live.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.lib.util.StatusBarUtil;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.LoginInfo;
import com.eldanex.live.model.ResultFlag;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.RankListBean;
import com.eldanex.live.sdk.bean.TotalAssetBean;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.ui.ContributionListActivity;
import com.eldanex.live.sdk.ui.LevelLayout;
import com.eldanex.live.ui.personal.AttentionFansActivity;
import com.eldanex.live.ui.personal.GuardianActivity;
import com.eldanex.live.ui.personal.HeadImgModifyActivity;
import com.eldanex.live.ui.personal.PersonalInfoModifyActivity;
import com.eldanex.live.ui.personal.PersonalDiamondActivity;
import com.eldanex.live.ui.personal.PersonalInfoEditActivity;
import com.eldanex.live.ui.personal.PersonalTopicActivity;
import com.eldanex.live.ui.personal.SettingActivity;
import com.eldanex.live.utils.EventReporter;
import com.eldanex.live.utils.UIUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalFragment extends LifeControlFragment implements View.OnClickListener {

    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView idView;
    private TextView signView;
    private TextView followNumView;
    private TextView followerNumView;
    private SimpleDraweeView contribution1View;
    private SimpleDraweeView contribution2View;
    private SimpleDraweeView contribution3View;
    /**
     * Keeps the last non-empty rank list, so a later empty or failed result leaves the avatars
     * already shown in place.
     */
    ArrayList<RankListBean.RankItem> contributionList = new ArrayList<>();
    private ImageView sexView;
    private LevelLayout levelLayout;
    private TextView diamondSendView;
    private TextView beanReceivedView;
    private View diamondSendLayout;
    private View beanReceivedLayout;
    private View newTagView;
    private HomeRequest homeRequest;
    private RoomRequest roomRequest;
    /**
     * Set true in onAttach(Activity) and false in onDetach; updateUserInfo returns early while it
     * is false, so late events do not touch views.
     */
    private boolean attached = false;
    /**
     * Starts empty, so the first non-empty avatar URL always differs from it and gets loaded.
     */
    private String lastAvatarUrl = "";
    /**
     * Its queued callbacks and messages are dropped in onDestroyView.
     */
    private Handler handler = new Handler();

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.log("PersonalFragment", "onCreateView");
        View rootView = inflater.inflate(R.layout.li_fragment_tabmain_personal, null);
        // Besides finding views, initViews registers this fragment on the event bus and fires the
        // first data requests, so it must run once per created view.
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        LinearLayout llTitle = (LinearLayout) rootView.findViewById(R.id.ll_title);
        StatusBarUtil.fitStatusBar(getActivity(), llTitle);
        StatusBarUtil.setLightMode(getActivity());
        // Paired with the unregister in onDestroy; without it none of the @Subscribe handlers
        // below would ever run.
        EventBusHelper.getInstance().register(this);
        diamondSendLayout = rootView.findViewById(R.id.layout_diamond_send);
        diamondSendLayout.setOnClickListener(this);
        diamondSendView = (TextView) rootView.findViewById(R.id.tv_diamond_send);
        beanReceivedLayout = rootView.findViewById(R.id.layout_bean_received);
        beanReceivedLayout.setOnClickListener(this);
        beanReceivedView = (TextView) rootView.findViewById(R.id.tv_bean_received);
        avatarView = (SimpleDraweeView) rootView.findViewById(R.id.sdv_head);
        avatarView.setOnClickListener(this);
        nameView = (TextView) rootView.findViewById(R.id.tv_personal_main_user_name);
        sexView = (ImageView) rootView.findViewById(R.id.iv_personal_main_sex);
        levelLayout = (LevelLayout) rootView.findViewById(R.id.ll_level);
        idView = (TextView) rootView.findViewById(R.id.tv_id);
        signView = (TextView) rootView.findViewById(R.id.tv_personal_main_user_sign);
        followNumView = (TextView) rootView.findViewById(R.id.tv_personal_follow_num);
        followerNumView = (TextView) rootView.findViewById(R.id.tv_personal_follower_num);
        contribution1View = (SimpleDraweeView) rootView.findViewById(R.id.sdv_contribution_1);
        contribution2View = (SimpleDraweeView) rootView.findViewById(R.id.sdv_contribution_2);
        contribution3View = (SimpleDraweeView) rootView.findViewById(R.id.sdv_contribution_3);

        rootView.findViewById(R.id.iv_right_menu).setOnClickListener(this);
        rootView.findViewById(R.id.layout_personal_main_attention).setOnClickListener(this);
        rootView.findViewById(R.id.layout_personal_main_follow).setOnClickListener(this);
        rootView.findViewById(R.id.layout_contribution).setOnClickListener(this);
        rootView.findViewById(R.id.layout_wallet).setOnClickListener(this);
        rootView.findViewById(R.id.layout_my_level).setOnClickListener(this);
        rootView.findViewById(R.id.layout_live_record).setOnClickListener(this);
        rootView.findViewById(R.id.layout_setting).setOnClickListener(this);
        rootView.findViewById(R.id.layout_game_record).setOnClickListener(this);
        rootView.findViewById(R.id.layout_lost_ark).setOnClickListener(this);
        rootView.findViewById(R.id.layout_my_topic).setOnClickListener(this);
        rootView.findViewById(R.id.layout_withdraw).setOnClickListener(this);
        rootView.findViewById(R.id.layout_my_guard).setOnClickListener(this);
        nameView.setOnClickListener(this);
        signView.setOnClickListener(this);
        newTagView = rootView.findViewById(R.id.tv_my_treasure_new_tag);
        // The tag is shown only while the stored flag is false; the lost-ark click below sets it
        // to true, so the tag stays hidden on later visits.
        if (!PreferenceUtils.getBoolean(getContext(), "jufan", "my_treasure_new_tag")) {
            newTagView.setVisibility(View.VISIBLE);
        }

        homeRequest = new HomeRequest();
        roomRequest = new RoomRequest();
        // These requests return nothing directly; the answers arrive later as RankListBean and
        // other events.
        roomRequest.getContribution(LoginManager.getUid());
        homeRequest.getPushStatus();
        // Fills the views from whatever login info is already cached, before any fresh data has
        // arrived.
        updateUserInfo();
    }

    private void loadAvatar(String url) {
        Uri uri = Uri.parse(url);
        // The drawee view fetches and shows the image for the parsed URI itself.
        avatarView.setImageURI(uri);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Copies the cached login info into the header views. Each guard stops it before it can
     * dereference a missing object: no login, fragment not attached, or views not created yet.
     */
    private void updateUserInfo() {
        Logger2.log("PersonalFragment", "CLASS PersonalFragmentFUNC initUserInfo(),RUN...");
        if (LoginManager.getLoginInfo() == null) return;
        if (!attached) return;
        if (idView == null || nameView == null || signView == null || followNumView == null || followerNumView == null)
            return;

        // Reloads the avatar only when the URL is non-empty and changed: the first call with
        // "a.jpg" loads it (last was ""), and a second call with "a.jpg" skips the reload.
        if (!TextUtils.isEmpty(LoginManager.getLoginInfo().headImg) && !LoginManager.getLoginInfo().headImg.equals(lastAvatarUrl)) {
            loadAvatar(LoginManager.getLoginInfo().headImg);
        }
        // Updated even when the new URL is empty, so a later non-empty URL is always treated as a
        // change.
        lastAvatarUrl = LoginManager.getLoginInfo().headImg;
        if (TextUtils.isEmpty(LoginManager.getName())) {
            nameView.setText(R.string.li_room_default_name);
        } else {
            nameView.setText(LoginManager.getName());
        }
        idView.setText("ID：" + LoginManager.getUid());
        if (!TextUtils.isEmpty(LoginManager.getLoginInfo().sign)) {
            signView.setText(LoginManager.getLoginInfo().sign);
        } else {
            signView.setText(R.string.li_room_sign_null);
        }
        // Gender 0 selects the boy icon; any other value selects the girl icon.
        sexView.setBackgroundResource(LoginManager.getLoginInfo().gender == 0 ? R.drawable.li_icon_attention_boy : R.drawable.li_icon_attention_girl);
        followNumView.setText(String.valueOf(LoginManager.getLoginInfo().followCount));
        followerNumView.setText(String.valueOf(LoginManager.getLoginInfo().fansCount));

        levelLayout.setLevel(LoginManager.getLoginInfo().level);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; every listener registered in initViews lands here.
        switch (view.getId()) {
            case R.id.sdv_head:
                Intent imgModifyIntent = new Intent(getContext(), HeadImgModifyActivity.class);
                startActivity(imgModifyIntent);
                break;
            case R.id.iv_right_menu:
                EventReporter.reportProfileEditClicked();
                Intent infoModifyIntent = new Intent(getContext(), PersonalInfoModifyActivity.class);
                startActivity(infoModifyIntent);
                break;
            // The sent and received blocks share one spot: tapping the visible one hides it and
            // shows the other.
            case R.id.layout_diamond_send:
                beanReceivedLayout.setVisibility(View.VISIBLE);
                diamondSendLayout.setVisibility(View.GONE);
                break;
            case R.id.layout_bean_received:
                diamondSendLayout.setVisibility(View.VISIBLE);
                beanReceivedLayout.setVisibility(View.GONE);
                break;
            case R.id.layout_personal_main_attention:
                EventReporter.reportFocusListClicked();
                Intent intent = new Intent(getContext(), AttentionFansActivity.class);
                // open_flag picks the list AttentionFansActivity opens with: 0 for the follow row,
                // 1 for the fans row below.
                intent.putExtra("open_flag", 0);
                startActivity(intent);
                break;
            case R.id.layout_personal_main_follow:
                EventReporter.reportFansListClicked();
                Intent intent2 = new Intent(getContext(), AttentionFansActivity.class);
                intent2.putExtra("open_flag", 1);
                startActivity(intent2);
                break;
            case R.id.layout_contribution:
                Intent contributionIntent = new Intent(getContext(), ContributionListActivity.class);
                startActivity(contributionIntent);
                break;
            case R.id.layout_wallet:
                EventReporter.reportMyDiamondClicked();
                UIUtils.openMyDiamond(getContext());
                break;
            case R.id.layout_my_level:
                EventReporter.reportMyRankClicked();
                UIUtils.openWebView(getContext(), "https://h.liveapp.example/app/i/hybrid/level.html", true);
                break;
            case R.id.layout_my_topic:
                startActivity(new Intent(getContext(), PersonalTopicActivity.class));
                break;
            case R.id.layout_withdraw:
                startActivity(new Intent(getContext(), PersonalDiamondActivity.class));
                break;
            case R.id.layout_my_guard:
                startActivity(new Intent(getContext(), GuardianActivity.class));
                break;
            case R.id.tv_personal_main_user_name:
            case R.id.tv_personal_main_user_sign:
                // req_id 1000 edits the nickname, 1001 the signature
                startActivity(new Intent(getContext(), PersonalInfoEditActivity.class)
                        .putExtra("req_id", view.getId() == R.id.tv_personal_main_user_name ? 1000 : 1001));
                break;
            case R.id.layout_live_record:
                Intent recordIntent = new Intent(getContext(), LiveRecordActivity.class);
                startActivity(recordIntent);
                break;
            case R.id.layout_game_record:
                EventReporter.reportItemClick();
                Intent liveRecordIntent = new Intent(getContext(), GameRecordActivity.class);
                startActivity(liveRecordIntent);
                break;
            case R.id.layout_lost_ark:
                EventReporter.reportItemClick();
                Intent lostArkIntent = new Intent(getContext(), MyLostArkActivity.class);
                startActivity(lostArkIntent);
                // Clears the "new" tag only on the first visit and persists that, matching the
                // check in initViews.
                if (newTagView.getVisibility() == View.VISIBLE) {
                    newTagView.setVisibility(View.INVISIBLE);
                    PreferenceUtils.putBoolean(getContext(), "jufan", "my_treasure_new_tag", true);
                }
                break;
            case R.id.layout_setting:
                EventReporter.reportItemClick();
                Intent settingIntent = new Intent(getContext(), SettingActivity.class);
                startActivity(settingIntent);
                break;
            default:
                break;
        }

    }


    /**
     * Asks for fresh user info each time this fragment is attached as a tab; the answer is handled
     * by onEventUserInfo(LoginInfo).
     */
    @Override
    public void onFragmentAttached(Fragment fragment) {
        super.onFragmentAttached(fragment);
        Logger2.log("PersonalFragment", "CLASS PersonalFragment,FUNC onTabOpen()");
        loadUserInfo();
    }

    /**
     * Fires the request only; the result arrives through the event bus.
     */
    public void loadUserInfo() {
        HomeRequest.getUserInfo(LoginManager.getUid());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log("PersonalFragment", "CLASS PersonalFragment,FUNC onResume()");
        // Every return to this page re-requests contributions, totals and profile data.
        refreshData();
    }

    public void refreshData(){
        // Created here too because onResume may come before initViews has set the field.
        if (roomRequest==null){
            roomRequest=new RoomRequest();
        }
        //刷新个人中心页面的贡献
        roomRequest.getContribution(LoginManager.getUid());
        // The totals are requested for the LiveSdkManager uid, which is the same id
        // onEventUserMoneyInOut compares against.
        roomRequest.getTotalInOut(LiveSdkManager.getInstance().getUid());
        // Draws the cached info first so the page is filled at once; loadUserInfo then fetches
        // newer values, which redraw when they arrive.
        updateUserInfo();
        loadUserInfo();
    }

    @Override
    public void onDetach() {
        Logger2.log("PersonalFragment", "CLASS PersonalFragment,FUNC onDetach()");
        super.onDetach();
        // Cleared after super, so any update that runs later returns early in updateUserInfo.
        attached = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventContributionRank(RankListBean rankListBean) {
        if (rankListBean.isSuccess()) {
            Logger2.log("PersonalFragment", "CLASS PersonalFragment,FUNC onEventContributionRank(),SUCCESS");
            if (rankListBean.roomId == LoginManager.getUid()) {
                showContributionAvatars(rankListBean.rankItems);
            }
        } else {
            showContributionAvatars((ArrayList<RankListBean.RankItem>) null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfo(LoginInfo userInfo) {
        if (userInfo.isSuccess()) {
            LoginInfo loginInfo = LoginManager.getLoginInfo();
            if (loginInfo == null) return;
            loginInfo.headImgBig = userInfo.headImgBig;
            loginInfo.headImg = userInfo.headImg;
            loginInfo.headImgSmall = userInfo.headImgSmall;
            loginInfo.level = userInfo.level;
            loginInfo.nickname = userInfo.nickname;
            loginInfo.sign = userInfo.sign;
            loginInfo.gender = userInfo.gender;
            loginInfo.exp = userInfo.exp;
            loginInfo.followCount = userInfo.followCount;
            loginInfo.fansCount = userInfo.fansCount;

            loginInfo.diamondSend = userInfo.diamondSend;
            loginInfo.beanReceived = userInfo.beanReceived;
            loginInfo.wealthLevel = userInfo.wealthLevel;
            loginInfo.anchorLevel = userInfo.anchorLevel;
            loginInfo.phone = userInfo.phone;
            Logger2.log("PersonalFragment", "CLASS PersonalFragment,FUNC onEventUserInfo(),SUCCESS");
            updateUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfo(ResultFlag.ResultTrue resultFlag) {
        if (resultFlag.isSuccess()) {
            // Writes into the shared login info when it is present.
            if (LoginManager.getLoginInfo() != null) {
                LoginManager.getLoginInfo().showDiamond = resultFlag.result;
            }
        }
    }

    /**
     * Fills the avatar slots from the right: one item goes to slot 3; two items go to slots 3 and
     * 2 in rank order; three or more fill slots 1, 2 and 3 with items 0, 1 and 2, and any extras
     * are ignored. Empty input hides all three slots only when nothing was cached.
     */
    private void showContributionAvatars(ArrayList<RankListBean.RankItem> rankItems) {
        if (rankItems == null || rankItems.size() == 0) {
            if (contributionList.size() <= 0) {
                contribution1View.setVisibility(View.GONE);
                contribution2View.setVisibility(View.GONE);
                contribution3View.setVisibility(View.GONE);
            }
        } else {
            // Replaces the cache with the new list rather than appending, so the slots always show
            // the latest ranking.
            contributionList.clear();
            contributionList.addAll(rankItems);
            if (contributionList.size() == 1) {
                contribution3View.setVisibility(View.VISIBLE);
                contribution3View.setImageURI(Uri.parse(contributionList.get(0).headImgSmall));
                contribution2View.setVisibility(View.GONE);
                contribution1View.setVisibility(View.GONE);
            } else if (contributionList.size() == 2) {
                contribution3View.setVisibility(View.VISIBLE);
                contribution2View.setVisibility(View.VISIBLE);
                contribution3View.setImageURI(Uri.parse(contributionList.get(0).headImgSmall));
                contribution2View.setImageURI(Uri.parse(contributionList.get(1).headImgSmall));
                contribution1View.setVisibility(View.GONE);
            } else if (contributionList.size() >= 3) {
                contribution1View.setVisibility(View.VISIBLE);
                contribution2View.setVisibility(View.VISIBLE);
                contribution3View.setVisibility(View.VISIBLE);
                contribution1View.setImageURI(Uri.parse(contributionList.get(0).headImgSmall));
                contribution2View.setImageURI(Uri.parse(contributionList.get(1).headImgSmall));
                contribution3View.setImageURI(Uri.parse(contributionList.get(2).headImgSmall));
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        Logger2.log("PersonalFragment", "CLASS PersonalFragment,FUNC onAttach()");
        super.onAttach(activity);
        attached = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserMoneyInOut(TotalAssetBean totalAssetBean) {
        if (totalAssetBean.isSuccess()) {
            if (totalAssetBean.userId == LiveSdkManager.getInstance().getUid()) {
                setDiamondCount(totalAssetBean.totalMoney);
                setBeanCount(totalAssetBean.totalBean);
            }
        }
    }

    /**
     * Null-checked because this is public and may be called before initViews has created the view.
     */
    public void setDiamondCount(long count) {
        if (diamondSendView != null) {
            diamondSendView.setText(String.valueOf(count));
        }
    }

    public void setBeanCount(long count) {
        if (beanReceivedView != null) {
            beanReceivedView.setText(String.valueOf(count));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }
}
