/*
 * Holds one call request: a target id and a type taken from the four constants (video call, audio
 * call, PK request, PK accept). Both fields can still be changed after construction.
 */
package com.eldanex.medialibrary.bean;

/**
 * 会话请求bean
 */
public final class CallData {
    private String id;
    /**
     * The default of 2 is always overwritten, because the only constructor sets type.
     */
    private int type = 2;

    public static final int TYPE_VIDEO_CALL = 0;
    public static final int TYPE_AUDIO_CALL = 1;
    public static final int TYPE_PK_REQUEST = 2;
    public static final int TYPE_PK_ACCEPT = 3;

    public static final Companion Companion = new Companion();

    public CallData(int type, String id) {
        this.id = id;
        this.type = type;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public static final class Companion {
        private Companion() {}
    }
}
