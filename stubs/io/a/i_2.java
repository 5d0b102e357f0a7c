// Stands in for io.reactivex.ObservableOnSubscribe (RxJava 2, served) under the name and member
// name the files implement; g_2.a(i_2) hands it to the real Observable.create.
package io.a;

public interface i_2<T> {
    /** subscribe */
    void a(h_2<T> emitter) throws Exception;
}
