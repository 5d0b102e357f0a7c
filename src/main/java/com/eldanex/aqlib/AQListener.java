/*
 * Events that an AQListener receives. AQListenerCallBack finds each one by reflection using the
 * exact method name and parameter types, so renaming a method or changing a type, such as long to
 * Long, stops delivery and only a stack trace is printed.
 */
package com.eldanex.aqlib;

import com.eldanex.model.Prize;

import com.eldanex.model.Question;

import java.util.List;

public interface AQListener {
	public void onLoginSuccess(boolean isManager, long onLineUsers);

	public void onLoginFailure(String msg);

	public void onServerDisconnect(String msg);

	public void onOnlineUsersCount(long count);

	public void onRCoinsCount(long count);

	public void onSendQuestion(Question question);

	public void onSendAnswer(Question question);

	public void onChatMsg(String name, String msg);

	/**
	 * The lookup uses the raw List type, so the list's element type plays no part in matching.
	 */
	public void onSessionResultUserList(List<Prize> prizeList,
			long allPrizeScore, boolean getUserListBySessionId, int anchorId);

	public void onStartTime(long startTime, long serverTime);

	public void onPictureShow(boolean isRequire, String url);

	public void onAnswerQuestionResult(boolean right, boolean remainQuestion);

	public void onLate(boolean exceptBestMoment);

	public void onIsManager(boolean isManager);

	public void onSysMessage(int type, List<String> msg);

	/**
	 * This is looked up with no parameter types and invoked with null args.
	 */
	public void onLoginTimeout();
}
