package com.eldanex.live.sdk.personal;

import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.ui.RoomBaseView;

public class PersonalDefaultPresenter extends RoomBasePresenter {
    public PersonalDefaultPresenter(RoomBaseView view) {
        super(view);
    }

    public void showMyProfile() {
        dataCache.getUserInfo(LiveSdkManager.getInstance().getUid());
    }

    @Override
    public void onActivityCreate() {

    }

    @Override
    public void onActivityStart() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityStop() {

    }

    @Override
    public void onActivityDestroy() {

    }

    @Override
    public void onActivityHomeKeyPressed() {

    }

    @Override
    public void onUnreadCount(int count, long targetId) {

    }

    @Override
    public void onUnreadReset(long targetId) {

    }

    @Override
    public void onLatestMessage(String summary, long targetId) {

    }

    @Override
    public void onTotalUnread(int count) {
        if(view != null) {
            view.setGuardCount(count);
        }
    }

    @Override
    public void onTotalUnreadFailure() {

    }

    @Override
    public void onNotificationStatus(boolean dirty, long targetId) {

    }


    @Override
    public void onUnreadCleared(long targetId) {

    }


    @Override
    public void onLatestSummary(String summary, long lastTime, long targetId) {

    }

    @Override
    public void onConversationNotFound(long targetId) {

    }
}
