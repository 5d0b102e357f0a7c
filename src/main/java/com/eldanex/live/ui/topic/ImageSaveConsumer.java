/*
 * An RxJava consumer that passes each compressed image to the activity's fillMediaInfo. It also
 * passes the batch array, the source file and the current index.
 */
package com.eldanex.live.ui.topic;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * 处理完成的图片交给页面填充媒体信息.
 */
class ImageSaveConsumer implements Consumer<File> {
	final TopicDetailActivity.CompressTask owner;
	final File[] files;
	final File file;
	/**
	 * A one-element index holder. Its value is read when the callback runs, not when the consumer
	 * is built, so later changes to the holder are seen.
	 */
	final int[] indexHolder;

	ImageSaveConsumer(TopicDetailActivity.CompressTask owner, File[] files, File file, int[] indexHolder) {
		this.owner = owner;
		this.files = files;
		this.file = file;
		this.indexHolder = indexHolder;
	}

	@Override
	public void accept(File compressedFile) throws Exception {
		handleFile(compressedFile);
	}

	public void handleFile(File compressedFile) throws Exception {
		owner.activity.fillMediaInfo(compressedFile, files, file, indexHolder[0]);
	}
}
