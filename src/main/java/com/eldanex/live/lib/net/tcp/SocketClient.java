package com.eldanex.live.lib.net.tcp;

/**
 * TCP链接的对外的接口
 */
public interface SocketClient {

	/**
	 * 建立一个TCP的连接
	 */
	public void connect();

	/**
	 * 关闭一个TCP链接<br>
	 * 会去关闭内部的收发线程
	 */
	public void disconnect();

	/**
	 * 设置TCP的地址
	 */
	public void setAddress(String ip, int port);

	/**
	 * 发送数据
	 * @param data 数据
	 */
	public void send(byte data[]);
	
	/**
	 * 关闭socket
	 * @param delaly 是否需要延迟
	 */
	public void close(boolean delaly);
	
	/**
	 * 重置socket
	 */
	public void reset();
	
	/**
	 * 设置TCP的链接监听
	 */
	public void setTcpNioListener(TcpNioListener listen);

}
