package com.eldanex.live.lib.net.tcp;

import com.eldanex.live.lib.util.Logger2;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/**
 * TCP接收数据
 */
public class ReceiveThread extends Thread {
private static final String TAG = "TcpReceiveThread2";
	
	/**
	 * Volatile, so close from another thread stops the loop once the current read returns.
	 */
	public volatile boolean running = true;
	private Socket socket;
	private ReceiveListener tcpSocketListener;
	
	/**
	 * One 1 KB buffer is reused, and each read is copied out, so onData may keep its array.
	 */
	private byte[] buffer = new byte[1024];
	
	public ReceiveThread(Socket socket, ReceiveListener tcpSocketListener) {
		this.socket = socket;
		this.tcpSocketListener = tcpSocketListener;
	}
	
	public void setTcpSocketListener(ReceiveListener tcpSocketListener) {
		this.tcpSocketListener = tcpSocketListener;
	}

	@Override
	public void run() {
		Logger2.i(TAG, "receive thread run() start. running = " + running);
		while(running) {
			try {
				InputStream ins = socket.getInputStream();
				// Blocks in read. Closing the socket from another thread ends the block with an
				// IOException.
				byte[] receiveData = readBytes(ins);
				if(tcpSocketListener != null) {
					tcpSocketListener.onData(receiveData);
				}
			} catch (IOException e) {
				Logger2.e(TAG, "receive thread run(). IOException", e);
				// close() clears the listener, so keep it for the error callback
				ReceiveListener listener = tcpSocketListener;
				// Closing the socket sets running to false, so the loop exits after the callback.
				close(true);
				if (listener != null) {
					listener.onReceiveThreadError(e);
				}
			}
		}
		
		Logger2.i(TAG, "receive thread run() end.");
	}
	
	public void close(boolean willCloseSocket) {
		running = false;
		tcpSocketListener = null;
		if(willCloseSocket && socket != null) {
			// The closed socket stays, so a read that run() begins after this fails with an
			// IOException, which run() catches.
			try {
				socket.close();
			} catch (IOException e) {
				Logger2.e(TAG, "receive thread close() IOException", e);
			}
		}
	}
	
	/**
	 * 读取数据
	 */
	private byte[] readBytes(InputStream ins) throws IOException{
		byte[] result;
		int length = ins.read(buffer, 0, buffer.length);
		if(length < 0) {
			// The server closed the connection: its loss, reported as a read error is.
			throw new EOFException("end of stream");
		}
		else {
			result = new byte[length];
			System.arraycopy(buffer, 0, result, 0, length);
		}
		return result;
	}

	interface ReceiveListener {
		public void onData(byte[] data);
		
		public void onReceiveThreadError(Throwable e);
	}


}
