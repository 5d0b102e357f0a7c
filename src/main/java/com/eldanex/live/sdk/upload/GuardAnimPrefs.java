/*
 * Writes GuardListActivity's simple name under the key guard_buy in the private GUARD_BUY_ANIM
 * preferences; commit writes synchronously, and each call overwrites the previous value.
 */
package com.eldanex.live.sdk.upload;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldanex.live.sdk.ui.GuardListActivity;

public class GuardAnimPrefs {
    public static void saveGuardBuyState(Context context) {
        final String share_name = "GUARD_BUY_ANIM";
        SharedPreferences sharedPreferences = context.getSharedPreferences(share_name, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("guard_buy", GuardListActivity.class.getSimpleName()).commit();
    }
}
