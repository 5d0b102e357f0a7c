/*
 * RxJava error callback for the image compression work that only prints the stack trace of the
 * failure.
 */
package com.eldanex.live.sdk.room.pubtopic;

import io.reactivex.functions.Consumer;

class ErrorConsumer implements Consumer {

    final TopicPublishActivity.ImageCompressTask owner;

    ErrorConsumer(TopicPublishActivity.ImageCompressTask imageCompressTask) {
        owner = imageCompressTask;
    }

    /**
     * The raw Consumer receives Object, so the cast expects a Throwable, as RxJava passes to error
     * consumers.
     */
    public void accept(Object paramObject) throws Exception {
        logError((Throwable) paramObject);
        return;
    }

    public void logError(Throwable paramThrowable)
            throws Exception {
        paramThrowable.printStackTrace();
    }
}
