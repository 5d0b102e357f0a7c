/*
 * On each change of the watched field, stores its getByteLength count in
 * PersonalInfoModifyActivity.signChanged. The before and after callbacks do nothing, so the stored
 * count follows every edit, including deletions.
 */
package com.eldanex.live.ui.personal;

import android.text.Editable;
import android.text.TextWatcher;

import com.eldanex.live.lib.util.NetworkUtils;

class PersonalInfoModifyNameWatcher implements TextWatcher {
	final PersonalInfoModifyActivity activity;
	
	PersonalInfoModifyNameWatcher(PersonalInfoModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.signChanged = NetworkUtils.getByteLength(s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
