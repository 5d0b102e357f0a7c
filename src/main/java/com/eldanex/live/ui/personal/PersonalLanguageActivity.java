/*
 * Offers five language choices as radio buttons and remembers the pick as an integer code from
 * 1006 to 1010. A click stores the code, applies and saves the language string, passes it to
 * LiveApplication, returns the code as the activity result and finishes. On creation, the stored
 * code checks the matching button, and English is checked when nothing is stored.
 */
package com.eldanex.live.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.lib.widget.ui.GGToolbar;
import com.eldanex.live.testint.LiveApplication;
import com.eldanex.live.ui.LiveBaseFragmentActivity;

import java.util.Locale;

public class PersonalLanguageActivity extends LiveBaseFragmentActivity {
	@BindView(R.id.radioButton_auto)
	RadioButton radioButtonAuto;
	@BindView(R.id.radioButton_chinese)
	RadioButton radioButtonChinese;
	@BindView(R.id.radioButton_english)
	RadioButton radioButtonEnglish;
	@BindView(R.id.radioButton_th)
	RadioButton radioButtonTh;
	@BindView(R.id.radioButton_hi)
	RadioButton radioButtonHi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.li_language_activity);
		ButterKnife.bind(this);
		setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
		setTitle(getString(R.string.li_app_follow_language_title));
		addLeftButton(R.drawable.li_btn_back);
		selectLanguageRadio(getSavedLanguage());
	}

	public void onClick(View source) {
		switch (source.getId()) {
			case R.id.radioButton_auto:
				// The automatic choice stores 1006 and uses the device's current default locale
				// language rather than a fixed code. It applies it through setLocalLanguage, while
				// the other cases use setLanguage.
				getSharedPreferences("language_select_key", MODE_PRIVATE).edit().putInt("language_select_name", 1006).apply();
				setLocalLanguage(Locale.getDefault().getLanguage());
				PreferenceUtils.saveString(this, "sp_language", "language", Locale.getDefault().getLanguage());
				LiveApplication.setLanguage(Locale.getDefault().getLanguage());
				setResult(1006);
				this.finish();
				break;
			case R.id.radioButton_chinese:
				// Every case writes to the same two places: the integer code in
				// "language_select_key" for selectLanguageRadio, and the language string in
				// "sp_language". The result code equals the stored code, so the caller can tell
				// which option was chosen.
				getSharedPreferences("language_select_key", MODE_PRIVATE).edit().putInt("language_select_name", 1007).apply();
				setLanguage("zh");
				PreferenceUtils.saveString(this, "sp_language", "language", "zh");
				LiveApplication.setLanguage("zh");
				setResult(1007);
				this.finish();
				break;
			case R.id.radioButton_english:
				getSharedPreferences("language_select_key", MODE_PRIVATE).edit().putInt("language_select_name", 1008).apply();
				setLanguage("en");
				PreferenceUtils.saveString(this, "sp_language", "language", "en");
				LiveApplication.setLanguage("en");
				setResult(1008);
				this.finish();
				break;
			case R.id.radioButton_th:
				getSharedPreferences("language_select_key", MODE_PRIVATE).edit().putInt("language_select_name", 1009).apply();
				setLanguage("th");
				PreferenceUtils.saveString(this, "sp_language", "language", "th");
				LiveApplication.setLanguage("th");
				setResult(1009);
				this.finish();
				break;
			case R.id.radioButton_hi:
				getSharedPreferences("language_select_key", MODE_PRIVATE).edit().putInt("language_select_name", 1010).apply();
				setLanguage("hi");
				PreferenceUtils.saveString(this, "sp_language", "language", "hi");
				LiveApplication.setLanguage("hi");
				setResult(1010);
				this.finish();
				break;
		}
	}


	public int getSavedLanguage() {
		// With no stored value this returns 1008, which selectLanguageRadio shows as English.
		return this.getSharedPreferences("language_select_key", MODE_PRIVATE).getInt("language_select_name", 1008);
	}

	/**
	 * Any code other than 1006, 1007, 1009 or 1010 falls through to English.
	 */
	public void selectLanguageRadio(int radioId) {
		if (radioId == 1006) {
			radioButtonAuto.setChecked(true);
		} else if (radioId == 1007) {
			radioButtonChinese.setChecked(true);
		} else if (radioId == 1009) {
			radioButtonTh.setChecked(true);
		} else if (radioId == 1010) {
			radioButtonHi.setChecked(true);
		} else {
			radioButtonEnglish.setChecked(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
