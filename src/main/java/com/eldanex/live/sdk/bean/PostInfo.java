/*
 * Builds a post from one JSON object in its constructor rather than through parse: the scalar
 * fields are read key by key, then each entry of the "picUrls" array becomes a PicBean.
 * PostListBean creates one of these for each element of its "list" array.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostInfo extends BaseResponse {

	public long postId;//帖子Id
	public int userId;	  //发贴人的id
	public int gender;          //发贴人的性别
	public int level;    //发贴人的等级
	public String nickname;      //发贴人的昵称
	public String headImgSmall;  //发贴人的头像
	public String title;  //帖子的标题
	public String content;  //帖子的内容
	public String audioUrl;  //帖子的音频URL
	public int duration;   //帖子的音频时长
	public int replyCount;  //帖子的回复数
	public int likeCount;   //帖子的点赞数
	public int circleId;  //帖子的圈子id
	public String circleName;  //帖子的圈子名称
	public boolean isLike;   //当前用户是否点赞该帖子
	public ArrayList<PicBean> picList;//帖子图片
	public long createTime; //发表时间
	public String circleColor;//圈子颜色
	public String position;//位置

	public PostInfo(JSONObject jsonObject) throws JSONException {

		postId = getLong(jsonObject,"postId");
		userId = getInt(jsonObject,"userId");
		gender = getInt(jsonObject,"gender");
		level = getInt(jsonObject,"level");
		nickname = getString(jsonObject,"nickname");
		headImgSmall = getString(jsonObject,"headImgSmall");
		title  = getString(jsonObject,"title");
		content  = getString(jsonObject,"content");
		audioUrl  = getString(jsonObject,"audioUrl");
		duration  = getInt(jsonObject,"duration");
		replyCount  = getInt(jsonObject,"replyCount");
		likeCount  = getInt(jsonObject,"likeCount");
		circleId  = getInt(jsonObject,"circleId");
		circleName  = getString(jsonObject,"circleName");
		isLike  = getBoolean(jsonObject,"isLike");
		createTime = getLong(jsonObject,"createTime");
		circleColor = getString(jsonObject,"circleColor");
		position = getString(jsonObject,"position");
        // picList is always a new list, so it is empty rather than null when "picUrls" is absent
        // or empty.
        picList = new ArrayList<PicBean>();
        JSONArray jsonArray=getJSONArray(jsonObject,"picUrls");
        if (jsonArray!=null && jsonArray.length()>0) {
            for (int i = 0; i <jsonArray.length() ; i++) {
                PicBean singlePic=new PicBean();
                try {
                    // A picture that fails to parse is only logged and is still added, so picList
                    // keeps one entry per array element; for example, three entries with a bad
                    // second one give three PicBeans, the second possibly only partly filled.
                    singlePic.parse(getJSONObject(jsonArray,i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                picList.add(singlePic);
            }

        }
	}


	private SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
	private SimpleDateFormat monthFormat = new SimpleDateFormat("MM");

}
