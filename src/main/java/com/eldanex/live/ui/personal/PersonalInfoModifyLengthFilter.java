/*
 * Limits PersonalInfoModifyActivity's input to 60 by the activity's getByteLength count. The room
 * left is the field's count minus the span being replaced; insertions that would pass it are cut
 * or blocked.
 */
package com.eldanex.live.ui.personal;

import android.text.InputFilter;
import android.text.Spanned;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;

/**
 * inputfilter过滤器，目的是当edit内容改变的时候，计算当前内容字节数，超出60字节进行过滤
 */
class PersonalInfoModifyLengthFilter implements InputFilter {
	final PersonalInfoModifyActivity activity;
	
	PersonalInfoModifyLengthFilter(PersonalInfoModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		// Example: dest counts 58 and dend - dstart is 2, which leaves 60 - 56 = 4. The replaced
		// span is subtracted as a character count, not as its getByteLength count.
		int remainLength = 60 - (activity.getByteLength(dest.toString()) - (dend - dstart));
		// When no room is left, a toast shows and the insertion becomes empty.
		if (remainLength <= 0) {
			ToastUtils.showToast(activity, R.string.li_room_text_input_reached_limits);
			source="";
		} else if (NetworkUtils.getByteLength(source.toString()) > remainLength) {
			int length = 0;
			// Trims source to the prefix that fits in remainLength, the room left after the
			// replaced span. The first character that would exceed it ends the copy.
			int max_length = remainLength;
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i != source.toString().length(); ++i) {
				length += NetworkUtils.getByteLength(String.valueOf(source.toString().charAt(i)));
				if (max_length >= length) {
					Logger2.i("PersonalInfoModifyActivity", "CLASS PersonalInfoModifyActivity,FUNC mEditText.setFilters.filter(),截取后字符-->"+ sb.toString());
					sb.append(source.toString().charAt(i));
				} else {
					source = sb.toString();
					break;
				}
			}
		}
		return source;
	}
}
