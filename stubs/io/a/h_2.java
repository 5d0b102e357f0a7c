// Stands in for io.reactivex.ObservableEmitter (RxJava 2, served) under the name and member names
// the files call: a thin wrapper that hands on to the real emitter.
package io.a;

import io.reactivex.ObservableEmitter;

public final class h_2<T> {
    private final ObservableEmitter<T> emitter;

    h_2(ObservableEmitter<T> emitter) {
        this.emitter = emitter;
    }

    /** onNext */
    public void a(T value) {
        emitter.onNext(value);
    }

    /** onError */
    public void a(Throwable error) {
        emitter.onError(error);
    }
}
