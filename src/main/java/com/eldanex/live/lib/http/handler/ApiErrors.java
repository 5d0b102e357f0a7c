package com.eldanex.live.lib.http.handler;

/**
 * The error a call ended with: the server's result code and message, or one of the codes below
 * for a call that got no usable reply.
 */
public class ApiErrors {
    /** No reply: the connection failed, timed out or was cancelled. */
    public static final int NETWORK = 2;
    /** A reply came, but its body could not be read into the handler. */
    public static final int BAD_REPLY = 3;

    public final int code;
    /** The server's (or the connection's) message; null when there is none. */
    public final String message;

    private ApiErrors(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ApiErrors forCode(int code) {
        return new ApiErrors(code, null);
    }

    public static ApiErrors withMessage(int code, String message) {
        return new ApiErrors(code, message);
    }

    @Override
    public String toString() {
        return "ApiErrors{code=" + code + ", message=" + message + '}';
    }
}
