/*
 * Serializable bundle of room settings passed to the room and create-room activities under the
 * "room_params" extra; createRoom fills the anchor, description, source, extras and video fields.
 */
package com.eldanex.live.sdk;

import com.eldanex.live.sdk.bean.ServerAddressBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 房间参数，传入房间的参数
 */
public class RoomParams implements Serializable{
	
	public long roomId;
	public String roomName;
	public long uid;
	public String extra = "";
	public String meck;
	public int weight;
	
	public long anchorId;
	public String anchorName;
	public String anchorHead;
	public boolean isFollowed;
	public String referKey;
	public ArrayList<ServerAddressBean> servers;

    /**
     * 视频码率
     */
    public int priority;

    /**
     * 视频质量
     */
    public int quality;

    /**
     * 视频模式
     */
    public int flag;

	/**
	 * 服务id
	 */
	public long lineId;

	/**
	 * 房间描述
	 */
	public String roomDesc;

	/**
	 * 默认线路
	 */
	public ServerAddressBean defaultServer;

	public NotifyType notifyType;

	/**
	 * Its type implements Serializable because the whole object is written into an Intent extra.
	 */
	public RoomExtras extras;

	public int source = 0;

	public String roomIcon;

	@Override
	public String toString() {
		// Lists only ids, names, weight, anchor, follow, referKey and server fields; extra, video
		// settings, lineId, description, defaultServer, notifyType, extras, source and icon are
		// left out.
		return "RoomParams{" +
				"roomId=" + roomId +
				", roomName='" + roomName + '\'' +
				", uid=" + uid +
				", meck='" + meck + '\'' +
				", weight='" + weight + '\'' +
				", anchorId=" + anchorId +
				", anchorName='" + anchorName + '\'' +
				", anchorHead='" + anchorHead + '\'' +
				", isFollowed=" + isFollowed +
				", referKey='" + referKey + '\'' +
				", servers='" + servers + '\'' +
				'}';
	}

	public enum NotifyType {
		NOTIFICATION
	}
}
