package com.eldanex.live.sdk.bean;

/**
 * An entry animation waiting in the room's queue: who it is for and why.
 */
public class EnterAnimationItem {
    /** The user came into the room. */
    public static final int ACTION_COME = 0;
    /** The user went up a level. */
    public static final int ACTION_LEVEL_UP = 1;

    public String nickname;
    public int level;
    /** ACTION_COME or ACTION_LEVEL_UP. */
    public int action;
    /** The kind of user, as the room event gives it. */
    public int type;

    public EnterAnimationItem(String nickname, int level, int action, int type) {
        this.nickname = nickname;
        this.level = level;
        this.action = action;
        this.type = type;
    }
}
