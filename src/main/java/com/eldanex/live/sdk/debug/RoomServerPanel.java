package com.eldanex.live.sdk.debug;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.eldanex.live.R;
import com.eldanex.live.lib.debug.DebugPanel;
import com.eldanex.live.lib.util.Logger2;

/**
 * RoomServer测试调试界面
 */
public class RoomServerPanel extends DebugPanel implements TextWatcher, android.widget.CompoundButton.OnCheckedChangeListener {

	// TAG
	private static final String TAG = RoomServerPanel.class.getSimpleName();

	/**
	 * Address, port and the toggle are saved only when the toggle changes. Typing only clears the
	 * toggle.
	 */
	EditText addressEdit;
	EditText portEdit;
	ToggleButton enableToggle;

	public RoomServerPanel(Context context) {
		super(context);
	}

	@Override
	public View createView() {

		View view = getInflater().inflate(R.layout.li_activity_debug_roomserver, null);

		addressEdit = (EditText) view.findViewById(R.id.room_server_address);
		addressEdit.addTextChangedListener(this);

		portEdit = (EditText) view.findViewById(R.id.room_server_port);
		portEdit.addTextChangedListener(this);

		enableToggle = (ToggleButton) view.findViewById(R.id.enable);
		enableToggle.setOnCheckedChangeListener(this);

		return view;
	}

	/**
	 * The toggle is restored last. Setting the text fires afterTextChanged, which unchecks the
	 * toggle, so restoring it earlier would be undone.
	 */
	@Override
	public void loadSettings() {
		String address = getString("room_server_address");
		int port = getInt("room_server_port");
		boolean enable = getBoolean("room_server_enable");

		addressEdit.setText(address);
		// Converts the stored int to text for the port field.
		portEdit.setText("" + port);
		enableToggle.setChecked(enable);

	}

	/**
	 * Runs on both check and uncheck, and saves the toggle's state. If the port text is not an
	 * integer, the exception is logged and neither address nor port is saved.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Logger2.info(TAG, " is checked");
		putBoolean("room_server_enable", isChecked);
		try {
			String address = addressEdit.getEditableText().toString().trim();
			int port = Integer.valueOf(portEdit.getEditableText().toString().toString());
			putString("room_server_address", address);
			putInt("room_server_port", port);
		} catch (Exception e) {
			Logger2.error(TAG, "onchecked changed", e);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Any edit to address or port unchecks the toggle, which in turn saves the current fields.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		enableToggle.setChecked(false);
	}

}
