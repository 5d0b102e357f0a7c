package com.eldanex.live.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.eldanex.live.model.CountdownInfo;
import com.eldanex.live.model.LoginInfo;
import com.eldanex.live.model.UserInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class HomeRequestLoginTest {

    @Test
    public void phoneLoginTakesOnlyTheSentCodeAndGivesTheUserAToken() throws Exception {
        StandInSession session = new StandInSession();
        HomeRequest request = new HomeRequest();
        request.sendLoginCode("8613000000001");
        assertTrue(session.next(CountdownInfo.class).isSuccess());

        request.loginByPhone("8613000000001", "0000" + StandIns.codeSentTo("8613000000001"));
        UserInfo2 refused = session.next(UserInfo2.class);
        assertTrue(refused.isError());
        assertFalse(refused.hasErrorMessage());

        request.loginByPhone("8613000000001", StandIns.codeSentTo("8613000000001"));
        UserInfo2 user = session.next(UserInfo2.class);
        assertTrue(user.isSuccess());
        assertFalse(TextUtils.isEmpty(user.webToken));

        HomeRequest.getUserInfo(user.uid);
        LoginInfo profile = session.next(LoginInfo.class);
        assertEquals(user.uid, profile.uid);
        assertEquals(user.nickname, profile.nickname);
    }
}
