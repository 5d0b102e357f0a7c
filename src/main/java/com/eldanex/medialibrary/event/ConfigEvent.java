/*
 * Nested event classes for room configuration. RoomServerAddressBro is a plain holder: its
 * constructor copies the five values into public fields, which receivers read directly and may
 * also change.
 */
package com.eldanex.medialibrary.event;

/**
 * 房间配置事件
 */
public class ConfigEvent {

    /**
     * 房间服务器地址广播：房间服务器的地址和端口，以及 cs 服务器的 id、端口和地址。
     */
    public static class RoomServerAddressBro {
        public String address;
        public int port;
        public int csId;
        public int csPort;
        public String csIp;

        public RoomServerAddressBro(String address, int port, int csId, int csPort, String csIp) {
            this.address = address;
            this.port = port;
            this.csId = csId;
            this.csPort = csPort;
            this.csIp = csIp;
        }
    }
}
