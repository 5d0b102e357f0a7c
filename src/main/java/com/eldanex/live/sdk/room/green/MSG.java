package com.eldanex.live.sdk.room.green;

import java.util.Date;

/**
 * A chat message as the history and conversation lists show it.
 */
public class MSG {
    public String content;
    public Date date;
}
