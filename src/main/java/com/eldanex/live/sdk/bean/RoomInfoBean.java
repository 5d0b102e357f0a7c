/*
 * Describes a live room and its host, built from a room JSON object. The JSON constructor maps
 * short keys onto fields, fixes up the display name, collects stream servers into servers and
 * copies the first csservers entry into csServer. clone gives the copy its own servers list and
 * csServer. The no-argument constructor leaves servers null, while csServer always starts as a
 * fresh ServerAddressBean.
 */
package com.eldanex.live.sdk.bean;

import android.text.TextUtils;

import java.util.ArrayList;

import com.eldanex.live.lib.net.BaseResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomInfoBean extends BaseResponse implements Cloneable {
    public long uid;
    public String userName;
    public String smallHeadImg = "";
    public String bigHeadImg = "";
    public String midHeadImg = "";
    public String liveName;
    public String video;
    public String tag;
    public int type;
    public int level;
    public int weight;
    public int hotNo;
    public int online;
    public String place;
    public boolean isVisible = true;
    public boolean isLive;
    public int roomId;
    public int gender;
    public String description;
    public ArrayList<ServerAddressBean> servers;
    public ServerAddressBean csServer = new ServerAddressBean();//是一个对服务器地址对象
    public RoomInfoBean(){

    }

    public RoomInfoBean(JSONObject jsonObject) {
        uid = getLong(jsonObject, "uid");
        userName = getString(jsonObject, "name");
        smallHeadImg = getString(jsonObject, "smallheadimg");
        bigHeadImg = getString(jsonObject, "bigheadimg");
        midHeadImg=getString(jsonObject,"midheadimg");
        liveName = getString(jsonObject, "livename");
        video = getString(jsonObject, "video");
        tag = getString(jsonObject, "tag");
        type = getInt(jsonObject, "type");
        level = getInt(jsonObject, "level");
        weight = getInt(jsonObject, "weight");
        hotNo=getInt(jsonObject,"hotNo");
        online = getInt(jsonObject, "online");
        place = getString(jsonObject, "place");
        roomId = getInt(jsonObject, "rid");
        gender = getInt(jsonObject, "gender");
        description = getString(jsonObject, "description");
        // The name is trimmed and, if it is null or that leaves it empty, replaced by the uid; for
        // example, name "  " with uid 1024 shows as "1024".
        if (userName != null) {
            userName = userName.trim();
        }

        if (TextUtils.isEmpty(userName)) {
            userName = String.valueOf(uid);
        }

        // servers is always a new list here, empty when the servers array is missing or has no
        // entries.
        servers = new ArrayList<ServerAddressBean>();
        JSONArray streamServers = getJSONArray(jsonObject, "servers");
        if (streamServers != null && streamServers.length() > 0) {
            for (int i = 0; i < streamServers.length(); i++) {
                ServerAddressBean serverAddressBean = new ServerAddressBean();
                JSONObject roomJsonObject = getJSONObject(streamServers, i);
                serverAddressBean.host = getString(roomJsonObject, "host");
                serverAddressBean.port = getInt(roomJsonObject, "port");
                servers.add(serverAddressBean);
            }
        }

        JSONArray csServers = getJSONArray(jsonObject, "csservers");
        // Only the first csservers entry is used. A missing key makes getInt or getString throw,
        // and the catch keeps whatever was already assigned; for example, csId can be set while
        // csHost keeps its default.
        if (csServers != null && csServers.length() > 0) {
            try {
                csServer.csId = getJSONObject(csServers, 0).getInt("csid");
                csServer.csHost = getJSONObject(csServers, 0).getString("cshost");
                csServer.csPort = getJSONObject(csServers, 0).getInt("csport");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public Object clone() {
        RoomInfoBean roomInfoBean = null;
        try {
            // super.clone copies fields shallowly, so servers and csServer are replaced with
            // copies. ArrayList.clone copies only the list, so its entries stay shared with the
            // original.
            roomInfoBean = (RoomInfoBean) super.clone();
            roomInfoBean.servers = servers == null ? null : (ArrayList<ServerAddressBean>) servers.clone();
            roomInfoBean.csServer = (ServerAddressBean) csServer.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return roomInfoBean;
    }

    @Override
    public String toString() {
        return "{uid=" + uid + "  " + "userName=" + userName + "  " + "headImg=" + bigHeadImg + "  "
                + "video=" + video + "  " + "weight=" + weight + "  " + "servers=" + servers + "  "
                + "csserver=" + csServer.toString() + "}";
    }



}
