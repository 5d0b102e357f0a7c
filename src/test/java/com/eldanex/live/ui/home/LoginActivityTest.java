/*
 * Covers LoginActivity's entry paths. Tapping phone login starts PhoneLoginActivity, and a
 * UserInfo2 posted on the app EventBus as a login reply leads to MainActivity and sets
 * LoginManager's uid. The Facebook button, with no sign-in service answering, must end in the
 * login-error toast with uid 0 and no screen started.
 */
package com.eldanex.live.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.eldanex.live.R;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.widget.app.ActivityStack;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.UserInfo2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void logOut() {
        // The login is kept in static state that outlives the test; later tests start logged out.
        LoginManager.clearLogin();
        LiveSdkManager.getInstance().setWebToken("");
    }

    @Test
    public void phoneLoginOpensAndASuccessfulLoginReplyOpensTheHomeScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ui_login_phone).performClick();
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // The reply is parsed from JSON and posted directly on the bus; its uid 42 is what
        // LoginManager must report afterwards.
        UserInfo2 reply = new UserInfo2("phone");
        reply.parse(new JSONObject("{\"uid\":42,\"meck\":\"m42\",\"nickname\":\"Ann\",\"webToken\":\"w42\"}"));
        EventBusHelper.getInstance().post(reply);

        // The first start was already popped above, so this read is the start caused by the posted
        // reply.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(42, LoginManager.getUid());
    }

    @Test
    public void theFacebookLoginEndsInTheLoginErrorWhileNoSignInServiceAnswers() {
        // Emptying the static activity list keeps screens from other tests out of this one.
        ActivityStack.activities.clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ui_login_facebook).performClick();
        assertEquals(login.getString(R.string.li_app_live_login_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, LoginManager.getUid());
        // null means nothing at all was started after the tap.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}
