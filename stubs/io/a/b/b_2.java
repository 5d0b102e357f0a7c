// Stands in for io.reactivex.disposables.Disposable (RxJava 2, served) under the name and member
// name the files call: wraps the real Disposable and is one itself.
package io.a.b;

import io.reactivex.disposables.Disposable;

public final class b_2 implements Disposable {
    private final Disposable disposable;

    public b_2(Disposable disposable) {
        this.disposable = disposable;
    }

    /** dispose */
    public void a() {
        disposable.dispose();
    }

    @Override
    public void dispose() {
        disposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }
}
