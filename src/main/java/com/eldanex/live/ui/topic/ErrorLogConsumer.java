/*
 * An RxJava error consumer that writes the stack trace of each error it receives. accept goes
 * through printError.
 */
package com.eldanex.live.ui.topic;

import io.reactivex.functions.Consumer;

/**
 * 打印错误.
 */
class ErrorLogConsumer implements Consumer<Throwable> {
	final TopicDetailActivity.CompressTask owner;

	ErrorLogConsumer(TopicDetailActivity.CompressTask owner) {
		this.owner = owner;
	}

	@Override
	public void accept(Throwable throwable) throws Exception {
		printError(throwable);
	}

	public void printError(Throwable throwable) throws Exception {
		throwable.printStackTrace();
	}
}
