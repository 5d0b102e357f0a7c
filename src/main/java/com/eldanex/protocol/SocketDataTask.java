/*
 * Carries one chunk of received socket bytes onto the callback handler and feeds it to the
 * manager's packet reader; any parse or listener error is logged and pending bytes are discarded.
 */
package com.eldanex.protocol;

import com.eldanex.live.lib.util.Logger2;

class SocketDataTask implements java.lang.Runnable
{
    final RoomServerManager owner;
    final byte[] data;

    SocketDataTask(final RoomServerManager owner, final byte[] data)
    {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run()
    {
        try
        {
            owner.packetReader.unpack(data);
        }
        catch(final Exception e)
        {
        	Logger2.e(RoomServerManager.TAG, "onSocketData(),error...");
        	owner.packetReader.clearBuffer();
        }
    }
}
