/*
 * After each change, sets PersonalInfoEditActivity.textLength to the getByteLength count of the
 * whole field and asks the activity to update its count display. PersonalInfoEditLengthFilter
 * reads that value to decide how much input to cut.
 */
package com.eldanex.live.ui.personal;

import android.text.Editable;
import android.text.TextWatcher;

import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;

/**
 * EditText内容改变监听器，记录并显示输入框内容字符个数
 */
class PersonalInfoEditTextWatcher implements TextWatcher {
    final PersonalInfoEditActivity activity;
    
    PersonalInfoEditTextWatcher(PersonalInfoEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onTextChanged(CharSequence source, int start, int before, int count) {
        // Runs after the input filters have trimmed the text, so the stored count reflects only
        // what was accepted.
        activity.textLength = NetworkUtils.getByteLength(source.toString());
        Logger2.i("PersonalInfoEditActivity", "CLASS PersonalInfoEditActivity,"
                + "FUNC mEditText.addTextChangedListener.filter(),onTextChanged，mTextCount:" + activity.textLength);
        activity.updateTextCount();
    }

    @Override
    public void beforeTextChanged(CharSequence source, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable source) {
    }
}
