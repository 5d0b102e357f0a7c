/*
 * Runs the settings screen: row clicks open other screens, a push toggle is kept in step with the
 * server, and the screen shows the room admin count and the chosen language. Server results come
 * back as EventBus events, and registration follows window attach and detach. Logout is a chain:
 * the exit button opens a confirm dialog, ExitConfirmListener waits 200 ms, and ExitAppRunnable
 * calls logout(). logout() waits 600 ms more before LogoutRunnable signs out and opens the login
 * screen. apiClient and logoutDialog are package-visible because LogoutRunnable reads them.
 */
package com.eldanex.live.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.ClickGuard;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.lib.widget.ui.ConfirmDialog;
import com.eldanex.live.lib.widget.ui.GGToolbar;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.manager.Placeholders;
import com.eldanex.live.model.ResultFlag;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.bean.ControlListEvent;
import com.eldanex.live.sdk.bean.UserInfo;
import com.eldanex.live.sdk.ui.RoomControlActivity;
import com.eldanex.live.ui.DebugActivity;
import com.eldanex.live.ui.LiveBaseFragmentActivity;
import com.eldanex.live.ui.message.MessageSwitchActivity;
import com.eldanex.live.utils.EventReporter;
import com.eldanex.live.utils.UIUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends LiveBaseFragmentActivity implements
        View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener {


    private RelativeLayout blacklistLayout;
    private RelativeLayout controlLayout;
    private TextView controlCountView;
    private RelativeLayout bottomLayout;
    private ImageView pushSwitch;
    /**
     * Local toggle state: a click flips it at once, and the get and set result events overwrite it
     * with the server value.
     */
    private boolean pushEnabled;

    private RelativeLayout aboutLayout;
    private RelativeLayout feedbackLayout;

    private TextView languageView;

    private Button exitButton;


    private GGToolbar toolbar2;

    /**
     * Issues the push-status and admin-list requests, whose results come back as events rather
     * than return values.
     */
    private HomeRequest settingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_activity_setting);
        toolbar2 = (GGToolbar) findViewById(R.id.toolbar);
        setGGToolbar(toolbar2);
        setTitle(getString(R.string.li_app_setting_title));
        addLeftButton(R.drawable.li_btn_back);

        bottomLayout = (RelativeLayout) findViewById(R.id.bottom);

        blacklistLayout = (RelativeLayout) findViewById(R.id.layout_setting_blacklist);
        controlLayout = (RelativeLayout) findViewById(R.id.layout_setting_control);
        controlCountView = (TextView) findViewById(R.id.control_size);
        pushSwitch = (ImageView) findViewById(R.id.iv_setting_push_manager);

        aboutLayout = (RelativeLayout) findViewById(R.id.layout_setting_about);
        feedbackLayout = (RelativeLayout) findViewById(R.id.layout_setting_feedback);
        languageView = (TextView) findViewById(R.id.tv_personal_language_sign);
        // These four rows are looked up only to attach the click listener; no field keeps them.
        findViewById(R.id.layout_setting_language).setOnClickListener(this);
        findViewById(R.id.layout_setting_float).setOnClickListener(this);
        findViewById(R.id.layout_setting_debug).setOnClickListener(this);
        findViewById(R.id.layout_setting_message_switch).setOnClickListener(this);

        exitButton = (Button) findViewById(R.id.btn_setting_exit);


        blacklistLayout.setOnClickListener(this);
        controlLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);


        exitButton.setOnClickListener(this);

        // 设置是或否开启推送
        pushEnabled = LoginManager.getInstance().pushEnabled;
        // Seeds the toggle from the cached LoginManager value until the getPushStatus result
        // arrives.
        if (LoginManager.getInstance().pushEnabled) {
            pushSwitch.setBackgroundResource(R.drawable.li_toggle_btn_checked);
        } else {
            pushSwitch.setBackgroundResource(R.drawable.li_toggle_btn_unchecked);
        }

        pushSwitch.setOnClickListener(this);

        settingPresenter = new HomeRequest();
        settingPresenter.getPushStatus();

        viewHelper.guard(new View[]{pushSwitch});

        // Requests the admin list for the user's own room, keyed by uid; onEventControlList fills
        // controlList from the result.
        settingPresenter.getRoomAdminList(LoginManager.getUid());

        logDebugState();

        // enableAutoManage ties connecting and disconnecting to this activity's lifecycle and
        // sends failures to onConnectionFailed; LogoutRunnable later signs out of the resulting
        // client.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        apiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // 1006 is the fallback when no language has been stored.
        SharedPreferences sp = getSharedPreferences("language_select_key", Context.MODE_PRIVATE);
        int key = sp.getInt("language_select_name", 1006);
        languageView.setText(getLanguageLabel(key));
    }

    /**
     * A field initializer runs at construction, so this exists before onCreate passes pushSwitch
     * to it.
     */
    private ClickGuard viewHelper = new ClickGuard();

    /**
     * One handler serves every registered row. Most cases report the click through EventReporter,
     * then open their screen or act in place.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_setting_blacklist:
                EventReporter.getInstance();
                EventReporter.reportBlackListClicked();
                Intent intent = new Intent(this, BlackListActivity.class);
                startActivity(intent);
                break;

            case R.id.layout_setting_control:
                EventReporter.getInstance();
                EventReporter.reportRoomManagerClicked();
                Intent intentControl = new Intent(this, RoomControlActivity.class);
                Bundle bundleControl = new Bundle();
                // Both extras go in as Serializable. The list is the current controlList, which
                // stays empty until a non-empty admin result arrives.
                bundleControl.putSerializable("roomid", LoginManager.getUid());  //房间ID
                bundleControl.putSerializable("controlList", controlList);  //房间管理员List
                intentControl.putExtras(bundleControl);
                startActivity(intentControl);
                break;


            case R.id.layout_setting_language:
                // 1005 is the only request code onActivityResult handles.
                startActivityForResult(new Intent(this, PersonalLanguageActivity.class), 1005);
                break;

            case R.id.layout_setting_float:
                startActivity(new Intent(this, PersonalFloatActivity.class));
                break;

            case R.id.layout_setting_debug:
                startActivity(new Intent(this, DebugActivity.class));
                break;

            case R.id.layout_setting_message_switch:
                startActivity(new Intent(this, MessageSwitchActivity.class));
                break;

            case R.id.iv_setting_push_manager:
                EventReporter.getInstance();
                EventReporter.reportPushManagerClicked();
                // The image changes right away; on success, onEventPushStateSet later overwrites
                // both the flag and the image with the server's value.
                if (pushEnabled) {
                    pushEnabled = false;
                    pushSwitch.setBackgroundResource(R.drawable.li_toggle_btn_unchecked);
                } else {
                    pushEnabled = true;
                    pushSwitch.setBackgroundResource(R.drawable.li_toggle_btn_checked);
                }
                if (settingPresenter != null) {
                    settingPresenter.updatePushStatus();
                }
                break;

            case R.id.layout_setting_about:
                EventReporter.getInstance();
                EventReporter.reportAboutPageClicked();
                UIUtils.openWebView(this, "https://h.app.example/jf/i/hybrid/about.html", true);
                break;
            case R.id.layout_setting_feedback:
                EventReporter.getInstance();
                EventReporter.reportUserFeedbackClicked();
                UIUtils.openWebView(this, "https://h.app.example/jf/i/hybrid/feedback.html", true);
                break;
            case R.id.btn_setting_exit:
                EventReporter.getInstance();
                EventReporter.reportLogoutClicked();
                // ExitConfirmListener acts only on the positive button, so cancel leaves the user
                // signed in.
                UIUtils.showConfirmDialog(this, null, getString(R.string.li_app_live_home_quit_app_confirm),
                        getString(R.string.li_sdk_btn_confirm),
                        getResources().getString(R.string.li_sdk_btn_cancel), new ExitConfirmListener(this), null, true);
                break;
        }
    }

    /**
     * Assigned in logout() before LogoutRunnable is scheduled; that runnable dismisses it, so it
     * must be set before the runnable runs.
     */
    ConfirmDialog logoutDialog;

    /**
     * Clears preferences first. It then shows a titled dialog with no buttons that cannot be
     * cancelled, so the user waits. It posts a Placeholders.Placeholder event for other
     * subscribers and schedules LogoutRunnable 600 ms later on this thread's Looper.
     */
    final void logout() {

        PreferenceUtils.clear(getApplicationContext());

        logoutDialog = UIUtils.showConfirmDialog(this, getString(R.string.li_app_live_exiting_login),
                "", "", "", null, null, false);
        logoutDialog.getCancelButton().setVisibility(View.GONE);
        logoutDialog.getConfirmButton().setVisibility(View.GONE);
        logoutDialog.setCancelable(false);

        EventBusHelper.getInstance().post(new Placeholders.Placeholder());

        new Handler().postDelayed(new LogoutRunnable(this), 600);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 1007 to 1010 pick a language. Any other result, including RESULT_CANCELED
        // from the back key, shows the label for the stored choice.
        switch (requestCode) {
            case 1005:
                if (resultCode == 1007) {
                    languageView.setText(getString(R.string.li_app_follow_chinese_mainland));
                } else if (resultCode == 1008) {
                    languageView.setText(getString(R.string.li_app_follow_english));
                } else if (resultCode == 1009) {
                    languageView.setText(getString(R.string.li_app_follow_th));
                } else if (resultCode == 1010) {
                    languageView.setText(getString(R.string.li_app_follow_hi));
                } else {
                    SharedPreferences sp = getSharedPreferences("language_select_key", Context.MODE_PRIVATE);
                    languageView.setText(getLanguageLabel(sp.getInt("language_select_name", 1006)));
                }
                break;
        }
    }

    /**
     * Keys 1007 to 1010 get their own strings; any other key, such as the default 1006, gets the
     * follow-system string.
     */
    private String getLanguageLabel(int key) {
        String label;
        if (key == 1007) {
            label = getString(R.string.li_app_follow_chinese_mainland);
        } else if (key == 1008) {
            label = getString(R.string.li_app_follow_english);
        } else if (key == 1009) {
            label = getString(R.string.li_app_follow_th);

        } else if (key == 1010) {
            label = getString(R.string.li_app_follow_hi);

        } else {
            label = getString(R.string.li_app_follow_system);
        }
        return label;
    }

    /**
     * Handles the getPushStatus result. On success it updates the shared LoginManager flag, the
     * local flag and the image; a failure leaves the toggle as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPushStateGet(ResultFlag.ResultTrue pushState) {
        Logger2.debug(SettingActivity.class.getSimpleName(), "CLASS SettingActivity,FUNC onEventPushStateGet(),PushState.GET,state:" + pushState.result);
        if (pushState.isSuccess()) {
            LoginManager.getInstance().pushEnabled = pushState.result;
            pushEnabled = pushState.result;
            if (pushState.result) {
                pushSwitch.setBackgroundResource(R.drawable.li_toggle_btn_checked);
            } else {
                pushSwitch.setBackgroundResource(R.drawable.li_toggle_btn_unchecked);
            }
        }
    }

    /**
     * Handles the set result (tagged PushState.SET in its log) the same way as the get result, so
     * the server value replaces the immediate flip made in onClick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPushStateSet(ResultFlag.ResultFalse pushState) {
        Logger2.debug(SettingActivity.class.getSimpleName(), "CLASS SettingActivity,FUNC onEventPushStateSet(),PushState.SET,state:" + pushState.result);
        if (pushState.isSuccess()) {
            LoginManager.getInstance().pushEnabled = pushState.result;
            pushEnabled = pushState.result;
            if (pushState.result) {
                pushSwitch.setBackgroundResource(R.drawable.li_toggle_btn_checked);
            } else {
                pushSwitch.setBackgroundResource(R.drawable.li_toggle_btn_unchecked);
            }
        }
    }

    /**
     * 房间管理员
     **/
    protected ArrayList<UserInfo> controlList = new ArrayList<UserInfo>();

    /**
     * Replaces controlList and the count only for a non-empty list; an empty or null successful
     * result keeps the previous admins on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventControlList(ControlListEvent controlListEvent) {
        if (controlListEvent.isSuccess()) {
            Logger2.debug(SettingActivity.class.getSimpleName(), "CLASS SettingActivity,FUNC onEventControlList(),ControlList.size" + (controlListEvent.list == null ? 0 : controlListEvent.list.size()));
            if (controlListEvent.list != null && controlListEvent.list.size() > 0) {
                controlList.clear();
                controlList.addAll(controlListEvent.list);
                controlCountView.setText(controlListEvent.list.size() + "");
            }

        }
    }

    /**
     * Logs a fixed message and reads or changes no state.
     */
    private void logDebugState() {
        Logger2.debug("DebugActivity", " debug false");
    }


    /**
     * Re-shows the count when the user returns, for example from RoomControlActivity, using
     * controlList rather than a new request.
     */
    @Override
    protected void onResume() {
        if (controlCountView != null) {
            controlCountView.setText(controlList.size() + "");
            super.onResume();
        }
    }

    /**
     * With registration tied to the window, non-sticky events posted before attach or after detach
     * never reach this activity.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Built in onCreate; LogoutRunnable passes it to the sign-in API's signOut.
     */
    GoogleApiClient apiClient;

    /**
     * Reached through enableAutoManage; it only logs the error message.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        connectionResult.getErrorCode();
        Logger2.debug(SettingActivity.class.getSimpleName(), connectionResult.getErrorMessage());
    }

}
