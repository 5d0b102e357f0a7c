/*
 * Posted to the callback handler when the worker gives up connecting; if the manager has a
 * listener, it reports a login failure and then a login timeout.
 */
package com.eldanex.protocol;

class LoginTimeoutTask implements java.lang.Runnable {

    final RoomServerManager.RoomHandlerThread owner;

    LoginTimeoutTask(final RoomServerManager.RoomHandlerThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AQServerListener listener = owner.manager.listener;
        if (listener != null) {
            listener.onLoginFailure("连接超时");
            listener.onLoginTimeout();
        }
    }
}
