package com.eldanex.live.protocol.log;

import com.eldanex.live.lib.util.Logger2;

/**
 * Logger2 under the name the room packet reader uses; log(tag, msg) is Logger2's.
 */
public class RoomLog extends Logger2 {
}
