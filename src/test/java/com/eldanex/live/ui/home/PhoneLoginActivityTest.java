/*
 * Drives the phone login screen: a typed number enables sending a code and shows the clear icon,
 * while login stays disabled until a code is typed too. A second test checks that GGToolbar shows
 * a title given only through its attribute set.
 */
package com.eldanex.live.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.ui.GGToolbar;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {

    @Test
    public void typingANumberAllowsSendingACodeAndACodeAllowsLoggingIn() {
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        View send = activity.findViewById(R.id.btn_login_sendcode);
        View login = activity.findViewById(R.id.btn_login_phone);

        ((EditText) activity.findViewById(R.id.et_login_phonenum)).setText("5551234");
        assertTrue(send.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_phone_clear).getVisibility());
        // A number alone is not enough; the code field is still empty here.
        assertFalse(login.isEnabled());

        ((EditText) activity.findViewById(R.id.et_login_phonevery)).setText("1234");
        assertTrue(login.isEnabled());
    }

    @Test
    public void aTitleBarWhoseLayoutGivesATitleShowsIt() {
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        // The toolbar is built from a one-attribute set rather than inflated from a layout, with
        // the activity serving only as its context.
        GGToolbar bar = new GGToolbar(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.title, "Sign in").build());
        ArrayList<View> shown = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects views whose text contains the string, so exactly one match
        // means the title appears once in the bar.
        bar.findViewsWithText(shown, "Sign in", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }
}
