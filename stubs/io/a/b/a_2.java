// Stands in for io.reactivex.disposables.CompositeDisposable (RxJava 2, served) under the name and
// member names the files call: a thin wrapper that hands on to the real one.
package io.a.b;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class a_2 {
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** add */
    public boolean a(Disposable disposable) {
        return disposables.add(disposable);
    }

    /** dispose */
    public void a() {
        disposables.dispose();
    }

    /** clear */
    public void c() {
        disposables.clear();
    }
}
