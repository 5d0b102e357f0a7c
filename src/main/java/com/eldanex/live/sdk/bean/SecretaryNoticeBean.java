/*
 * Parses a notice from raw JSON text in its constructor. msg_type decides which fields are read:
 * type 1 stores the head image and also hands it to the MessageNotifier singleton, type 4 reads
 * id, notice and picture, and every type reads sub_title and create_time.
 */
package com.eldanex.live.sdk.bean;

import android.text.TextUtils;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.sdk.room.notification.MessageNotifier;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能秘书公告
 */
public class SecretaryNoticeBean extends BaseResponse implements java.io.Serializable {
	public int msgType;
	public String secretaryHead;
	public int noticeId;
	public String notice;
	public String picture;
	public String subTitle;
	private SimpleDateFormat timeFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
	public long sendTime;
	public long createTime;

	public SecretaryNoticeBean(String jsonData) {
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			if (jsonObject != null) {
				msgType = getInt(jsonObject, "msg_type");
				switch (msgType) {
				case 1:
					secretaryHead = getString(jsonObject, "head");
					MessageNotifier.getInstance().setSecretaryHead(secretaryHead);
					break;
				case 4:
					noticeId = getInt(jsonObject, "id");
					notice = getString(jsonObject, "notice");
					picture = getString(jsonObject, "picture");
				default:
					break;
				}
				subTitle = getString(jsonObject, "sub_title");
				String createTimeStr = getString(jsonObject, "create_time");
				if (!TextUtils.isEmpty(createTimeStr)) {
					// create_time is read in the pattern yy-MM-dd HH:mm:ss in the default time
					// zone and kept as epoch milliseconds; it stays 0 when the string is empty.
					createTime = timeFormat.parse(createTimeStr).getTime();
				}
			}
		} catch (JSONException e) {
			// Malformed JSON or a bad time string is only logged, and fields set before the
			// failure stay in place.
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
