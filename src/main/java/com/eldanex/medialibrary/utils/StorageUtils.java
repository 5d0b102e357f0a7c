package com.eldanex.medialibrary.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * The app's own cache folder for played media, and its emptying.
 */
public class StorageUtils {

    private static final String INDIVIDUAL_DIR_NAME = "video-cache";

    /**
     * "video-cache" in the external cache folder, or in the internal one when there is no
     * external storage.
     */
    public static File getIndividualCacheDirectory(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, INDIVIDUAL_DIR_NAME);
    }

    /**
     * Deletes everything inside directory and keeps the folder; a missing folder is left alone.
     */
    public static void cleanDirectory(File directory) throws IOException {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                cleanDirectory(file);
            }
            if (!file.delete()) {
                throw new IOException("cannot delete " + file);
            }
        }
    }
}
