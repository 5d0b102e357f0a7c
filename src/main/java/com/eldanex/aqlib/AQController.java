/*
 * Eager singleton in front of the room server connection. The constructor takes
 * RoomServerManager's instance, registers one AQListenerCallBack as its server listener, and sets
 * the log file path once. Callers register AQListener and AQQuestionListener objects through the
 * controller, which hands them to the callback, and the callback fans server events out to them.
 * User details are stored here and passed to enterRoom. login connects, logout exits the room,
 * stop disconnects, and startManager copies the stored values into an Intent for
 * AQManagerActivity.
 */
package com.eldanex.aqlib;

import android.content.Context;
import android.content.Intent;

import com.eldanex.protocol.GameConnection;
import com.eldanex.aqlib.inter.AQQuestionListener;
import com.eldanex.aqlib.inter.impl.AQListenerCallBack;
import com.eldanex.aqlib.ui.AQManagerActivity;
import com.eldanex.aqlib.view.AQView;
import com.eldanex.protocol.RoomServerManager;
import com.eldanex.live.lib.util.Logger2;

public class AQController {
	/**
	 * Created when the class loads, so the server registration and log-path setup in the
	 * constructor have run before any caller gets the instance.
	 */
	private static AQController instance = new AQController();

	private AQView view;

	private GameConnection server;

	public long userId;

	public String username;

	public long roomId;

	public String token;

	/**
	 * 暂未使用广播，只能通过setAQListener或者setAQQuestionListener监听
	 */
	private AQListenerCallBack callBack = new AQListenerCallBack();

	private AQListener listener;

	public static AQController getInstance() {
		return instance;
	}

	private AQController() {
		//初始化默认请求的服务对象
		server = RoomServerManager.getInstance();
		//给服务对象设置callback
		server.setAQServerListener(callBack);

		Logger2.setFileLogPath(Logger2.getLogDir().getAbsolutePath());
	}

	public void setAQView(AQView view) {
		this.view = view;

		// In the callback's default container mode each view added here stays registered until
		// release, because passing a new view does not remove the old one.
		setAQQuestionListener(this.view);
	}

	/**
	 * 设置服务器IP以及端口
	 */
	public void setServer(String serverip, int serverport) {
		if(server != null)
		  server.submitAnswer(serverip, serverport);
	}

    public String getServerIp(){
        return server != null ? server.getRoomId():null;
    }

    public int  getServerPort(){
        // The -1 means there is no server, and startManager passes that value on as the serverport
        // extra.
        return server!=null?server.getUserId():-1;
    }


	/**
	 * 设置当前答题页面信息
	 */
	public void setUserInfo(long userId, String username, long roomId,
			String token) {
		// The fields are stored before enterRoom, so the getters and startManager's Intent extras
		// reflect this call even when server is null.
		this.userId = userId;
		this.username = username;
		this.roomId = roomId;
		this.token = token;
		if(server != null)
		    server.enterRoom(userId, username, roomId, token);
	}

	public long getUserId() {
		return userId;
	}

	public String getUsername() {
		return username;
	}

	public String getToken() {
		return token;
	}

	public long getRoomId() {
		return roomId;
	}

	/**
	 * 设置AQListener监听器
	 */
	public void setAQLinstener(AQListener listener) {
		// In the callback's default container mode the listener is appended to a list, so calling
		// this again with another listener adds a second one instead of replacing the first.
		if (callBack != null)
                callBack.setAQListener(listener);
	}

	/**
	 * 设置AQQuestionListener监听器
	 */
	public void setAQQuestionListener(AQQuestionListener listener) {
		if (callBack != null)
			callBack.setAQQuestionListener(listener);
	}
	


	/**
	 * 登录答题服务器
	 */
	public void login() {
		server.connect();
	}

	/**
	 * 登出答题服务器
	 */
	public void logout() {
		server.exitRoom();
	}

	/**
	 * 设置是否为看客
	 * 
	 * @param isSpec
	 */
	public void setMute(boolean isSpec) {
		server.setSpectator(isSpec);
		return;
	}

	/**
	 * 后当前窗口激活事件，如Activity.onResume事件中可以调用
	 */
	public void startWatch() {
		server.requestQuestion();
		return;
	}

	public void release() {
		if (listener != null)
			listener = null;
		// Only the callback's listener lists are cleared and the server connection is left as it
		// is; stop is what disconnects.
		if(callBack != null)
		    callBack.removeAllListeners();
	}
	
	/**
	 * 停止当前socket通信
	 */
	public void stop(){
		if (server != null)
			server.disconnect();
	}

	/**
	 * Every extra is read from the singleton, so setUserInfo should run first. Before that, userid
	 * and roomid are 0 and username and token are null.
	 */
	public static void startManager(final Context context) {
		Intent intent = new Intent(context, AQManagerActivity.class);
		intent.putExtra("serverip", AQController.getInstance().getServerIp());
		intent.putExtra("serverport", AQController.getInstance().getServerPort());
		intent.putExtra("userid", AQController.getInstance().getUserId());
		intent.putExtra("username", AQController.getInstance().getUsername());
		intent.putExtra("roomid", AQController.getInstance().getRoomId());
		intent.putExtra("token", AQController.getInstance().getToken());
		context.startActivity(intent);
	}

	public void reset() {
		server.ping();
		return;
	}
}
