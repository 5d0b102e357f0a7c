/*
 * Checks that the settings screen's message-switch row opens MessageSwitchActivity and that the
 * screen paints its buttons from the stored preferences. Only the praise switch is stored false
 * for the SDK's current uid, so only that button should read unchecked.
 */
package com.eldanex.live.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.sdk.LiveSdkManager;

import com.eldanex.live.request.StandInSession;
import com.eldanex.live.ui.personal.SettingActivity;

import io.rong.imlib.RongIMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageSwitchActivityTest {

    @Test
    public void theSettingsRowOpensTheSwitchesPaintedFromTheStoredSettings() {
        StandInSession.connectIm(RongIMClient.issueToken("100"));
        LiveSdkManager sdk = LiveSdkManager.getInstance();
        // The key joins praise_msg_switch with the SDK's current uid, so the stored false applies
        // to that user only.
        PreferenceUtils.putBoolean(sdk.getApplication(), "jufan", "praise_msg_switch" + sdk.getUid(), false);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_setting_message_switch).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MessageSwitchActivity.class.getName(), next.getComponent().getClassName());
        MessageSwitchActivity activity = Robolectric.buildActivity(MessageSwitchActivity.class, next).setup().get();
        // Runs whatever the screen posted to the main looper while it painted, before the tags are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // tag 1 = checked, 2 = unchecked
        assertEquals((byte) 1, activity.btnAll.getTag());
        // Praise is the one switch stored false, so it alone carries tag 2; the others keep tag 1.
        assertEquals((byte) 2, activity.btnPraise.getTag());
        assertEquals((byte) 1, activity.btnReplyReward.getTag());
    }
}
