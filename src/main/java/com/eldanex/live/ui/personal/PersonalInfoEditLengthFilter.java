/*
 * Caps text typed into PersonalInfoEditActivity's field by the count that
 * NetworkUtils.getByteLength gives. It uses textLength, which PersonalInfoEditTextWatcher keeps
 * for the whole field. The limit is 20 when the activity's requestId is 1000 and 30 otherwise.
 * Inserted text that would pass the limit is cut to the longest prefix that fits.
 */
package com.eldanex.live.ui.personal;

import android.text.InputFilter;
import android.text.Spanned;

import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;

/**
 * 限制EditText输入内容的字符长度。
 */
class PersonalInfoEditLengthFilter implements InputFilter {
    final PersonalInfoEditActivity activity;
    
    PersonalInfoEditLengthFilter(PersonalInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only textLength is read, and it counts the whole current text; dest, dstart and dend are
        // not consulted, so a replacement is judged as if nothing were removed.
        int max_count = activity.requestId == 1000 ? 20 : 30;
        Logger2.i("PersonalInfoEditActivity", "CLASS PersonalInfoEditActivity,FUNC mEditText.setFilters.filter(),max_count:"+max_count+",mTextCount:"+activity.textLength);
        //max_count - textLength : 可以输入的字符个数
        if(activity.textLength >= max_count){
            // The field is already at or over the limit, so the insertion becomes empty and no
            // toast is shown.
            source = "";
        } else if ((activity.textLength + NetworkUtils.getByteLength(source.toString())) > max_count) {
            //textLength 当前字符个数
            //NetworkUtils.getByteLength(source.toString()) 输入资源的字符个数
            //max_count - textLength 截取个数
            int length = 0;
            // Example, with each character counting 1: limit 20, textLength 17 and source "abcd"
            // give 21 > 20, so max_length is 3 and the loop returns "abc".
            int max_length = max_count - activity.textLength;
            Logger2.i("PersonalInfoEditActivity", "CLASS PersonalInfoEditActivity,FUNC mEditText.setFilters.filter(),当前字符个数-->"+activity.textLength);
            Logger2.i("PersonalInfoEditActivity", "CLASS PersonalInfoEditActivity,FUNC mEditText.setFilters.filter(),资源字符个数-->"+NetworkUtils.getByteLength(source.toString()));
            Logger2.i("PersonalInfoEditActivity", "CLASS PersonalInfoEditActivity,FUNC mEditText.setFilters.filter(),截取字符个数-->"+(max_count - activity.textLength));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i != source.toString().length(); ++i) {
                length += NetworkUtils.getByteLength(String.valueOf(source.toString().charAt(i)));
                // Characters are kept while the running total stays within max_length. The first
                // one that would pass it stops the copy, so a character is dropped whole, never
                // split.
                if (max_length >= length) {
                    Logger2.i("PersonalInfoEditActivity", "CLASS PersonalInfoEditActivity,FUNC mEditText.setFilters.filter(),截取后字符-->"+sb.toString());
                    sb.append(source.toString().charAt(i));
                } else {
                    source = sb.toString();
                    break;
                }
            }
        }
        // Text that fits comes back unchanged and goes in as typed; an empty return blocks the
        // insertion.
        return source;
    }
}
