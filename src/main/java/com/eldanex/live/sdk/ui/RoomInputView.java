package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.sdk.room.event.RoomEvents;

/**
 * Chat input of a room: a danmu switch, a text field, limited by RoomInputFilter, and a send
 * button. It shows together with the soft keyboard and hides with it. Sending posts the text as a
 * public chat (BalanceRequests.SendPublicChatEvent, type 0), or with the switch on as a danmu
 * (RoomEvents.SendDanmuEvent), which the room hands to the room server, and empties the field.
 */
public class RoomInputView extends LinearLayout implements View.OnClickListener {
    private final CheckBox danmuSwitch;
    private final EditText inputEdit;
    private final TextView sendButton;
    private long anchorId;

    public RoomInputView(Context context) {
        this(context, null);
    }

    public RoomInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);
        setPadding(pad, pad, pad, pad);

        danmuSwitch = new CheckBox(context);
        danmuSwitch.setText(R.string.li_room_danmu);
        addView(danmuSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        inputEdit = new EditText(context);
        inputEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        inputEdit.setSingleLine(true);
        inputEdit.setFilters(new InputFilter[]{new RoomInputFilter(this, 60)});
        addView(inputEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        sendButton = new TextView(context);
        sendButton.setText(R.string.widget_send);
        sendButton.setTextColor(Color.parseColor("#FF2C7B"));
        sendButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        sendButton.setPadding(pad * 2, pad, pad, pad);
        sendButton.setOnClickListener(this);
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The anchor of the room the chat goes to.
     */
    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setInputText(String text) {
        inputEdit.setText(text);
        inputEdit.setSelection(inputEdit.getText().length());
    }

    /**
     * True shows the input and opens the keyboard on it; false closes the keyboard and hides the
     * input.
     */
    public void setSoftKeyboardVisible(boolean visible) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (visible) {
            setVisibility(VISIBLE);
            inputEdit.requestFocus();
            if (imm != null) {
                imm.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            if (imm != null) {
                imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
            }
            inputEdit.clearFocus();
            setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == sendButton) {
            send();
        }
    }

    private void send() {
        String text = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(getContext(), R.string.li_room_message_send_kong);
            return;
        }
        inputEdit.setText("");
        if (danmuSwitch.isChecked()) {
            RoomEvents.SendDanmuEvent danmu = new RoomEvents.SendDanmuEvent();
            danmu.message = text;
            EventBusHelper.getDefault().post(danmu);
            return;
        }
        BalanceRequests.SendPublicChatEvent event = new BalanceRequests.SendPublicChatEvent();
        event.content = text;
        event.type = 0;
        EventBusHelper.getDefault().post(event);
    }
}
