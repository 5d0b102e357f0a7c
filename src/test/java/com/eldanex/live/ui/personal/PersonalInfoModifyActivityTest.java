/*
 * Checks that the profile edit screen, opened with no extras as the personal tab opens it, fills
 * its name field from the login that LoginManager holds. The profile is fetched from the server
 * for a freshly logged-in user and then set as the login; logOut clears it after the test.
 */
package com.eldanex.live.ui.personal;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.eldanex.live.R;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.LoginInfo;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.LiveSdkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoModifyActivityTest {

    @After
    public void logOut() {
        LoginManager.clearLogin();
        LiveSdkManager.getInstance().setWebToken("");
    }

    @Test
    public void showsTheProfileTheServerGaveTheSignedInUser() throws Exception {
        StandInSession session = new StandInSession();
        // getUserInfo sends the request for the new user's uid, and session.next reads the profile
        // that comes back.
        HomeRequest.getUserInfo(session.login("8613000000046").uid);
        LoginInfo profile = session.next(LoginInfo.class);
        // The login is set before the screen is built, so its setup reads this profile.
        LoginManager.setLogin(profile);

        // The personal tab's edit button opens it with no extras.
        PersonalInfoModifyActivity activity = Robolectric.buildActivity(PersonalInfoModifyActivity.class).setup().get();

        assertEquals(profile.nickname, ((EditText) activity.findViewById(R.id.tv_personal_modify_name)).getText().toString());
    }
}
