/*
 * Checks that once SensitiveUpdateService has fetched the word list, NameFilter refuses a nickname
 * with a listed word, and the profile editor shows the illegal-character toast on save. The
 * service is created directly, and the test polls until the service has stopped itself and the
 * filter knows the word, idling the main looper between polls so posted callbacks run.
 */
package com.eldanex.live.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.eldanex.live.R;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.ui.personal.PersonalInfoEditActivity;
import com.eldanex.live.utils.NameFilter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SensitiveUpdateServiceTest {

    /**
     * Clears the static login and web token so the next test starts logged out.
     */
    @After
    public void logOut() {
        LoginManager.clearLogin();
        LiveSdkManager.getInstance().setWebToken("");
    }

    @Test
    public void afterTheWordListUpdateANicknameWithAListedWordIsRefused() throws Exception {
        new StandInSession().signIn("8613000002601");
        // started as MainActivity's alarm starts it
        SensitiveUpdateService service = Robolectric.buildService(SensitiveUpdateService.class).create().get();
        // At most 200 polls of 50 ms, about 10 seconds; the loop ends early once the service has
        // called stopSelf and the filter flags the word.
        for (int i = 0; i < 200 && !(shadowOf(service).isStoppedBySelf() && NameFilter.getInstance().containsIllegalChar("fraud")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(NameFilter.getInstance().containsIllegalChar("fraud"));

        Intent edit = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoEditActivity.class).putExtra("req_id", 1000);
        PersonalInfoEditActivity activity = Robolectric.buildActivity(PersonalInfoEditActivity.class, edit).setup().get();
        ((EditText) activity.findViewById(R.id.et_personal_info_edit)).setText("No Scam here");
        activity.findViewById(R.id.tv_save).performClick();
        // A refused save shows the illegal-character string as the latest toast.
        assertEquals(activity.getString(R.string.li_app_nickname_illegal_char), ShadowToast.getTextOfLatestToast());
    }
}
