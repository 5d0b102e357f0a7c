/*
 * Lets the signed-in user edit nickname, signature and gender, see a masked bound phone number,
 * and open the head image and phone binding screens. initUserInfo copies LoginManager's login info
 * into the views, at creation and again on every resume. The toolbar's right text starts a save:
 * it collects the edits and calls HomeRequest.saveUserInfo. It then waits for a ResultCode on the
 * event bus, which arrives here only while the window is attached. Only a successful result writes
 * gender, sign and nickname back into the login info and closes the screen.
 */
package com.eldanex.live.ui.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.ErrorMessages;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.GGToolbar;
import com.eldanex.live.manager.Flags;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.ResultCode;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.ui.LiveBaseFragmentActivity;
import com.eldanex.live.ui.home.PhoneLoginActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoModifyActivity extends LiveBaseFragmentActivity implements View.OnClickListener,
		View.OnFocusChangeListener, GenderDialog.GenderSelectListener {
	private SimpleDraweeView headView;
	private TextView genderText, phoneText;
	private EditText nameEdit, signEdit;
	/**
	 * Gender code as last loaded or picked in the dialog. 1 shows as female and every other value
	 * as male. It is sent as its decimal string when saving.
	 */
	private int gender;
	private Handler handler = new Handler();
	private HomeRequest userInfoModifier;

	private GenderDialog genderDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.li_activity_personal_info_modify);
		setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
		setTitle(getString(R.string.li_room_personal_edit_info));
		addLeftButton(R.drawable.li_btn_back);
		setRightTitle(getString(R.string.li_room_topic_save));
		initView();
	}

	private void initView() {
		Logger2.debug("PersonalInfoModifyActivity", "CLASS PersonalInfoModifyActivity" + "FUNC initView()");
		userInfoModifier = new HomeRequest();
		headView = (SimpleDraweeView) findViewById(R.id.sdv_personal_modify_head);
		headView.setOnClickListener(this);
		genderText = (TextView) findViewById(R.id.tv_personal_modify_sex);
		phoneText = (TextView) findViewById(R.id.tv_personal_phone_num);
		findViewById(R.id.bt_change_head).setOnClickListener(this);
		findViewById(R.id.rl_gender).setOnClickListener(this);
		findViewById(R.id.rl_phone_bind).setOnClickListener(this);
		signEdit = (EditText) findViewById(R.id.tv_sign_change);
		signEdit.setOnFocusChangeListener(this);
		nameEdit = (EditText) findViewById(R.id.tv_personal_modify_name);
		nameEdit.setOnFocusChangeListener(this);
		// Each edit field gets one text watcher and one input filter, both built with this
		// activity. setFilters replaces any filters set in the layout.
		signEdit.addTextChangedListener(new PersonalInfoModifyNameWatcher(this));
		signEdit.setFilters(new InputFilter[]{new PersonalInfoModifyLengthFilter(this)});
		nameEdit.addTextChangedListener(new PersonalInfoModifySignWatcher(this));
		nameEdit.setFilters(new InputFilter[]{new PersonalInfoModifyShortFilter(this)});
		initUserInfo();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}

	/**
	 * 显示性别选择对话框
	 */
	private void showGenderDialog() {
		// The dialog is built on first use and then kept, so later taps reuse the same instance
		// and listener.
		if (genderDialog == null) {
			genderDialog = new GenderDialog(this);
			genderDialog.setOnGenderSelectListener(this);
		}
		genderDialog.show();
	}

	// Single-byte characters count as 1, all others as 2.
	int getByteLength(String userSing) {
		int len = 0;
		String temp;
		for (int i = 0; i < userSing.length(); ++i) {
			temp = userSing.substring(i, i + 1);
			// The one-character string is encoded with the platform default charset, so the count
			// depends on it. Under UTF-8, "ab" followed by one CJK character gives 1 + 1 + 2 = 4.
			// An empty string returns 0.
			if (temp.getBytes().length == 1) {
				++len;
			} else {
				++len;
				++len;
			}
		}
		return len;
	}

	private void initUserInfo() {
		LoginManager.getLoginInfo();
		Logger2.debugIf(Flags.logEnabled, "PersonalInfoModifyActivity", "CLASS PersonalInfoModifyActivity"
				+ "," + "FUNC initUserInfo()" + "," + "RUN...");
		// Reading from login info here also drops a gender picked in the dialog but not yet saved
		// whenever this method runs again.
		gender = LoginManager.getLoginInfo().gender;
		updateGenderText();
		nameChanged = 0;
		nameEdit.setText(LoginManager.getName());
		signEdit.clearComposingText();
		signChanged = 0;
		signEdit.setText(LoginManager.getLoginInfo().sign);
		// An empty or null sign is shown as placeholder text. onRightTextClick turns that exact
		// text back into an empty sign before saving.
		if (TextUtils.isEmpty(LoginManager.getLoginInfo().sign)) {
			signEdit.setText(R.string.li_room_sign_null);
		}
		headView.setImageURI(Uri.parse(LoginManager.getLoginInfo().headImg));
		// When no phone is stored, the text view keeps whatever it showed before.
		if (LoginManager.getLoginInfo().phone != null) {
			String phone = LoginManager.getLoginInfo().phone;
			int phoeLen = phone.length();
			// Keeps the edges and masks four middle characters. For a length of 11, start = (11 -
			// 4) / 2 = 3, so characters 0–2, then "****", then characters 7–10 give 11 characters.
			// Lengths 1 to 5 show only "****", and an empty phone shows an empty string.
			int start = (phoeLen - 4) / 2;
			StringBuilder sb = new StringBuilder();
			if (phoeLen > 5) {
				sb.append(phone.substring(0, start)).append("****").append(phone.substring(start + 4, phoeLen));
			} else if (phoeLen > 0) {
				sb.append("****");
			}
			phoneText.setText(sb.toString());
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.sdv_personal_modify_head:
			case R.id.bt_change_head:
				startActivity(new Intent(this, HeadImgModifyActivity.class));
				break;

			case R.id.rl_gender:
				showGenderDialog();
				break;
			case R.id.rl_phone_bind:
				// The "title" extra tells PhoneLoginActivity whether this is a first binding (101)
				// or a rebinding (102).
				intent = new Intent(this, PhoneLoginActivity.class);
				if (TextUtils.isEmpty(LoginManager.getLoginInfo().phone)) {
					//手机绑定
					intent.putExtra("title", 101);
				} else {
					//手机改绑
					intent.putExtra("title", 102);
				}
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	/**
	 * This runs on the main thread, so it can touch views. It ends the loading started in
	 * onRightTextClick.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventSaveUserInfo(ResultCode result) {
		hideLoading();
		// Only on success are the values captured at save time copied into the shared login info;
		// a failure leaves it unchanged.
		if (result.isSuccess()) {
			LoginManager.getLoginInfo().gender = gender;
			LoginManager.getLoginInfo().sign = newSign;
			LoginManager.getLoginInfo().nickname = newName;
			finish();
		} else {
			// Code 200300 posts a login-required event instead of showing a toast.
			if (result.getCode() == 200300) {
				EventBusHelper.getInstance().post(new BalanceRequests.LoginRequiredEvent());
			} else {
				ToastUtils.showToast(this, ErrorMessages.getErrorMessage(result.getMessage()));
			}
		}
	}

	public void updateGenderText() {
		if (gender == 1) {
			genderText.setText(getString(R.string.li_room_personal_gender_female));
		} else {
			genderText.setText(getString(R.string.li_room_personal_gender_male));
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration follows the window, so a save result posted while the window is detached is
		// not delivered to this screen.
		EventBusHelper.getInstance().register(this);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBusHelper.getInstance().unregister(this);
	}

	private String newName, newSign;

	@Override
	public void onRightTextClick(View v) {
		super.onRightTextClick(v);
		// Both values start empty, so a missing field is sent as an empty string.
		newName = "";
		newSign = "";
		if (nameEdit != null) newName = nameEdit.getText().toString();
		if (signEdit != null) {
			newSign = signEdit.getText().toString();
			if (newSign.equals(getString(R.string.li_room_sign_null))) {
				newSign = "";
			}
		}
		showLoading();
		// The third argument is always passed empty. Gender goes as its decimal string, for
		// example 1 becomes "1".
		userInfoModifier.saveUserInfo(newName, newSign, "", String.valueOf(gender));
		clearFocusAll();
	}

	int nameChanged, signChanged;

	private void clearFocusAll() {
		signEdit.clearFocus();
		nameEdit.clearFocus();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// initUserInfo already ran from onCreate, so on first show the fields load twice. Coming
		// back from another screen reloads the login info, which replaces any unsaved name, sign
		// or gender edits.
		initUserInfo();
	}

	/**
	 * Callback invoked when a new gender is selected
	 */
	@Override
	public void onGenderSelected(int sex) {
		// Only the local field and its label change here. The choice reaches the login info after
		// a successful save.
		this.gender = sex;
		updateGenderText();
	}
}
