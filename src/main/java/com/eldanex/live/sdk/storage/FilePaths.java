package com.eldanex.live.sdk.storage;

import android.os.Environment;

import com.eldanex.live.sdk.LiveSdkManager;

import java.io.File;

/**
 * 定义各种目录的初始化.
 */
public final class FilePaths {
    /**
     * Relative path under external storage. The internal fallback uses a different layout: the app
     * files dir plus "live".
     */
    private static final String rootDirName = "guagua" + File.separator + "live";
    
    /**
     * Needs LiveSdkManager to already hold an application. This method does not create the
     * directory.
     */
    public static String getInternalRoot() {
        return LiveSdkManager.getInstance().getApplication().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "live";
    }

    public static String getTempDir() {
        return ensureDir("temp").getAbsolutePath();
    }
    
    public static String getImageDir() {
        return ensureDir("image").getAbsolutePath();
    }

    public static File getAdvVideoDir() {
        return ensureDir("adv_video");
    }

    public static File getDebugDir() {
        return ensureDir("debug");
    }
    
    /**
     * 根据名称创建或取得相应的目录
     */
    private static File ensureDir(String dirName) {
        // The root is re-evaluated on every call, so the same name can land on external or
        // internal storage depending on mount state.
        File file =  new File(getStorageRoot(), dirName);
        if(!file.exists()) {
        	file.mkdirs();
        }
        return file;
    }

    /**
     * 创建并返回root目录, 外部存储可用时优先使用外部存储.
     */
    private static File getStorageRoot() {
        File dir = null;
        // External storage is used only while mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = new File(Environment.getExternalStorageDirectory(), rootDirName);
        }
        if (dir == null) {
            dir = new File(getInternalRoot());
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

	public static File getShareDir() {
		return ensureDir("share");
	}
}
