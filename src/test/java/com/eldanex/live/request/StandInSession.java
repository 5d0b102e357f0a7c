package com.eldanex.live.request;

import com.eldanex.live.lib.http.HttpConfig;
import com.eldanex.live.lib.http.HttpManager;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.CountdownInfo;
import com.eldanex.live.model.LoginInfo;
import com.eldanex.live.model.UserInfo2;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.rong.imlib.RongIMClient;

import standin.server.StandIns;

/**
 * For tests that go through the app's requests: runs the server stand-ins, points the app's HTTP
 * layer at them and collects what RequestDispatcher hands on.
 */
public class StandInSession {
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<Object>();

    public StandInSession() throws IOException {
        StandIns.start();
        HttpManager.getInstance().setHttpConfig(new HttpConfig());
        RequestDispatcher.getInstance().setManager(new ResponseListener() {
            @Override
            public void onResult(Object result) {
                results.add(result);
            }
        });
    }

    /** The next result of this type; results of other calls are passed over. */
    public <T> T next(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        Object result;
        while ((result = results.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
            if (type.isInstance(result)) {
                return type.cast(result);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " came");
    }

    /**
     * Logs in with the code sent to the phone, through HomeRequest, and keeps the login as the
     * login screen does (PhoneLoginActivity): the app's next requests come from this user. The
     * login reply.
     */
    public UserInfo2 login(String phone) throws InterruptedException {
        HomeRequest request = new HomeRequest();
        request.sendLoginCode(phone);
        next(CountdownInfo.class);
        request.loginByPhone(phone, StandIns.codeSentTo(phone));
        UserInfo2 user = next(UserInfo2.class);
        keep(user);
        return user;
    }

    /** Keeps a login reply as the login screen does: the app's next requests come from that user. */
    public static void keep(UserInfo2 user) {
        LoginInfo login = new LoginInfo();
        login.uid = user.uid;
        login.meck = user.meck;
        login.nickname = user.nickname;
        login.webToken = user.webToken;
        login.isAdmin = user.isAdmin;
        LoginManager.setLogin(login);
    }

    /**
     * Logs in, then hands the replies back to the app's own subscribers (as LiveApplication set
     * them): the screens opened next see the user signed in.
     */
    public UserInfo2 signIn(String phone) throws InterruptedException {
        UserInfo2 user = login(phone);
        RequestDispatcher.getInstance().setManager(com.eldanex.live.sdk.event.EventBusHelper.getInstance());
        return user;
    }

    /** Connects the IM client stand-in with the token, as the app does after login. */
    public static void connectIm(String token) {
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(Object userId) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
