/*
 * Holds a file's size, path and name plus an UploadCallback, all public fields set by callers.
 */
package com.eldanex.live.model;

import com.eldanex.live.utils.UploadUserUtils.UploadCallback;

public class TaskEntry {
    public long size;
    public String path;
    public String name;
    public UploadCallback attachment;

    public TaskEntry() {
    }
}
