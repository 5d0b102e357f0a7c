/*
 * Holds a server host and port plus a second endpoint read from csId, csHost and csPort. clone
 * delegates to the superclass clone, and toString shows only host and port.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;

import org.json.JSONObject;

/**
 * 服务器地址
 */
public class ServerAddressBean extends BaseResponse implements Cloneable {
    /** 服务器域名 */
    public String host;
    /** 服务器端口 */
    public int port;

    /** 打点服务器的id。与csHost和csPort共同组成打点服务器 */
    public int csId;
    /** 打点服务器的域名 */
    public String csHost;
    /** 打点服务器的端口 */
    public int csPort;

    @Override
    public void parse(JSONObject jsonObject) throws Exception {
        // Reads the keys directly without running the base parse.
        host = getString(jsonObject, "host");
        port = getInt(jsonObject, "port");
        csId = getInt(jsonObject, "csId");
        csHost = getString(jsonObject, "csHost");
        csPort = getInt(jsonObject, "csPort");
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return "{" + host + " : " + port + " }";
    }
}
