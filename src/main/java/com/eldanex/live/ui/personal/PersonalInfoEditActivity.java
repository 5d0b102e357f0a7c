/*
 * Edits one profile text, chosen by the req_id extra: 1000 means the nickname with a limit of 20,
 * any other non-zero value means the signature with a limit of 30, and 0 closes the screen. The
 * remaining count shown is the limit minus textLength, which comes from NetworkUtils.getCharCount.
 * Saving validates the trimmed text, writes it into LoginManager's login info at once while
 * keeping the old value in previousText, and sends it through HomeRequest. onEventSaveUserInfo
 * then keeps the new value and closes, or restores the old one. EventBus registration follows
 * window attach and detach.
 */
package com.eldanex.live.ui.personal;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.GEditText;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.ResultCode;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.ui.LiveBaseFragmentActivity;
import com.eldanex.live.utils.NameFilter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoEditActivity extends LiveBaseFragmentActivity implements View.OnClickListener, View.OnFocusChangeListener {

	private TextView backButton;
	private TextView nicknameText;
	private TextView saveButton;
	private TextView countText;
	private GEditText editText;
	private ImageButton clearButton;
	private LinearLayout focusLayout;
	
	private HomeRequest userInfoPresenter;
	
	int requestId;
	private String currentText = ""; // 当前的字符

	private boolean edited = false;

	private String previousText; // 保存前的值
	
	/**
	 * Character count of the current text, shared by updateTextCount, clearText and onFocusChange.
	 */
	int textLength;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.li_activity_personal_info_edit);
        userInfoPresenter = new HomeRequest();
		initViews();
	}
	
	private void initViews() {
		backButton = (TextView) findViewById(R.id.tv_back);
		backButton.setOnClickListener(this);

		nicknameText = (TextView) findViewById(R.id.tv_nickname);

		saveButton = (TextView) findViewById(R.id.tv_save);
		saveButton.setOnClickListener(this);
		// Save stays disabled until updateTextCount runs for the first time.
		saveButton.setClickable(false);
		
		requestId = getIntent().getIntExtra("req_id", 0);
		if (requestId == 0) {
			finish();
		}
		if (requestId == 1000) { // 昵称
			nicknameText.setText(getString(R.string.li_app_personal_nickname));
		}
		if (requestId == 1001) { // 签名
			nicknameText.setText(getString(R.string.li_app_personal_autograph));
		}
		editText = (GEditText) findViewById(R.id.et_personal_info_edit);
		editText.setOnFocusChangeListener(this);
		focusLayout = (LinearLayout) findViewById(R.id.focusLayout);

		countText = (TextView) findViewById(R.id.tv_personal_edit_text_count);

		clearButton = (ImageButton) findViewById(R.id.ib_personal_info_edit_clear_text);
		clearButton.setOnClickListener(this);

		// 显示编辑内容字数
		if (requestId == 1000) { // 昵称
			countText.setText(String.valueOf(20));
		}
		if (requestId == 1001) { // 签名
			countText.setText(String.valueOf(30));
		}
		editText.setOnClickListener(this);

		// 显示用户编辑内容
		fillCurrentValue();
		
		// The watcher and filter are attached after fillCurrentValue, so the setText call made
		// there does not reach them.
		editText.addTextChangedListener(new PersonalInfoEditTextWatcher(this));
		editText.setFilters(new InputFilter[]{new PersonalInfoEditLengthFilter(this)});
	}

	private void clearEditFocus() {
		editText.clearFocus();
		focusLayout.requestFocus();
	}

	private void saveUserInfo() {
		clearEditFocus();
		// Trimming happens before validation, so text made only of spaces counts as empty.
		currentText = editText.getText().toString().trim();

		if (requestId == 1000) { // 昵称
			if (TextUtils.isEmpty(currentText)) {
				showToast(getString(R.string.li_app_nickname_is_empty));
			} else if (NameFilter.getInstance().containsIllegalChar(currentText)) {
				showToast(getString(R.string.li_app_nickname_illegal_char));
			} else {
				// The old value is kept before overwriting, so onEventSaveUserInfo can restore it
				// if the server rejects the change.
				previousText = LoginManager.getLoginInfo().nickname;
				LoginManager.getLoginInfo().nickname = currentText;
				// The nickname goes in the first argument and the signature in the second, and the
				// other two slots are passed empty.
				userInfoPresenter.saveUserInfo(currentText, "", "", "");
	            showLoading();
			}
		} else {
			if (TextUtils.isEmpty(currentText)) {
				showToast(getString(R.string.li_app_sign_is_empty));
			} else if (NameFilter.getInstance().containsIllegalChar(currentText)) {
				showToast(getString(R.string.li_app_sign_illegal_char));
			} else {
	            showLoading();
				previousText = LoginManager.getLoginInfo().sign;
				LoginManager.getLoginInfo().sign = currentText;
				userInfoPresenter.saveUserInfo("", currentText, "", "");
			}
		}
	}

	final void updateTextCount() {
		edited = true;
		saveButton.setClickable(true);
		int maxLength;
		if (requestId == 1000){
			maxLength = 20;
		}
		else {
			maxLength = 30;
		}
		// For example, a 7-character nickname shows 20 - 7 = 13.
		countText.setText(new StringBuilder().append(maxLength - textLength).toString());
		if(textLength > 0){
			clearButton.setVisibility(View.VISIBLE);
		}else{
			clearButton.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.tv_save:
			// Without a network, nothing is sent and the text stays as typed.
			if(!NetworkUtils.isNetworkAvailable(this)){
				ToastUtils.showToast(this, R.string.li_room_network_cut_error);
				return;
			}
			saveUserInfo();
			break;
		case R.id.ib_personal_info_edit_clear_text:
			clearText();
		}
	}
	
	private void fillCurrentValue() {
		if (requestId == 1000) { // 昵称
			// The nickname is read from LoginManager.getName(), but the signature from the login
			// info's sign field; both feed the same length count.
			editText.setText(LoginManager.getName());
			currentText = LoginManager.getName();
			textLength = NetworkUtils.getCharCount(currentText);
			countText.setText(new StringBuilder().append(20 - textLength).toString());
		}
		if (requestId == 1001) { // 签名
			editText.setText(LoginManager.getLoginInfo().sign);
			currentText = LoginManager.getLoginInfo().sign;
			textLength = NetworkUtils.getCharCount(currentText);
			countText.setText(new StringBuilder().append(30 - textLength).toString());
		}
	}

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
	
	@Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSaveUserInfo(ResultCode res) {
		hideLoading();//修改个人信息操作结果，不管成功还是失败都hideloading
		if (res.isSuccess()){
			Logger2.info("PersonalInfoEditActivity", "CLASS PersonalInfoEditActivity,FUNC onEventSaveUserInfo(),SUCCESS");
			ToastUtils.showToast(this, getString(R.string.li_app_modify_user_head_success));
			// currentText is written again here, matching the update already made in saveUserInfo.
			if (requestId == 1000) { // 昵称
				LoginManager.getLoginInfo().nickname = currentText;
			} else {
				LoginManager.getLoginInfo().sign = currentText;
			}
			finish();
		}else{
			// Restores the value saved in previousText before the error is reported.
			if (requestId == 1000) { // 昵称
				LoginManager.getLoginInfo().nickname = previousText;
			} else {
				LoginManager.getLoginInfo().sign = previousText;
			}
			if (res.getCode() == 200300) { // 用户未登录，提示登录
				EventBusHelper.getInstance().post(new BalanceRequests.LoginRequiredEvent());
			} else if (res.hasMessage()) { //其他错误，提示服务器错误信息
				ToastUtils.showToast(this, res.getMessage());
			}
		}
	}
	
	public void clearText(){
		editText.setText("");
		// Resetting textLength makes the counter show the full 20 or 30 again.
		textLength = 0;
		countText.setText(new StringBuilder().append((requestId == 1000 ? 20 : 30) - textLength).toString());
		
	}
	
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Logger2.info("PersonalInfoEditActivity","onFocusChange,hasFocus:"+hasFocus);
		// Gaining focus can only show the clear button; losing focus leaves its visibility
		// unchanged.
		if(hasFocus){
			if(textLength > 0){
				clearButton.setVisibility(View.VISIBLE);
			}
		}
	}
}
