/*
 * Relays phone call-state changes to callbacks kept in a static list shared by every receiver
 * instance. Callbacks join and leave through the synchronized static register and unRegister. Any
 * broadcast other than a new outgoing call makes onReceive subscribe this instance's PhoneListener
 * to call-state changes, and that listener passes each new state to every non-null callback.
 */
package com.eldanex.medialibrary.mic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.eldanex.live.lib.util.Logger2;
import com.eldanex.medialibrary.mic.inter.PhoneStateCallBack;

import java.util.ArrayList;

public class PhoneReceiver extends BroadcastReceiver {

    private static final String TAG = "PhoneReceiver";

    // 监听器列表
    private static final ArrayList<PhoneStateCallBack> listeners = new ArrayList<PhoneStateCallBack>();

    private PhoneListener listener = new PhoneListener();

    public static synchronized void register(PhoneStateCallBack mListener) {

        if (listeners != null) {
            // Duplicates are skipped, so a callback registered twice is notified once and a single
            // unRegister removes it.
            if (!listeners.contains(mListener)) {
                listeners.add(mListener);
            }
        }
    }

    public static synchronized void unRegister(PhoneStateCallBack mListener) {
        if (listeners != null) {
            if (listeners.contains(mListener)) {
                listeners.remove(mListener);
            }
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.log(TAG, "onReceive()========");
        // Outgoing-call broadcasts do nothing; only other actions start call-state listening.
        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            //去电
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private class PhoneListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            for (PhoneStateCallBack l : listeners) {
                if (l != null) {
                    // Only the TelephonyManager state int is forwarded; the incoming number is
                    // dropped.
                    l.onCallStateChange(state);
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }

    }

}
