/*
 * A service that does not support binding. On creation it takes the current ad from the AdvManager
 * singleton and, if there is one, hands its adResource URL to an AdvDownloadConsumer on a new
 * RxJava thread. The subscription is held in a CompositeDisposable that onDestroy disposes. Two
 * static helpers read a stream fully into bytes and write bytes to a file, each reporting failure
 * through its return value.
 */
package com.eldanex.live.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.eldanex.live.model.AdInfo;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.ui.home.AdvManager;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;

public class DownloadADVService extends Service {
	private CompositeDisposable subscriptions = new CompositeDisposable();

    OkHttpClient adRequester = new OkHttpClient();


    @Override
	public void onCreate() {
		RoomLog.logAdv("DownloadADVService", "onCreate()");
		super.onCreate();
        AdvManager advManager = AdvManager.getInstance();
        final AdInfo adInfo = advManager.getAdvertisement();
        // With no ad, nothing is scheduled.
        if(adInfo!=null){
            final String adUrl = adInfo.adResource;
            // just emits the URL once, and observeOn moves the consumer's call onto a new thread,
            // off the thread that runs onCreate.
            subscriptions.add(Observable.just(adUrl)
                    .observeOn(Schedulers.newThread())
                    .subscribe(new AdvDownloadConsumer(this,adInfo)));
        }

		
	}

    @Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service only runs when started.
		return null;
	}



	/**
	 * Copies the stream in 8 KiB chunks until read returns -1; an empty stream yields an empty
	 * array. It returns null on any IOException and leaves closing the input stream to the caller.
	 */
	public static byte[] readStream(InputStream in) {  
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();  
        byte[] buffer = new byte[1024*8];  
        int len = -1; 
        try {
			while((len = in.read(buffer)) != -1) {  
				outStream.write(buffer, 0, len);  
				outStream.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}finally{
			try {
				outStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return outStream.toByteArray();
    }  

    /**
     * Creates or truncates fileName and writes every byte of content, which must not be null. It
     * returns true once write and flush succeed, even if the later close fails.
     */
    public static boolean writeBytesToFile(byte[] content,String fileName) {  
    	boolean flag_write_ok = false;
    	BufferedOutputStream stream = null;  
    	try {
    		stream = new BufferedOutputStream(new FileOutputStream(fileName));  
    		stream.write(content, 0, content.length);
    		stream.flush();
    		flag_write_ok = true;
    	} catch (IOException e) {
    		e.printStackTrace();  
    		flag_write_ok = false;
    	} finally{
    		if(stream != null){  
    			try {  
    				stream.close();  
    			} catch (IOException e) {  
    				e.printStackTrace();  
    			}  
    		}  
    	}  
    	return flag_write_ok;
    }  

	@Override
	public void onDestroy() {
		RoomLog.logAdv("DownloadADVService", "onDestroy()");
		super.onDestroy();
		// Disposes the subscription made in onCreate, so no pending emission reaches the consumer
		// after the service ends.
		subscriptions.dispose();
	}

}
