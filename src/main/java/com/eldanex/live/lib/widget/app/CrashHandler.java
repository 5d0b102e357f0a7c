/*
 * Default uncaught exception handler that logs every throwable it receives. It then passes the
 * throwable to the callback only when the thread's toString() equals BaseApplication's recorded
 * mainThreadName. A null callback means nothing further happens.
 */
package com.eldanex.live.lib.widget.app;

import com.eldanex.live.lib.util.Logger2;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

  private CrashCallback callback;

  public CrashHandler(CrashCallback callback) {
    super();
    this.callback = callback;
  }

  @Override
  public void uncaughtException(Thread thread, Throwable throwable) {
    Logger2.error("DefaultExceptionHandler", throwable.toString(), throwable);
    dispatchError(thread, throwable);
  }

  private void dispatchError(Thread thread, Throwable throwable) {
    if (thread.toString().equals(BaseApplication.getInstance().mainThreadName)) {
      if (callback != null) {
        callback.onError(throwable);
      }
    }
  }

  public interface CrashCallback {
    void onError(Throwable throwable);
  }
}
