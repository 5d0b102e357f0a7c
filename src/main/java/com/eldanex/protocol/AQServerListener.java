package com.eldanex.protocol;

import com.eldanex.model.Prize;
import com.eldanex.model.Question;

import java.util.List;

/**
 * Events of the quiz room server. RoomServerManager reports them on its callback thread;
 * AQListenerCallBack hands them on to the quiz screens.
 */
public interface AQServerListener {

    void onLoginSuccess(boolean isManager, long onLineUsers);

    void onLoginFailure(String str);

    void onServerDisconnect(String str);

    void onOnlineUsersCount(long count);

    void onRCoinsCount(long count);

    void onSendQuestion(Question question);

    void onSendAnswer(Question question);

    void onChatMsg(String name, String msg);

    void onSessionResultUserList(List<Prize> prizeList, long allPrizeScore, boolean isWin,
                                 int sessionId);

    void onStartTime(long startTime, long serverTime);

    void onPictureShow(boolean isRequire, String url);

    void onAnswerQuestionResult(boolean right, boolean isSpectator);

    void onLate(boolean late);

    void onIsManager(boolean isManager);

    void onSysMessage(int type, List<String> msg);

    void onLoginTimeout();
}
