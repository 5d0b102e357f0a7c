/*
 * Room-name dialog shown before going live. The host types a name, picks at most one of three
 * share checkboxes, and then starts or closes. show() creates the main-thread handler and
 * schedules ShowSoftInputTask after 600 ms, and that task fills in inputMethodManager. The start
 * button hides the keyboard, stores roomName, shares, and then schedules PostCreateRoomEventTask
 * after 200 ms; that task reads roomName and selectedShareId back from this dialog. Keyboard open
 * and close events arrive from the event bus only while the dialog is attached, and they move the
 * bottom container.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.request.ClickTracker;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.sdk.ui.CreateRoomActivity;
import com.eldanex.live.ui.share.ShareUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开播房间名输入弹框
 */
public class CreateRoomDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    /**
     * Package-private because ShowSoftInputTask focuses this field and attaches the keyboard to
     * it.
     */
    EditText roomNameInput;

    /**
     * Created in show(). postCreateRoomEvent and onDetachedFromWindow both use it, so they depend
     * on show() having run first.
     */
    private Handler handler;

    /**
     * Stays null until ShowSoftInputTask runs, which is 600 ms after show(). This is why onClick
     * checks it before hiding the keyboard.
     */
    InputMethodManager inputMethodManager;

    /**
     * Finished together with the dialog on close or back, so leaving this dialog also leaves the
     * owning activity.
     */
    private CreateRoomActivity activity;

    /** 房间名 */
    String roomName;

    /**
     * Container whose layout rules are switched between the open-keyboard and closed-keyboard
     * positions in onEventRoomSoftInput.
     */
    private View bottomContainer;
    /** Twitter Facebook WhatsApp三个按钮取其一 ，该变量保存选中的id */
    int selectedShareId = -1;

    /**
     * These three checkboxes act as a single-choice group that also allows no choice;
     * onCheckedChanged enforces this.
     */
    private CheckBox twitterCheckBox;
    private CheckBox facebookCheckBox;
    private CheckBox whatsappCheckBox;


    public CreateRoomDialog(CreateRoomActivity activity){
        super(activity,R.style.li_create_room_dialog_style);
        this.activity = activity;
        setContentView(R.layout.li_dialog_create_room);

        roomNameInput = (EditText)findViewById(R.id.edit_roomname);
        bottomContainer = findViewById(R.id.bottom_container);

        // 关闭按钮
        findViewById(R.id.img_close_room).setOnClickListener(this);

        // 开始直播按钮
        findViewById(R.id.btn_start_live).setOnClickListener(this);

        // 分享到Twitter按钮
        twitterCheckBox = (CheckBox)findViewById(R.id.img_twitter);
        twitterCheckBox.setOnCheckedChangeListener(this);

        // 分享到Facebook按钮
        facebookCheckBox = (CheckBox)findViewById(R.id.img_facebook);
        facebookCheckBox.setOnCheckedChangeListener(this);

        // 分享到WhatsApp按钮
        whatsappCheckBox = (CheckBox)findViewById(R.id.img_whatsapp);
        whatsappCheckBox.setOnCheckedChangeListener(this);

        // Clicks on this container match neither branch in onClick, so they are consumed and
        // nothing happens.
        bottomContainer.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // The handler is created fresh on each show. The 600 ms delay gives the window time to
        // appear before the keyboard is requested.
        handler = new Handler(Looper.getMainLooper());
        // 0.6秒后，打开输入法
        handler.postDelayed(new ShowSoftInputTask(this), 600l);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing on attach and unsubscribing on detach means keyboard events are only handled
        // while the dialog's window exists.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
        // Drops any pending keyboard or create-room task, so neither one runs after the window is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button (without the tracking call): the dialog is dismissed
        // and the activity finishes.
        dismissAndFinish();
    }

    private void dismissAndFinish(){
        dismiss();
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_close_room){
            // 埋点，点击关闭
            ClickTracker.getInstance().trackLiveClose(0);

            dismissAndFinish();


        }else if (id == R.id.btn_start_live){
            // 检查网络是否可用
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                // Without a network the click ends here: nothing is shared, no event is posted and
                // the start is not tracked.
                ToastUtils.showToast(getContext(),getContext().getString(R.string.li_room_net_error));
                return;
            }

            String roomname = roomNameInput.getEditableText().toString();
            if (roomname == null){
                roomname = "";
            }
            // 隐藏软键盘
            if (inputMethodManager != null){
                // The manager exists only after the delayed keyboard task has run. A fast tap
                // before then skips hiding the keyboard.
                inputMethodManager.hideSoftInputFromWindow(roomNameInput.getWindowToken(),0);
            }

            // This must be stored before the delayed task runs, because PostCreateRoomEventTask
            // reads roomName from this field and not from the input.
            this.roomName = roomname;

            // 分享
            shareToSelectedPlatform();

            // 发送开播事件
            postCreateRoomEvent();

            // 埋点，点击开播
            ClickTracker.getInstance().trackStartLive(0);
        }
    }

    /**
     * The event goes out 200 ms later on the handler that show() created. It carries the values of
     * roomName and selectedShareId as they are at that moment.
     */
    void postCreateRoomEvent(){
        // 延迟200ms发送开播事件
        handler.postDelayed(new PostCreateRoomEventTask(this),200L);
    }


    /**
     * 处理软键盘打开或关闭的消息
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomSoftInput(BalanceRequests.SoftInputEvent event){
        Logger2.log("CreateRoomDialog","onEventRoomSoftInput() isOpen = " + event.isOpen);

        // An addRule value of 0 removes a rule. Opening the keyboard unpins the container from the
        // bottom and places it 32dp below the room-name input. Closing does the reverse and pins
        // it to the bottom with a 50dp bottom margin.
        if (event.isOpen){   // 打开

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,0);
            lp.topMargin = NetworkUtils.dip2px(getContext(), 32.0f);
            lp.bottomMargin = 0;
            lp.addRule(RelativeLayout.BELOW, R.id.edit_roomname);
            // The parameters are reassigned so the view is laid out again with the changed rules.
            bottomContainer.setLayoutParams(lp);
        }else{  // 关闭

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.topMargin = 0;
            lp.bottomMargin = NetworkUtils.dip2px(getContext(), 50.0f);
            lp.addRule(RelativeLayout.BELOW, 0);
            bottomContainer.setLayoutParams(lp);
        }
    }

    /**
     * 分享
     */
    private void shareToSelectedPlatform(){

        // At most one share runs, chosen by selectedShareId. When it is -1, nothing is shared.
        // Twitter and WhatsApp get the share tip formatted with the user's name, and Twitter also
        // gets the user's location.
        if (R.id.img_twitter == selectedShareId){
            //分享到twitter
            ShareUtils.shareToTwitter(getContext(),getContext().getResources().getString(R.string.li_app_live_share_tip, LiveSdkManager.getInstance().getUserName()),
                    "https://play.google.com/store/apps/details?id=com.eldanex.live.testint",
                    LiveSdkManager.getInstance().getUserLocation());
        }else if (R.id.img_facebook == selectedShareId){
            //分享到Facebook
            ShareUtils.shareToFacebook(activity, "https://play.google.com/store/apps/details?id=com.eldanex.live.testint");
        }else if (R.id.img_whatsapp == selectedShareId){
            // 分享到whatsApp
            ShareUtils.shareToWhatsApp(activity,getContext().getResources()
                    .getString(R.string.li_app_live_share_tip, LiveSdkManager.getInstance().getUserName()),"https://play.google.com/store/apps/details?id=com.eldanex.live.testint");
        }
    }

    /**
     * Twitter Facebook WhatsApp三个按钮选中监听器
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // Unchecking the previous box starts a nested call for that box with isChecked false. For
        // example, with Twitter selected, checking Facebook first runs the nested call, which sets
        // the id to -1, and then this call sets it to Facebook's id. Unchecking the selected box
        // itself calls setChecked(false) on a box that is already unchecked, so no nested call
        // follows and the id becomes -1.
        if (selectedShareId != -1){
            CheckBox lastCheckBox = (CheckBox)findViewById(selectedShareId);
            lastCheckBox.setChecked(false);
        }
        if (isChecked){
            selectedShareId = id;
        }else {
            selectedShareId = -1;
        }

    }
}
