package com.eldanex.live.lib.utils;

import com.eldanex.live.lib.util.NetworkUtils;

import java.io.File;

/**
 * Creates a folder and its parents when missing; see NetworkUtils.ensureDirectory.
 */
public class FileUtils {

    public static boolean createDirs(File dir) {
        return NetworkUtils.ensureDirectory(dir);
    }
}
