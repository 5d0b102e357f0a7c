/*
 * Writes queued byte arrays to a socket's output stream on its own thread. Other threads call
 * enqueue. run polls the queue once a second so that it notices changes to running and closing.
 * close(false) stops the thread and closes the socket. close(true) makes run flush the queue first
 * and then close itself. A write failure ends the thread and reports to the listener.
 */
package com.eldanex.live.lib.net.tcp;

import com.eldanex.live.lib.util.Logger2;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * TCP发送数据
 */
public class SendThread extends Thread {
private static final String TAG = "TcpSendThread2";
	
	/**
	 * running ends the loop. closing asks run to drain the queue before stopping. Both are
	 * volatile because close is called from other threads.
	 */
	private volatile boolean running = true;
	private volatile boolean closing = false;
	private final BlockingQueue<byte[]> queue = new LinkedBlockingQueue<byte[]>();
	private Socket socket;
	private SendListener tcpSocketListener;
	
	public SendThread(Socket socket, SendListener tcpSocketListener) {
		this.socket = socket;
		this.tcpSocketListener = tcpSocketListener;
	}
	
	public void setTcpSocketListener(SendListener tcpSocketListener) {
		this.tcpSocketListener = tcpSocketListener;
	}
	
	/**
	 * The queue is unbounded, so put normally does not block. If it is interrupted, the data is
	 * logged and not queued.
	 */
	public void enqueue(byte[] data) {
		try {
			queue.put(data);
		} catch (InterruptedException e) {
			Logger2.e(TAG, "send thread sendData() InterruptedException", e);
		}
	}

	@Override
	public void run() {
		Logger2.i(TAG, "send thread run() start. running = " + running);
		
		while(running) {
			try {
				if(closing) {
					// flush what is still queued, then close
					OutputStream outputStream = socket.getOutputStream();
					// Each poll waits up to one second. Flushing ends at the first empty poll or
					// at an empty array, so a zero-length array stops the flush.
					byte[] data = queue.poll(1, TimeUnit.SECONDS);
					while(data != null && data.length > 0) {
						outputStream.write(data);
						outputStream.flush();
						data = queue.poll(1, TimeUnit.SECONDS);
					}
					// The queue is drained at this point, so the thread stops and the socket is
					// closed without a further delay.
					close(false);
				}
				else {
					// A null poll result after the one-second timeout, or an empty array, writes
					// nothing, and the loop goes back to check running and closing.
					byte[] data = queue.poll(1, TimeUnit.SECONDS);
					if(data != null && data.length > 0) {
						OutputStream outputStream = socket.getOutputStream();
						outputStream.write(data);
						outputStream.flush();
					}
				}
			} catch (InterruptedException e) {
				Logger2.e(TAG, "send thread run() InterruptedException", e);
			} catch (IOException e) {
				Logger2.e(TAG, "send thread run() IOException", e);
				// close() clears the listener, so keep it for the error callback
				SendListener listener = tcpSocketListener;
				close(false);
				if(listener != null) {
					listener.onError(e);
				}
			}
		}

		Logger2.i(TAG, "send thread run() end");
	}
	
	/**
	 * Clears the listener in both modes, so no error is reported after a close. With true, only
	 * closing is set and run does the stopping. With false, the loop is stopped and the socket is
	 * closed at once.
	 */
	public void close(boolean delaly) {
		this.closing = delaly;
		tcpSocketListener = null;
		if(!delaly) {
			running = false;
			if(socket != null) {
				// The closed socket stays, so a write that run() has already begun fails with an
				// IOException, which run() catches.
				try {
					socket.close();
				} catch (IOException e) {
					Logger2.e(TAG, e.getMessage(), e);
				}
			}
		}
	}
	
	interface SendListener {
		
		public void onError(Throwable e);
		
	}

}
