/*
 * Drives a notification settings screen with a master toggle and three category toggles (praise,
 * reply/reward, featured). Each toggle is a Button whose tag holds its state byte. Clicks first
 * check connectivity, then ask the MessageNotifier singleton to change a setting, passing this
 * activity as the SwitchCallback. The buttons are repainted only in the callback methods, never in
 * onClick. onCreate tags every button before refreshSwitchState asks the notifier to re-apply the
 * stored master switch. Category ids 10013, 10014 and 10016 map to the reply/reward, praise and
 * featured buttons in both onClick and onNotificationStatus.
 */
package com.eldanex.live.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.ActionSheet;
import com.eldanex.live.lib.widget.ui.ConfirmDialog;
import com.eldanex.live.sdk.message.SwitchCallback;
import com.eldanex.live.sdk.room.notification.MessageNotifier;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.ui.LiveBaseFragmentActivity;

/**
 * 消息推送开关设置
 */
public class MessageSwitchActivity extends LiveBaseFragmentActivity implements SwitchCallback {

    /**
     * Bound by ButterKnife.bind in onCreate; the mark methods keep each button's background and
     * tag in step.
     */
    @BindView(R.id.btn_all)   Button  btnAll;
    @BindView(R.id.btn_praise) Button btnPraise;
    @BindView(R.id.btn_reply_reward) Button btnReplyReward;
    @BindView(R.id.btn_fretured) Button btnFretured;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_activity_message_notification_switch);

        ButterKnife.bind(this);
        setTitle(getString(R.string.li_app_new_message_notice));

        // tag: -1 = unknown, 1 = checked, 2 = unchecked, 3 = disabled
        btnAll.setTag(Byte.valueOf((byte) -1));
        btnPraise.setTag(Byte.valueOf((byte) -1));
        btnReplyReward.setTag(Byte.valueOf((byte) -1));
        btnFretured.setTag(Byte.valueOf((byte) -1));
        // The tags are set first because onClick unboxes the tag into a byte, and a null tag would
        // throw. This call then re-applies the stored master flag, and its result arrives in
        // onSwitchChanged.
        refreshSwitchState();
    }

    @OnClick({R.id.btn_all,R.id.btn_praise,R.id.btn_reply_reward,R.id.btn_fretured})
    public void onClick(View view){
        if(checkNetworkAvailable()){
            byte state = (Byte) view.getTag();
            Button targetBtn = (Button) view;

            switch (view.getId()) {
            case R.id.btn_all:
                // Turning the master switch off goes through a confirmation sheet; turning it on
                // calls setQuietHours(true) straight away.
                if(1 == state){
                    showCloseNoticeDialog();
                }else{
                    MessageNotifier.getInstance().setQuietHours(true,this);
                }
                break;

            case R.id.btn_reply_reward:
                // While the master tag is 2, the category switches can't be changed and only a
                // dialog shows. Example: master 1 and praise 1 sends setNotificationStatus(false,
                // 10014L). A master tag of -1 or 3 skips the dialog and toggles as usual.
                if(2 == ((Byte)btnAll.getTag()).byteValue())
                {
                    showOpenNoticeDialog();
                }else if(1 == state){
                    MessageNotifier.getInstance().setNotificationStatus(false,10013L,this);
                }else{
                    MessageNotifier.getInstance().setNotificationStatus(true,10013L,this);
                }

                break;

            case R.id.btn_fretured:
                if(2 == ((Byte)btnAll.getTag()).byteValue())
                {
                    showOpenNoticeDialog();
                }else if(1 == state){
                    MessageNotifier.getInstance().setNotificationStatus(false,10016L,this);
                }else{
                    MessageNotifier.getInstance().setNotificationStatus(true,10016L,this);
                }
                break;

            case R.id.btn_praise:
                if(2 == ((Byte)btnAll.getTag()).byteValue())
                {
                    showOpenNoticeDialog();
                }else if(1 == state){
                    MessageNotifier.getInstance().setNotificationStatus(false,10014L,this);
                }else{
                    MessageNotifier.getInstance().setNotificationStatus(true,10014L,this);
                }
                break;

            default:
                break;
            }
        }

    }

    /**
     * Checks for null because onNotificationStatus passes null for an unrecognised target id.
     */
    private void markChecked(Button btn){
        if(btn != null){
            btn.setTag(Byte.valueOf((byte) 1));
            btn.setBackgroundResource(R.drawable.li_toggle_btn_checked);
        }

    }

    private void markUnchecked(Button btn){
        if(btn != null){
            btn.setTag(Byte.valueOf((byte) 2));
            btn.setBackgroundResource(R.drawable.li_toggle_btn_unchecked);
        }
    }

    /**
     * Used when the master switch goes off, for categories whose stored flag is on. A tag of 3 is
     * not 1, so a later click would ask to switch that category on, but the master check in
     * onClick shows the dialog first.
     */
    private void markDisabled(Button btn){
        if(btn != null){
            btn.setTag(Byte.valueOf((byte) 3));
            btn.setBackgroundResource(R.drawable.li_toggle_btn_unenable);
        }
    }

    private void refreshSwitchState(){

        // Both branches pass the stored flag through unchanged, so this amounts to setQuietHours
        // with isMsgSwitchEnabled().
        if(MessageNotifier.getInstance().isMsgSwitchEnabled()){
            MessageNotifier.getInstance().setQuietHours(true,this);

        }else{
            MessageNotifier.getInstance().setQuietHours(false,this);
        }
    }

    public void showCloseNoticeDialog(){
        ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(this);
        // Only the second item has a listener, so picking the first just closes the sheet. The
        // numbers 5 and 4 are passed through as given.
        builder.addItem(getString(R.string.li_app_new_message_notice_close), 5, null, null);
        builder.addItem(getString(R.string.li_app_new_message_no_notice), 4, null,
                new MessageSwitchCallback(this));
        builder.show();
    }

    private void showOpenNoticeDialog(){
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
        // The dialog has only an OK button, with no action attached to it.
        builder.setMessage(getString(R.string.li_app_new_message_notice_open));
        builder.setPositiveText(getString(R.string.li_sdk_btn_ok));
        builder.show();
    }

    @Override
    public void onSwitchChanged(boolean switchOn) {
        if(switchOn){
            markChecked(btnAll);
            if(MessageNotifier.getInstance().isFeaturedMsgSwitchOn()){
                markChecked(btnFretured);
            }else{
                markUnchecked(btnFretured);
            }

            if(MessageNotifier.getInstance().isPraiseMsgSwitchOn()){
                markChecked(btnPraise);
            }else{
                markUnchecked(btnPraise);
            }
            if(MessageNotifier.getInstance().isReplyRewardMsgSwitchOn()){
                markChecked(btnReplyReward);
            }else{
                markUnchecked(btnReplyReward);
            }

            MessageNotifier.getInstance().setNotificationStatus(MessageNotifier.getInstance().isReplyRewardMsgSwitchOn(),10013L,this);
            MessageNotifier.getInstance().setNotificationStatus(MessageNotifier.getInstance().isFeaturedMsgSwitchOn(),10016L,this);
            MessageNotifier.getInstance().setNotificationStatus(MessageNotifier.getInstance().isPraiseMsgSwitchOn(),10014L,this);

        }else{
            markUnchecked(btnAll);

            if(MessageNotifier.getInstance().isFeaturedMsgSwitchOn()){
                markDisabled(btnFretured);
            }

            if(MessageNotifier.getInstance().isPraiseMsgSwitchOn()){
                markDisabled(btnPraise);
            }

            if(MessageNotifier.getInstance().isReplyRewardMsgSwitchOn()){
                markDisabled(btnReplyReward);
            }
        }
    }

    @Override
    public void onFailure() {
        if(MessageNotifier.getInstance().isFeaturedMsgSwitchOn()){
            markChecked(btnFretured);
        }else{
            markUnchecked(btnFretured);
        }

        if(MessageNotifier.getInstance().isPraiseMsgSwitchOn()){
            markChecked(btnPraise);
        }else{
            markUnchecked(btnPraise);
        }
        if(MessageNotifier.getInstance().isReplyRewardMsgSwitchOn()){
            markChecked(btnReplyReward);
        }else{
            markUnchecked(btnReplyReward);
        }
    }

    @Override
    public void onError(long reqType) {
    }

    @Override
    public void onNotificationStatus(boolean status, long targetId) {
        RoomLog.log("MessageSwitchActivity", "onMsgSwitchStatus()," + "status:"+status + "," + "targetId:" + targetId);
        Button targetBtn = null;
        switch ((int)targetId) {
        case 10013:
            targetBtn = btnReplyReward;
            break;

        case 10016:
            targetBtn = btnFretured;
            break;

        case 10014:
            targetBtn = btnPraise;
            break;

        default:
            break;
        }

        if(status){
            markChecked(targetBtn);
        }else{
            markUnchecked(targetBtn);
        }
    }

    /**
     * Returns false and shows a toast when there is no connection.
     */
    private boolean checkNetworkAvailable(){
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.showToast(this, R.string.li_room_network_cut_error);
            return false;
        }
        return true;
    }



}
