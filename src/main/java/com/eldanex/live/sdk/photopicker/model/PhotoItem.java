package com.eldanex.live.sdk.photopicker.model;

import java.io.Serializable;

/**
 * A picked photo: the path of its file. The picker returns a list of these, and drafts keep them
 * as JSON.
 */
public class PhotoItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String path;

    public PhotoItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
