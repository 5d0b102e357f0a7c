/*
 * Runs a phone verification-code screen that either logs in or binds a phone number. The "title"
 * intent extra chooses the mode (100 log in, also the default; 101 bind; 102 rebind), which sets
 * the title, the confirm button text and which request confirm sends. The country code is loaded
 * in the background at start or picked in AreaCodeChooseActivity. The user then enters a number,
 * requests a code and submits it. Requests go through HomeRequest, and answers return as
 * main-thread event-bus events that toast, show an alert, store login state or close the screen.
 */
package com.eldanex.live.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.GGToolbar;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.CountdownInfo;
import com.eldanex.live.model.LoginInfo;
import com.eldanex.live.model.NoopResponseB;
import com.eldanex.live.model.UserInfo2;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.upload.DialogHelper;
import com.eldanex.live.utils.UIUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The single click listener for the send, clear, confirm and country-picker views.
 */
public class PhoneLoginActivity extends BaseFragmentActivity implements View.OnClickListener {
    private Button loginButton;
    private HomeRequest homeRequest;
    private String phoneNumber, code;
    private Dialog loadingDialog;
    EditText phoneInput, codeInput;
    private Button sendCodeButton;
    ImageView clearPhoneButton;
    private View phoneErrorView;
    private TextView countryCodeText;
    private TextView countryNameText;
    /**
     * Null until a country code is known; both send-code and confirm refuse to run while it is
     * null.
     */
    AreaCode areaCode;
    Toast toast;
    /**
     * Counts down 60000 ms in 1000 ms steps after a code is requested; it is nulled in onDestroy,
     * which is why the click paths check it.
     */
    SendCodeTimer timer = new SendCodeTimer(60000, 1000);
    private int loginMode;
    /**
     * Holds the background country-list load so onDestroy can dispose it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.li_activity_login_phone);

        setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
        addLeftButton(R.drawable.li_btn_back);
        // Any extra value other than 101 or 102 falls to the login branch of the switch below.
        loginMode = getIntent().getIntExtra("title", 100);
        phoneInput = (EditText) findViewById(R.id.et_login_phonenum);
        codeInput = (EditText) findViewById(R.id.et_login_phonevery);
        phoneErrorView = findViewById(R.id.tv_error_phone);
        loginButton = (Button) findViewById(R.id.btn_login_phone);
        sendCodeButton = (Button) findViewById(R.id.btn_login_sendcode);
        clearPhoneButton = (ImageView) findViewById(R.id.iv_phone_clear);
        countryCodeText = ((TextView) findViewById(R.id.tv_phone_code));
        countryNameText = ((TextView) findViewById(R.id.tv_country_name));

        switch (loginMode) {
            case 101:
                setTitle(R.string.li_app_personal_banding_phone);
                loginButton.setText(R.string.li_sdk_btn_ok);
                break;
            case 102:
                setTitle(R.string.li_app_personal_rebind_phone);
                loginButton.setText(R.string.li_sdk_btn_ok);
                break;
            case 100:
            default:
                setTitle(R.string.li_app_login_phone);
                loginButton.setText(R.string.li_room_text_login);
        }

        findViewById(R.id.rl_country_choose).setOnClickListener(this);
        loginButton.setOnClickListener(this);
        // Both action buttons start disabled and stay so until something re-enables them.
        loginButton.setEnabled(false);
        sendCodeButton.setOnClickListener(this);
        sendCodeButton.setEnabled(false);
        clearPhoneButton.setOnClickListener(this);

        phoneInput.addTextChangedListener(new PhoneInputWatcher(this));
        codeInput.addTextChangedListener(new PasswordInputWatcher(this));


        homeRequest = new HomeRequest();

        loadCountryList();
    }

    private void loadCountryList() {
        // CountryListLoader runs on the io scheduler; its result is delivered on the main thread
        // to CountrySelectedConsumer and any error to LoginErrorConsumer.
        Disposable disposable = Observable.create(new CountryListLoader(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CountrySelectedConsumer(this), new LoginErrorConsumer(this));
        disposables.add(disposable);
    }

    /**
     * Package-visible rather than private; pairs the enabled state with matching text color and
     * background so the look tracks the state.
     */
    void setSendButtonEnabled(boolean enable) {
        sendCodeButton.setEnabled(enable);
        if (enable) {
            sendCodeButton.setTextColor(getResources().getColor(R.color.li_text_color_selector_ffffff));
            sendCodeButton.setBackgroundResource(R.drawable.li_bg_button_solid_selector);
        } else {
            sendCodeButton.setTextColor(getResources().getColor(R.color.text_color_FFFFFF_alpha));
            sendCodeButton.setBackgroundResource(R.drawable.li_bg_button_solid_alpha);
        }
    }

    /**
     * Same pattern as setSendButtonEnabled, applied to the confirm button.
     */
    void setLoginButtonEnabled(boolean enable) {
        loginButton.setEnabled(enable);
        if (enable) {
            loginButton.setTextColor(getResources().getColor(R.color.li_text_color_selector_ff2c7b));
            loginButton.setBackgroundResource(R.drawable.li_bg_button_border_main_selector);
        } else {
            loginButton.setTextColor(getResources().getColor(R.color.text_color_FF2C7B_alpha));
            loginButton.setBackgroundResource(R.drawable.li_bg_button_border_main_alpha);
        }
    }

    /**
     * Reuses one Toast instance, so a new message updates the existing toast instead of creating
     * another, and shows it centered.
     */
    private void showToast(int strId) {
        if (toast == null) {
            toast = Toast.makeText(this, strId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(strId);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks run in order: network, country code, then a non-empty number; only when all
            // pass is a code requested.
            case R.id.btn_login_sendcode:
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtils.showToast(this, R.string.li_room_net_error, true);
                    return;
                }
                if (areaCode == null) {
                    showToast(R.string.li_app_notice_about_area_code);
                    return;
                }
                phoneNumber = phoneInput.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    phoneErrorView.setVisibility(View.VISIBLE);
                } else {
                    phoneErrorView.setVisibility(View.GONE);
                    // The country code and number are joined with no separator: code "1" and
                    // number "5550100" are sent as "15550100".
                    homeRequest.sendLoginCode(areaCode.code + phoneNumber);

                    codeInput.requestFocus();
                    if (timer != null) {
                        // Starts the countdown right after the request, so the button is locked
                        // even before the server answers; a failed answer ends it early in
                        // onEventSendCode.
                        timer.start();
                        timer.canResend = true;
                        setSendButtonEnabled(false);
                    }
                }
                break;
            case R.id.iv_phone_clear:
                phoneInput.setText("");
                phoneInput.requestFocus();
                phoneErrorView.setVisibility(View.GONE);
                break;
            case R.id.btn_login_phone:
                Logger2.log("PhoneLoginActivity", "PhoneLoginActivity.onClick(). btn_login_phone");
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtils.showToast(this, R.string.li_room_net_error, true);
                    return;
                }
                if (areaCode == null) {
                    showToast(R.string.li_app_notice_about_area_code);
                    return;
                }
                phoneNumber = phoneInput.getText().toString();
                code = codeInput.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    phoneErrorView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    phoneErrorView.setVisibility(View.GONE);
                }

                // Login sends the joined number like sendLoginCode; binding sends country code and
                // number as separate arguments.
                if (loginMode == 100)
                    // 登录逻辑
                    homeRequest.loginByPhone(areaCode.code + phoneNumber, code);
                else {
                    // 绑定新手机号
                    homeRequest.bindMobile(areaCode.code, phoneNumber, code);
                }
                // Shown only after a request is sent, since every early return above happens
                // first; both result handlers dismiss it.
                loadingDialog = UIUtils.showLoadingDialog(this, "", false, false);

                break;
            case R.id.rl_country_choose:
                Intent intent = new Intent(this, AreaCodeChooseActivity.class);
                // Request code 100 is matched in onActivityResult.
                startActivityForResult(intent, 100);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the chooser is read; a cancelled pick keeps the previous
        // areaCode.
        if (resultCode == RESULT_OK && requestCode == 100) {
            areaCode = (AreaCode) data.getSerializableExtra("area_code");
            if (areaCode != null) {
                refreshCountry();
            }
        }
    }

    final void refreshCountry() {
        if (areaCode != null) {
            countryNameText.setText(areaCode.countryName);
            // Shown with a leading "+", for example code "44" displays as "+44".
            countryCodeText.setText("+" + areaCode.code);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSendCode(CountdownInfo countdownInfo) {
        if (countdownInfo.isSuccess()) {
            ToastUtils.showToast(this, R.string.li_app_live_verify_code_send_already);
        } else {
            sendCodeButton.setText(getResources().getString(R.string.li_app_phone_login_code));
            if (timer != null) {
                timer.cancel();
                // Calling onFinish by hand restores the button, because cancel alone does not run
                // it.
                timer.onFinish();
            }
            ToastUtils.showToast(this, R.string.li_app_live_verify_code_send_failed);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBindingPhoneNum(NoopResponseB noopResponseB) {
        if (noopResponseB.isSuccess()) {
            ToastUtils.showToast(this, getString(R.string.li_app_live_bind_success));
            LoginManager.getLoginInfo().phone = phoneNumber;
            finish();
        } else {
            DialogHelper.buildAlertDialog(activity,
                    "",
                    getString(R.string.li_app_verify_code_error),
                    getString(R.string.li_sdk_btn_confirm),
                    "",
                    new DismissDialogListener(this),
                    null,
                    false);
        }
        UIUtils.dismissLoadingDialog(loadingDialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginRs(UserInfo2 userInfo) {
        Logger2.log("PhoneLoginActivity", "PhoneLoginActivity.onEventLoginRs().");
        if (userInfo.isSuccess()) {
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.uid = userInfo.uid;
            loginInfo.meck = userInfo.meck;
            loginInfo.nickname = userInfo.nickname;
            loginInfo.isNp = userInfo.isNp;
            loginInfo.isAdmin = userInfo.isAdmin;
            loginInfo.webToken = userInfo.webToken;

            handleLoginSuccess(loginInfo, true);
            // 保存新手礼包标记
            PreferenceUtils.putBoolean(this, "sp_new_gift", "sp_get_gift", userInfo.isNovice);
        } else if (userInfo.hasErrorMessage()) {
            ToastUtils.showToast(this, userInfo.getErrorMessage());
        } else {
            DialogHelper.buildAlertDialog(activity, "",
                    getString(R.string.li_app_verify_code_error),
                    getString(R.string.li_sdk_btn_confirm),
                    "",
                    new DismissDialogListener(this),
                    null,
                    false);

        }
        UIUtils.dismissLoadingDialog(loadingDialog);
    }

    /**
     * If setLogin throws, the exception is logged and the activity stays open, because finish
     * comes after it in the same try.
     */
    private void handleLoginSuccess(LoginInfo loginInfo, boolean needReg) {
        if (loginInfo != null) {
            try {
                LoginManager.setLogin(loginInfo);
                finish();
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the background load and event delivery before the views go away, then cancels the
        // timer so no tick writes to a dead button.
        disposables.dispose();
        EventBusHelper.getInstance().unregister(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (toast != null) {
            toast.cancel();
        }
        super.onDestroy();
    }

    /**
     * Inner class so its callbacks can reach the activity's button, input and enable helper.
     */
    class SendCodeTimer extends CountDownTimer {
        /**
         * Set true when a countdown starts and false when it finishes.
         */
        public boolean canResend = false;

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division: 42500 ms displays as "42  S".
            sendCodeButton.setText(millisUntilFinished / 1000 + "  S");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button re-enables only if a phone number is still
            // typed.
            canResend = false;
            sendCodeButton.setText(getResources().getString(R.string.li_app_phone_login_code));
            if (TextUtils.isEmpty(phoneInput.getText().toString())) {
                setSendButtonEnabled(false);
            } else {
                setSendButtonEnabled(true);
            }
        }
    }
}
