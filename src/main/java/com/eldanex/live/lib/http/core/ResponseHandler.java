package com.eldanex.live.lib.http.core;

/**
 * Receives the outcome of one HTTP call. The reply body goes to onResponse, a call that got no
 * usable reply (no connection, an error status, an unreadable body) to onFailure; what either
 * returns is the result HttpClient hands on to the listeners.
 */
public abstract class ResponseHandler<T> {

    /** Set by the caller before sending, to tell the reply apart; never sent to the server. */
    private Object tag;

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Whether a call that failed for want of a connection is sent once more. Calls that must not
     * run twice (posting a comment) answer false.
     */
    protected boolean isRetryable() {
        return true;
    }

    public abstract Object onResponse(String body) throws Exception;

    public abstract Object onFailure(int code, String message);
}
