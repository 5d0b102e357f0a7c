// Stands in for io.reactivex.Observable (RxJava 2, served) under the name and member names the
// files call it by: a thin wrapper that hands every call on to the real Observable.
package io.a;

import io.a.b.b_2;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public final class g_2<T> {
    private final Observable<T> observable;

    private g_2(Observable<T> observable) {
        this.observable = observable;
    }

    /** Observable.timer */
    public static g_2<Long> a(long delay, TimeUnit unit) {
        return new g_2<>(Observable.timer(delay, unit));
    }

    /** Observable.interval */
    public static g_2<Long> a(long initialDelay, long period, TimeUnit unit) {
        return new g_2<>(Observable.interval(initialDelay, period, unit));
    }

    /** Observable.just */
    public static <T> g_2<T> a(T item) {
        return new g_2<>(Observable.just(item));
    }

    /** Observable.create */
    public static <T> g_2<T> a(final i_2<T> source) {
        return new g_2<>(Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                source.a(new h_2<>(emitter));
            }
        }));
    }

    /** subscribeOn */
    public g_2<T> b(Scheduler scheduler) {
        return new g_2<>(observable.subscribeOn(scheduler));
    }

    /** observeOn */
    public g_2<T> a(Scheduler scheduler) {
        return new g_2<>(observable.observeOn(scheduler));
    }

    /** subscribe(onNext) */
    public b_2 a(Consumer<? super T> onNext) {
        return new b_2(observable.subscribe(onNext));
    }

    /** subscribe(onNext, onError) */
    public b_2 a(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return new b_2(observable.subscribe(onNext, onError));
    }
}
