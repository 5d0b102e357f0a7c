/*
 * RxJava success callback for one compressed photo: it passes the emitted file, together with the
 * file array, the file given at construction and the photo's index, to the activity's
 * prepareImageItem, which works on photoUploadItems.
 */
package com.eldanex.live.sdk.room.pubtopic;

import java.io.File;

import io.reactivex.functions.Consumer;

class FileSaveConsumer implements Consumer {

    /**
     * The compression task whose activity receives the result.
     */
    final TopicPublishActivity.ImageCompressTask owner;

    final File[] files;

    final File file;

    /** The photo's own place in the post. */
    final int index;

    FileSaveConsumer(TopicPublishActivity.ImageCompressTask imageCompressTask, File[] paramArrayOfFile, File paramFile, int index) {
        owner = imageCompressTask;
        files = paramArrayOfFile;
        file = paramFile;
        this.index = index;
    }

    /**
     * The cast expects the stream to emit File values; any other type throws ClassCastException.
     */
    public void accept(Object paramObject) throws Exception {
        handleFile((File) paramObject);
        return;
    }

    public void handleFile(File paramFile)
            throws Exception {
        owner.activity.prepareImageItem(paramFile, files, file, index, owner.activity.photoUploadItems);
    }
}
