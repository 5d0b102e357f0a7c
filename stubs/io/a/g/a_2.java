// Stands in for io.reactivex.schedulers.Schedulers (RxJava 2, served) under the name and member
// names the files call.
package io.a.g;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    private a_2() {
    }

    /** computation */
    public static Scheduler a() {
        return Schedulers.computation();
    }

    /** io */
    public static Scheduler b() {
        return Schedulers.io();
    }

    /** newThread */
    public static Scheduler c() {
        return Schedulers.newThread();
    }
}
