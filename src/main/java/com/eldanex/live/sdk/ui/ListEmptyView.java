/*
 * Placeholder view for a list with nothing to show. It inflates an image and a description text
 * into this frame. Callers either set their own description text or choose a predefined message by
 * an integer type code.
 */
package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldanex.live.R;

public class ListEmptyView extends FrameLayout {
    private ImageView emptyImage;
    private TextView descriptionText;

    /**
     * This constructor takes the AttributeSet that layout inflation supplies, and is the only one
     * the class has.
     */
    public ListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.li_layout_empty_view, this);
        emptyImage = findViewById(R.id.iv_empty_img);
        descriptionText = findViewById(R.id.tv_empty_discription);
    }

    /**
     * A null or empty argument leaves the current text unchanged, so this method cannot clear the
     * description.
     */
    public void setDescription(String desc) {
        if (!TextUtils.isEmpty(desc)) {
            descriptionText.setText(desc);
        }
    }

    /**
     * Codes 1 to 14 each map to a string resource; for example, 2 shows li_room_tv_server_error.
     * Any other value, such as 0 or 15, hits default and leaves the text as it was. Codes 7 and 12
     * show the same li_room_tv_empty string.
     */
    public void setErrorType(int type) {
        switch (type) {
            case 1:
                descriptionText.setText(R.string.li_room_tv_not_net);
                break;
            case 2:
                descriptionText.setText(R.string.li_room_tv_server_error);
                break;
            case 3:
                descriptionText.setText(R.string.li_room_text_tip_no_guanzhu);
                break;
            case 4:
                descriptionText.setText(R.string.li_room_text_tip_no_fans);
                break;
            case 5:
                descriptionText.setText(R.string.li_room_tv_contribution_empty_list);
                break;
            case 6:
                descriptionText.setText(R.string.li_room_tv_contribution_empty);
                break;
            case 7:
                descriptionText.setText(R.string.li_room_tv_empty);
                break;
            case 8:
                // Cases 8 to 11 wrap the resolved string in a SpannableString. No spans are
                // attached here, so the visible text matches the plain resource.
                SpannableString str = new SpannableString(getResources().getString(R.string.li_room_tv_not_net_click));
                descriptionText.setText(str);
                break;
            case 9://守护我的为空
                SpannableString sGuardMe = new SpannableString(getResources().getString(R.string.li_room_tip_guard_me_empty));
                descriptionText.setText(sGuardMe);
                break;
            case 10://守护的人为空
                SpannableString sGuardOther = new SpannableString(getResources().getString(R.string.li_room_tip_guard_other_empty));
                descriptionText.setText(sGuardOther);
                break;
            case 11://守护的人为空
                SpannableString sGuardTa = new SpannableString(getResources().getString(R.string.li_room_tip_guard_ta_empty));
                descriptionText.setText(sGuardTa);
                break;
            case 12://回听有没有记录
                descriptionText.setText(R.string.li_room_tv_empty);
                break;
            case 13://专题回放有没有记录
                // Cases 13 and 14 resolve the resource to a String before setting it, so the
                // displayed text is the same as when passing the id.
                descriptionText.setText(getResources().getString(R.string.li_room_topic_details_empty));
                break;
            case 14: // 充值记录
                descriptionText.setText(getResources().getString(R.string.li_room_recharge_history_empty));
                break;
            default:
                break;
        }
    }

}
