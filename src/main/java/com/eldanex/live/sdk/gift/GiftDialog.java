/*
 * Pass-through subclass of the UI gift dialog: the constructor and onCreate forward to the parent
 * unchanged and add no behaviour of their own.
 */
package com.eldanex.live.sdk.gift;

import android.app.Activity;
import android.os.Bundle;

import com.eldanex.live.sdk.RoomParams;

public class GiftDialog extends com.eldanex.live.sdk.ui.gift.dialog.GiftDialog {
	
	public GiftDialog(Activity context, RoomParams roomParams){
		super(context, roomParams);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
