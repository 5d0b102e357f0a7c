package com.eldanex.live.sdk.room.pubtopic;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * Raw Consumer, so the cast in accept relies on the stream emitting only File objects.
 */
class FileSaveConsumer implements Consumer {

    final TopicPublishActivity.ImageCompressTask owner;

    final File[] files;

    final File file;

    final int[] counters;

    FileSaveConsumer(TopicPublishActivity.ImageCompressTask imageCompressTask, File[] paramArrayOfFile, File paramFile, int[] paramArrayOfInt) {
        owner = imageCompressTask;
        files = paramArrayOfFile;
        file = paramFile;
        counters = paramArrayOfInt;
    }

    public void accept(Object paramObject) throws Exception {
        handleFile((File) paramObject);
        return;
    }

    public void handleFile(File paramFile)
            throws Exception {
        // counters is a mutable one-element array, so its value at the moment of each emission is
        // passed, not its value at construction.
        owner.activity.prepareImageItem(paramFile, files, file, counters[0], owner.activity.photoUploadItems);
    }
}
