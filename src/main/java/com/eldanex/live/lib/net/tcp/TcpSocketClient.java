package com.eldanex.live.lib.net.tcp;

import com.eldanex.live.lib.util.Logger2;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * TCP的客户端
 */
public class TcpSocketClient implements SocketClient,
		ReceiveThread.ReceiveListener, SendThread.SendListener {

	private static final String TAG = "TcpSocketClient2";

	private String host;
	private int port;
	
	private Socket socket;
	/**
	 * These three are volatile because the worker threads' callbacks read and clear them.
	 */
	private volatile SendThread sendThread;
	private volatile ReceiveThread receiveThread;
	private volatile boolean connected = false;
	
	private TcpNioListener listener;
	
	public TcpSocketClient() {
		
	}

	@Override
	public void setAddress(String host, int port) {
		this.host = host;
		this.port = port;
	}
	
	@Override
	public void connect() {
		Logger2.i(TAG, "TcpSocketClient2 connect()");
		
		// Tears down any earlier connection first, so connect may be called again.
		disconnect();
		socket = new Socket();
		
		try {
			// Blocking connect with a 30 000 ms timeout.
			socket.connect(new InetSocketAddress(host, port), 30000);
			Logger2.i(TAG, "TcpSocketClient2 connect() success");
			sendThread = new SendThread(socket, this);
			receiveThread = new ReceiveThread(socket, this);
			// Set before the threads start, so data that the server sends at once reaches onData.
			connected = true;
			receiveThread.start();
			sendThread.start();
			if(listener != null) {
				listener.onConnected(this);
			}
		} catch (IOException e) {
			Logger2.e(TAG, "TcpSocketClient2 connect() IOException", e);
			if(listener != null) {
				listener.onError(this, e.getMessage(), e);
			}
		}
	}

	@Override
	public void close(boolean delaly) {
		connected = false;
		if(delaly) {
			if(sendThread != null) {
				// The send thread drains its queue and then closes the shared socket itself.
				sendThread.close(true);
				sendThread = null;
			}
			if(receiveThread != null) {
				// The socket is not closed here, so the drain can still write.
				receiveThread.close(false);
				receiveThread = null;
			}
		}
		else {
			disconnect();
		}
	}
	
	@Override
	public void disconnect() {
		connected = false;
		
		// The receive thread lets go of its listener before it closes the shared socket, so the
		// read that the close ends reports no error (which would tear down the next connection's
		// threads). The later closes hit an already closed socket, which Socket.close tolerates.
		if(receiveThread != null) {
			receiveThread.close(true);
			receiveThread = null;
		}
		
		if(sendThread != null) {
			sendThread.close(false);
			sendThread = null;
		}
		
		if(socket != null) {
			try {
				socket.close();
				socket = null;
			} catch (IOException e) {
				Logger2.e(TAG, "TcpSocketClient2 close() IOException", e);
				socket = null;
			}
		}
	}

	@Override
	public void send(byte[] data) {
		// Data sent while not connected is dropped.
		if(sendThread != null) {
			sendThread.enqueue(data);
		}
	}
	
	@Override
	public void reset() {

	}
	
	@Override
	public void setTcpNioListener(TcpNioListener listen) {
		this.listener = listen;
	}
	
	@Override
	public void onData(byte[] data) {
		Logger2.i(TAG, "TcpSocketClient2.onReceiveData()");
		// Data that arrives after any close is dropped.
		if (connected) {
			if(listener != null) {
				listener.onReceive(this, data);
			}
		}
	}

	@Override
	public void onReceiveThreadError(Throwable e) {
		Logger2.i(TAG, "TcpSocketClient2.onReceiveThreadError()");
		// A late error of an earlier connection's thread leaves the current connection alone.
		if (Thread.currentThread() != receiveThread) {
			return;
		}
		connected = false;
		// The receive thread has already closed the socket and stopped itself, so only the send
		// side is shut down here.
		receiveThread = null;
		if(sendThread != null) {
			sendThread.close(false);
			sendThread = null;
		}
		if(listener != null) {
			listener.onError(this, e.getMessage(), e);
		}
	}

	@Override
	public void onError(Throwable e) {
		Logger2.i(TAG, "TcpSocketClient2.onSendThreadError()");
		if (Thread.currentThread() != sendThread) {
			return;
		}
		connected = false;
		// The send thread has already stopped itself, so only the receive side is closed here.
		sendThread = null;
		if(receiveThread != null) {
			receiveThread.close(true);
			receiveThread = null;
		}
		if(listener != null) {
			listener.onError(this, e.getMessage(), e);
		}
	}
}
