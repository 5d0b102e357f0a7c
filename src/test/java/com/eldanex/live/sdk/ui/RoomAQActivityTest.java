package com.eldanex.live.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.eldanex.aqlib.view.AQProgressView;
import com.eldanex.live.R;
import com.eldanex.live.lib.widget.app.ActivityStack;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.UserInfo2;
import com.eldanex.live.request.StandInSession;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.ServerAddressBean;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.web.ActivityWebCmdHandler;
import com.eldanex.live.ui.home.MainActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RoomAQActivityTest {
    private ActivityController<RoomAQActivity> controller;

    @After
    public void leave() throws Exception {
        controller.pause().stop().destroy();
        RoomActivityTest.idle(5);
        LoginManager.clearLogin();
        LiveSdkManager.getInstance().setWebToken("");
    }

    @Test
    public void theQuizServersQuestionIsShownAndARightPickIsConfirmed() throws Exception {
        ActivityStack.activities.clear();
        StandInSession session = new StandInSession();
        UserInfo2 host = session.login("8613000000061");
        new RoomRequest().getRoomServer(host.uid);
        ArrayList<ServerAddressBean> servers = new ArrayList<ServerAddressBean>();
        servers.add(session.next(ServerAddressBean.class));
        session.signIn("8613000000062");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The quiz room is opened by a web page's command.
        new ActivityWebCmdHandler(main).openQuestionRoom(host.uid, "", "", servers);
        Intent toQuiz = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(RoomAQActivity.class, toQuiz).setup();
        RoomAQActivity quiz = controller.get();
        AQProgressView optionA = (AQProgressView) quiz.findViewById(R.id.aqSelectItemA);
        for (int i = 0; i < 100 && optionA.getmQuestionItem() == null; i++) {
            RoomActivityTest.idle(1);
        }
        assertEquals("7", optionA.getmQuestionItem().value);

        optionA.performClick();
        RoomActivityTest.idle(40);
        assertEquals(quiz.getString(R.string.aq_right_answer),
                ((TextView) quiz.findViewById(R.id.tvResult)).getText().toString());
    }

}
