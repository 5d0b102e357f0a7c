// Stands in for io.reactivex.android.schedulers.AndroidSchedulers (RxAndroid 2, served) under the
// name and member name the files call.
package io.a.a.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {
    private a_2() {
    }

    /** mainThread */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
