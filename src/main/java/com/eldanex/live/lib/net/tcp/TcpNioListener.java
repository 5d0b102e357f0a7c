package com.eldanex.live.lib.net.tcp;

/**
 * TCP对外监听接口
 */
public interface TcpNioListener {

	/**
	 * 链接建立之后的回调
	 * 
	 * @param client
	 */
	public void onConnected(SocketClient client);

	/**
	 * 收到数据后的回调
	 * 
	 * @param client
	 * @param data 数据
	 */
	public void onReceive(SocketClient client, byte[] data);
	
	/**
	 * 错误回调
	 * 
	 * @param client
	 * @param errMsg 错误信息
	 * @param e 异常
	 */
	public void onError(SocketClient client, String errMsg, Throwable e);
}
