/*
 * Defines an immutable protocol-buffer message with 26 optional player fields, plus the Wire
 * ProtoAdapter that converts it to and from bytes. Data comes in through the Builder, either set
 * by callers or filled tag by tag in PBPlayerAdapter.decode. build() then passes every field and
 * any unrecognised raw fields to the constructor. Encoding runs the other way: encodedSize and
 * encode walk the same field list with the same tag numbers and scalar adapters, skip nulls, and
 * then append the preserved raw bytes. equals and hashCode cover the 26 fields and the unknown
 * fields, while toString shows only the fields that are present.
 */
package com.eldanex.live.protocol.message;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Every field is public and final, so an instance never changes after construction; to alter a
 * value, call newBuilder(), change the builder and build a new message.
 */
public final class PBPlayer extends Message<PBPlayer, PBPlayer.Builder> {

	/**
	 * Declared before any instance can exist and handed to Message in the constructor's super
	 * call, which binds each PBPlayer to this adapter for its own serialization.
	 */
	public static final ProtoAdapter<PBPlayer> ADAPTER = new PBPlayerAdapter();

	/**
	 * Zero or false defaults for the scalar fields; decode and build in this class leave an absent
	 * field null rather than filling in these values.
	 */
	public static final Long DEFAULT_ID = 0L;

	/**
	 * 等级
	 */
	public static final Integer DEFAULT_LEVEL = 0;

	/**
	 * 头像状态
	 */
	public static final Integer DEFAULT_IMG_STATE = 0;

	/**
	 * 经验
	 */
	public static final Integer DEFAULT_EXP = 0;

	/**
	 * 创建时间
	 */
	public static final Long DEFAULT_CREATE_TIME = 0L;

	/**
	 * 更新时间
	 */
	public static final Long DEFAULT_UPDATE_TIME = 0L;

	/**
	 * 性别
	 */
	public static final Integer DEFAULT_GENDER = 0;

	public static final Integer DEFAULT_FOLLOW = 0;

	public static final Integer DEFAULT_FOLLOWER = 0;

	public static final Long DEFAULT_TOTAL_ONLINE_TIME = 0L;

	public static final Long DEFAULT_TOTAL_MIC_TIME = 0L;

	public static final Integer DEFAULT_TOP_RANKING = 0;

	public static final Integer DEFAULT_WEEK_TOP_RANKING = 0;

	public static final Integer DEFAULT_GUARDIAN_LEVEL = 0;

	/**
	 * 语音通道ID
	 */
	public static final Long DEFAULT_AUDIO_CHANNEL_ID = 0L;

	/**
	 * 视频通道ID
	 */
	public static final Long DEFAULT_VIDEO_CHANNEL_ID = 0L;

	public static final Long DEFAULT_MAX_CHANNEL_ID = 0L;

	/**
	 * 语音第几路
	 */
	public static final Integer DEFAULT_YUYIN_INDEX = 0;

	/**
	 * The only Boolean default; its field isWin goes on the wire as tag 26 through the BOOL
	 * adapter.
	 */
	public static final Boolean DEFAULT_IS_WIN = false;

	/**
	 * 用户ID
	 */
	public final Long id;

	/**
	 * 用户昵称
	 */
	public final String name;

	/**
	 * 等级
	 */
	public final Integer level;

	/**
	 * Tags 4, 5 and 6 carry the three head image strings as length-delimited UTF-8; each is
	 * optional and set independently of the other two.
	 */
	public final String headImgSmall;

	public final String headImgMid;

	public final String headImgBig;

	/**
	 * 头像状态
	 */
	public final Integer imgState;

	/**
	 * Tag 8, encoded with UINT32 like every other Integer field except yuyinIndex.
	 */
	public final Integer exp;

	/**
	 * 创建时间
	 */
	public final Long createTime;

	/**
	 * 更新时间
	 */
	public final Long updateTime;

	/**
	 * Tag 11, a free-form STRING; encodedSize counts its UTF-8 length, not its character count.
	 */
	public final String description;

	/**
	 * 性别
	 */
	public final Integer gender;

	/**
	 * 地区
	 */
	public final String place;

	public final Integer follow;

	public final Integer follower;

	/**
	 * Tags 16 and higher need a two-byte field key, so this field and every later one costs one
	 * byte more than a field at tags 1 to 15 with the same value.
	 */
	public final Long totalOnlineTime;

	public final Long totalMicTime;

	public final Integer topRanking;

	public final Integer weekTopRanking;

	/**
	 * Tag 20, UINT32; it is labelled differently in toString than its field name, so log parsing
	 * should not assume the two match.
	 */
	public final Integer guardianLevel;

	/**
	 * 语音通道ID
	 */
	public final Long audioChannelId;

	/**
	 * 视频通道ID
	 */
	public final Long videoChannelId;

	/**
	 * Tag 23, zigzag-encoded SINT64 like the other two channel ids, so negative ids stay short on
	 * the wire.
	 */
	public final Long maxChannelId;

	/**
	 * 语音第几路
	 */
	public final Integer yuyinIndex;

	/**
	 * Tag 25 holds points as a String, not a number, so it is sized and written as
	 * length-delimited text.
	 */
	public final String points;

	public final Boolean isWin;

	/**
	 * Stores each argument as given, nulls included; null means the field is absent, and encode,
	 * encodedSize and toString all skip it. unknownFields goes to Message so encode can write it
	 * back.
	 */
	public PBPlayer(Long id, String name, Integer level, String headImgSmall, String headImgMid, String headImgBig,
			Integer imgState, Integer exp, Long createTime, Long updateTime, String description, Integer gender,
			String place, Integer follow, Integer follower, Long totalOnlineTime, Long totalMicTime, Integer topRanking,
			Integer weekTopRanking, Integer guardianLevel, Long audioChannelId, Long videoChannelId, Long maxChannelId,
			Integer yuyinIndex, String points, Boolean isWin, ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.id = id;
		this.name = name;
		this.level = level;
		this.headImgSmall = headImgSmall;
		this.headImgMid = headImgMid;
		this.headImgBig = headImgBig;
		this.imgState = imgState;
		this.exp = exp;
		this.createTime = createTime;
		this.updateTime = updateTime;
		this.description = description;
		this.gender = gender;
		this.place = place;
		this.follow = follow;
		this.follower = follower;
		this.totalOnlineTime = totalOnlineTime;
		this.totalMicTime = totalMicTime;
		this.topRanking = topRanking;
		this.weekTopRanking = weekTopRanking;
		this.guardianLevel = guardianLevel;
		this.audioChannelId = audioChannelId;
		this.videoChannelId = videoChannelId;
		this.maxChannelId = maxChannelId;
		this.yuyinIndex = yuyinIndex;
		this.points = points;
		this.isWin = isWin;
	}

	/**
	 * Copies every field and the unknown fields into a fresh Builder, so editing the builder and
	 * calling build() yields a new message while this one stays as it was. The copy is shallow,
	 * but Long, Integer, String and Boolean are immutable.
	 */
	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.id = id;
		builder.name = name;
		builder.level = level;
		builder.headImgSmall = headImgSmall;
		builder.headImgMid = headImgMid;
		builder.headImgBig = headImgBig;
		builder.imgState = imgState;
		builder.exp = exp;
		builder.createTime = createTime;
		builder.updateTime = updateTime;
		builder.description = description;
		builder.gender = gender;
		builder.place = place;
		builder.follow = follow;
		builder.follower = follower;
		builder.totalOnlineTime = totalOnlineTime;
		builder.totalMicTime = totalMicTime;
		builder.topRanking = topRanking;
		builder.weekTopRanking = weekTopRanking;
		builder.guardianLevel = guardianLevel;
		builder.audioChannelId = audioChannelId;
		builder.videoChannelId = videoChannelId;
		builder.maxChannelId = maxChannelId;
		builder.yuyinIndex = yuyinIndex;
		builder.points = points;
		builder.isWin = isWin;
		// Without this, a message rebuilt through its builder would drop the unrecognised tags it
		// carried when it was decoded.
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	/**
	 * Returns true at once for the same instance; null or any other type gives false, because
	 * instanceof is false for null.
	 */
	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof PBPlayer))
			return false;
		PBPlayer o = (PBPlayer) other;
		// Unknown fields are compared first, so two messages with the same known values but
		// different preserved raw tags are not equal.
		return Internal.equals(unknownFields(), o.unknownFields())
				&& Internal.equals(id, o.id)
				&& Internal.equals(name, o.name)
				&& Internal.equals(level, o.level)
				&& Internal.equals(headImgSmall, o.headImgSmall)
				&& Internal.equals(headImgMid, o.headImgMid)
				&& Internal.equals(headImgBig, o.headImgBig)
				&& Internal.equals(imgState, o.imgState)
				&& Internal.equals(exp, o.exp)
				&& Internal.equals(createTime, o.createTime)
				&& Internal.equals(updateTime, o.updateTime)
				&& Internal.equals(description, o.description)
				&& Internal.equals(gender, o.gender)
				&& Internal.equals(place, o.place)
				&& Internal.equals(follow, o.follow)
				&& Internal.equals(follower, o.follower)
				&& Internal.equals(totalOnlineTime, o.totalOnlineTime)
				&& Internal.equals(totalMicTime, o.totalMicTime)
				&& Internal.equals(topRanking, o.topRanking)
				&& Internal.equals(weekTopRanking, o.weekTopRanking)
				&& Internal.equals(guardianLevel, o.guardianLevel)
				&& Internal.equals(audioChannelId, o.audioChannelId)
				&& Internal.equals(videoChannelId, o.videoChannelId)
				&& Internal.equals(maxChannelId, o.maxChannelId)
				&& Internal.equals(yuyinIndex, o.yuyinIndex)
				&& Internal.equals(points, o.points)
				&& Internal.equals(isWin, o.isWin);
	}

	@Override
	public int hashCode() {
		// hashCode is the cache field inherited from Message, with 0 meaning "not computed yet"; a
		// message whose hash really works out to 0 is therefore recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			// Each step multiplies the running value by 37 and adds the next field's hash, or 0
			// for null, so field order shapes the result; for example, a running value of 5 and an
			// id of 2L give 5 * 37 + 2 = 187.
			result = result * 37 + (id != null ? id.hashCode() : 0);
			result = result * 37 + (name != null ? name.hashCode() : 0);
			result = result * 37 + (level != null ? level.hashCode() : 0);
			result = result * 37 + (headImgSmall != null ? headImgSmall.hashCode() : 0);
			result = result * 37 + (headImgMid != null ? headImgMid.hashCode() : 0);
			result = result * 37 + (headImgBig != null ? headImgBig.hashCode() : 0);
			result = result * 37 + (imgState != null ? imgState.hashCode() : 0);
			result = result * 37 + (exp != null ? exp.hashCode() : 0);
			result = result * 37 + (createTime != null ? createTime.hashCode() : 0);
			result = result * 37 + (updateTime != null ? updateTime.hashCode() : 0);
			result = result * 37 + (description != null ? description.hashCode() : 0);
			result = result * 37 + (gender != null ? gender.hashCode() : 0);
			result = result * 37 + (place != null ? place.hashCode() : 0);
			result = result * 37 + (follow != null ? follow.hashCode() : 0);
			result = result * 37 + (follower != null ? follower.hashCode() : 0);
			result = result * 37 + (totalOnlineTime != null ? totalOnlineTime.hashCode() : 0);
			result = result * 37 + (totalMicTime != null ? totalMicTime.hashCode() : 0);
			result = result * 37 + (topRanking != null ? topRanking.hashCode() : 0);
			result = result * 37 + (weekTopRanking != null ? weekTopRanking.hashCode() : 0);
			result = result * 37 + (guardianLevel != null ? guardianLevel.hashCode() : 0);
			result = result * 37 + (audioChannelId != null ? audioChannelId.hashCode() : 0);
			result = result * 37 + (videoChannelId != null ? videoChannelId.hashCode() : 0);
			result = result * 37 + (maxChannelId != null ? maxChannelId.hashCode() : 0);
			result = result * 37 + (yuyinIndex != null ? yuyinIndex.hashCode() : 0);
			result = result * 37 + (points != null ? points.hashCode() : 0);
			result = result * 37 + (isWin != null ? isWin.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	/**
	 * Each present field is appended with a leading ", ", and the first two characters are
	 * replaced at the end, so no per-field check for the first entry is needed.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (id != null)
			builder.append(", id=").append(id);
		if (name != null)
			builder.append(", name=").append(name);
		if (level != null)
			builder.append(", level=").append(level);
		if (headImgSmall != null)
			builder.append(", headImgSmall=").append(headImgSmall);
		if (headImgMid != null)
			builder.append(", headImgMid=").append(headImgMid);
		if (headImgBig != null)
			builder.append(", headImgBig=").append(headImgBig);
		if (imgState != null)
			builder.append(", imgState=").append(imgState);
		if (exp != null)
			builder.append(", exp=").append(exp);
		if (createTime != null)
			builder.append(", createTime=").append(createTime);
		if (updateTime != null)
			builder.append(", updateTime=").append(updateTime);
		if (description != null)
			builder.append(", description=").append(description);
		if (gender != null)
			builder.append(", gender=").append(gender);
		if (place != null)
			builder.append(", place=").append(place);
		if (follow != null)
			builder.append(", follow=").append(follow);
		if (follower != null)
			builder.append(", follower=").append(follower);
		if (totalOnlineTime != null)
			builder.append(", totalOnlineTime=").append(totalOnlineTime);
		if (totalMicTime != null)
			builder.append(", totalMicTime=").append(totalMicTime);
		if (topRanking != null)
			builder.append(", topRanking=").append(topRanking);
		if (weekTopRanking != null)
			builder.append(", weekTopRanking=").append(weekTopRanking);
		if (guardianLevel != null)
			builder.append(", guardianLevle=").append(guardianLevel);
		if (audioChannelId != null)
			builder.append(", audioChannelId=").append(audioChannelId);
		if (videoChannelId != null)
			builder.append(", videoChannelId=").append(videoChannelId);
		if (maxChannelId != null)
			builder.append(", maxChannelId=").append(maxChannelId);
		if (yuyinIndex != null)
			builder.append(", yuyinIndex=").append(yuyinIndex);
		if (points != null)
			builder.append(", points=").append(points);
		if (isWin != null)
			builder.append(", isWin=").append(isWin);
		// With only id=7 set, the buffer ", id=7" becomes "PBPlayer{id=7}". With every field null
		// the buffer is empty; StringBuilder.replace clamps the end index to the length, which
		// gives "PBPlayer{}".
		return builder.replace(0, 2, "PBPlayer{").append('}').toString();
	}

	/**
	 * LENGTH_DELIMITED tells Wire that a PBPlayer nested in another message is written as a
	 * length-prefixed block of bytes.
	 */
	private static final class PBPlayerAdapter extends ProtoAdapter<PBPlayer> {
		PBPlayerAdapter() {
			super(FieldEncoding.LENGTH_DELIMITED, PBPlayer.class);
		}

		/**
		 * Returns the exact byte count that encode will write, including the raw unknown bytes; a
		 * length prefix for this message depends on that, so every line here must use the same tag
		 * and adapter as its encode counterpart.
		 */
		@Override
		public int encodedSize(PBPlayer value) {
			int size1 = 0;
			int size2 = 0;
			int size3 = 0;
			int size4 = 0;
			int size5 = 0;
			int size6 = 0;
			int size7 = 0;
			int size8 = 0;
			int size9 = 0;
			int size10 = 0;
			int size11 = 0;
			int size12 = 0;
			int size13 = 0;
			int size14 = 0;
			int size15 = 0;
			int size16 = 0;
			int size17 = 0;
			int size18 = 0;
			int size19 = 0;
			int size20 = 0;
			int size21 = 0;
			int size22 = 0;
			int size23 = 0;
			int size24 = 0;
			int size25 = 0;
			int size26 = 0;
			// SINT64 zigzag-maps signed values. An id of -1 becomes 1 and takes one byte, which
			// with the one-byte key for tag 1 makes 2 bytes. An id of 300 becomes 600, a two-byte
			// varint, for 3 bytes.
			size1 = (value.id != null ? ProtoAdapter.SINT64.encodedSizeWithTag(1, value.id) : 0);
			// A STRING field costs its key, a length varint and the UTF-8 bytes: a name of "abc"
			// at tag 2 is 1 + 1 + 3 = 5 bytes.
			size2 = (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0);
			size3 = (value.level != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.level) : 0);
			size4 = (value.headImgSmall != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.headImgSmall) : 0);
			size5 = (value.headImgMid != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.headImgMid) : 0);
			size6 = (value.headImgBig != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.headImgBig) : 0);
			size7 = (value.imgState != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.imgState) : 0);
			size8 = (value.exp != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.exp) : 0);
			size9 = (value.createTime != null ? ProtoAdapter.SINT64.encodedSizeWithTag(9, value.createTime) : 0);
			size10 = (value.updateTime != null ? ProtoAdapter.SINT64.encodedSizeWithTag(10, value.updateTime) : 0);
			size11 = (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.description) : 0);
			size12 = (value.gender != null ? ProtoAdapter.UINT32.encodedSizeWithTag(12, value.gender) : 0);
			size13 = (value.place != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.place) : 0);
			size14 = (value.follow != null ? ProtoAdapter.UINT32.encodedSizeWithTag(14, value.follow) : 0);
			size15 = (value.follower != null ? ProtoAdapter.UINT32.encodedSizeWithTag(15, value.follower) : 0);
			// From tag 16 on the key takes two bytes, so a totalOnlineTime of 0 costs 2 + 1 = 3
			// bytes.
			size16 = (value.totalOnlineTime != null ? ProtoAdapter.SINT64.encodedSizeWithTag(16, value.totalOnlineTime) : 0);
			size17 = (value.totalMicTime != null ? ProtoAdapter.SINT64.encodedSizeWithTag(17, value.totalMicTime) : 0);
			size18 = (value.topRanking != null ? ProtoAdapter.UINT32.encodedSizeWithTag(18, value.topRanking) : 0);
			size19 = (value.weekTopRanking != null ? ProtoAdapter.UINT32.encodedSizeWithTag(19, value.weekTopRanking) : 0);
			size20 = (value.guardianLevel != null ? ProtoAdapter.UINT32.encodedSizeWithTag(20, value.guardianLevel) : 0);
			size21 = (value.audioChannelId != null ? ProtoAdapter.SINT64.encodedSizeWithTag(21, value.audioChannelId) : 0);
			size22 = (value.videoChannelId != null ? ProtoAdapter.SINT64.encodedSizeWithTag(22, value.videoChannelId) : 0);
			size23 = (value.maxChannelId != null ? ProtoAdapter.SINT64.encodedSizeWithTag(23, value.maxChannelId) : 0);
			// yuyinIndex is sized with SINT32 to match encode and decode; zigzag makes -1 cost one
			// value byte and 1 cost one byte as the value 2.
			size24 = (value.yuyinIndex != null ? ProtoAdapter.SINT32.encodedSizeWithTag(24, value.yuyinIndex) : 0);
			size25 = (value.points != null ? ProtoAdapter.STRING.encodedSizeWithTag(25, value.points) : 0);
			// BOOL writes a single varint byte, and tag 26 needs a two-byte key, so a set isWin
			// adds 3 bytes.
			size26 = (value.isWin != null ? ProtoAdapter.BOOL.encodedSizeWithTag(26, value.isWin) : 0);
			// unknownFields().size() adds the raw bytes that encode appends last, unchanged.
			return size1 + size2 + size3 + size4 + size5 + size6 + size7 + size8 + size9 + size10 + size11 + size12
					+ size13 + size14 + size15 + size16 + size17 + size18 + size19 + size20 + size21 + size22 + size23
					+ size24 + size25 + size26 + value.unknownFields().size();
		}

		/**
		 * Writes fields in ascending tag order and skips nulls, then appends the preserved raw
		 * bytes. Each tag and adapter must match its encodedSize line and its decode case, or the
		 * declared length and the data disagree.
		 */
		@Override
		public void encode(ProtoWriter writer, PBPlayer value) throws IOException {
			if (value.id != null)
				ProtoAdapter.SINT64.encodeWithTag(writer, 1, value.id);
			if (value.name != null)
				ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
			if (value.level != null)
				ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.level);
			if (value.headImgSmall != null)
				ProtoAdapter.STRING.encodeWithTag(writer, 4, value.headImgSmall);
			if (value.headImgMid != null)
				ProtoAdapter.STRING.encodeWithTag(writer, 5, value.headImgMid);
			if (value.headImgBig != null)
				ProtoAdapter.STRING.encodeWithTag(writer, 6, value.headImgBig);
			if (value.imgState != null)
				ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.imgState);
			if (value.exp != null)
				ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.exp);
			if (value.createTime != null)
				ProtoAdapter.SINT64.encodeWithTag(writer, 9, value.createTime);
			if (value.updateTime != null)
				ProtoAdapter.SINT64.encodeWithTag(writer, 10, value.updateTime);
			if (value.description != null)
				ProtoAdapter.STRING.encodeWithTag(writer, 11, value.description);
			if (value.gender != null)
				ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.gender);
			if (value.place != null)
				ProtoAdapter.STRING.encodeWithTag(writer, 13, value.place);
			if (value.follow != null)
				ProtoAdapter.UINT32.encodeWithTag(writer, 14, value.follow);
			if (value.follower != null)
				ProtoAdapter.UINT32.encodeWithTag(writer, 15, value.follower);
			if (value.totalOnlineTime != null)
				ProtoAdapter.SINT64.encodeWithTag(writer, 16, value.totalOnlineTime);
			if (value.totalMicTime != null)
				ProtoAdapter.SINT64.encodeWithTag(writer, 17, value.totalMicTime);
			if (value.topRanking != null)
				ProtoAdapter.UINT32.encodeWithTag(writer, 18, value.topRanking);
			if (value.weekTopRanking != null)
				ProtoAdapter.UINT32.encodeWithTag(writer, 19, value.weekTopRanking);
			if (value.guardianLevel != null)
				ProtoAdapter.UINT32.encodeWithTag(writer, 20, value.guardianLevel);
			if (value.audioChannelId != null)
				ProtoAdapter.SINT64.encodeWithTag(writer, 21, value.audioChannelId);
			if (value.videoChannelId != null)
				ProtoAdapter.SINT64.encodeWithTag(writer, 22, value.videoChannelId);
			if (value.maxChannelId != null)
				ProtoAdapter.SINT64.encodeWithTag(writer, 23, value.maxChannelId);
			if (value.yuyinIndex != null)
				ProtoAdapter.SINT32.encodeWithTag(writer, 24, value.yuyinIndex);
			if (value.points != null)
				ProtoAdapter.STRING.encodeWithTag(writer, 25, value.points);
			if (value.isWin != null)
				ProtoAdapter.BOOL.encodeWithTag(writer, 26, value.isWin);
			// Unknown fields are written after the known ones, so when a message is re-encoded
			// they land at the end wherever they appeared in the input.
			writer.writeBytes(value.unknownFields());
		}

		/**
		 * Reads key after key, setting one builder field per known tag. A tag repeated in the
		 * input overwrites the earlier value, a tag never seen leaves its field null, and an empty
		 * message builds with every field null.
		 */
		@Override
		public PBPlayer decode(ProtoReader reader) throws IOException {
			Builder builder = new Builder();
			// The token marks this message's bounds; endMessage(token) after the loop is required
			// so the reader returns to the limits of the enclosing data.
			long token = reader.beginMessage();
			int tag;
			// nextTag returns -1 once the bytes of this message are used up, which ends the loop
			// without reading into anything that follows.
			while ((tag = reader.nextTag()) != -1) {
				switch (tag) {
				case 1:
					builder.setId(ProtoAdapter.SINT64.decode(reader));
					break;
				case 2:
					builder.setName(ProtoAdapter.STRING.decode(reader));
					break;
				case 3:
					builder.setLevel(ProtoAdapter.UINT32.decode(reader));
					break;
				case 4:
					builder.setHeadImgSmall(ProtoAdapter.STRING.decode(reader));
					break;
				case 5:
					builder.setHeadImgMid(ProtoAdapter.STRING.decode(reader));
					break;
				case 6:
					builder.setHeadImgBig(ProtoAdapter.STRING.decode(reader));
					break;
				case 7:
					builder.setImgState(ProtoAdapter.UINT32.decode(reader));
					break;
				case 8:
					builder.setExp(ProtoAdapter.UINT32.decode(reader));
					break;
				case 9:
					builder.setCreateTime(ProtoAdapter.SINT64.decode(reader));
					break;
				case 10:
					builder.setUpdateTime(ProtoAdapter.SINT64.decode(reader));
					break;
				case 11:
					builder.setDescription(ProtoAdapter.STRING.decode(reader));
					break;
				case 12:
					builder.setGender(ProtoAdapter.UINT32.decode(reader));
					break;
				case 13:
					builder.setPlace(ProtoAdapter.STRING.decode(reader));
					break;
				case 14:
					builder.setFollow(ProtoAdapter.UINT32.decode(reader));
					break;
				case 15:
					builder.setFollower(ProtoAdapter.UINT32.decode(reader));
					break;
				case 16:
					builder.setTotalOnlineTime(ProtoAdapter.SINT64.decode(reader));
					break;
				case 17:
					builder.setTotalMicTime(ProtoAdapter.SINT64.decode(reader));
					break;
				case 18:
					builder.setTopRanking(ProtoAdapter.UINT32.decode(reader));
					break;
				case 19:
					builder.setWeekTopRanking(ProtoAdapter.UINT32.decode(reader));
					break;
				case 20:
					builder.setGuardianLevel(ProtoAdapter.UINT32.decode(reader));
					break;
				case 21:
					builder.setAudioChannelId(ProtoAdapter.SINT64.decode(reader));
					break;
				case 22:
					builder.setVideoChannelId(ProtoAdapter.SINT64.decode(reader));
					break;
				case 23:
					builder.setMaxChannelId(ProtoAdapter.SINT64.decode(reader));
					break;
				case 24:
					// Tag 24 is read with SINT32, unlike the other Integer fields, which use UINT32.
					// It must stay the same adapter that encode and encodedSize use for tag 24.
					builder.setYuyinIndex(ProtoAdapter.SINT32.decode(reader));
					break;
				case 25:
					builder.setPoints(ProtoAdapter.STRING.decode(reader));
					break;
				case 26:
					builder.setIsWin(ProtoAdapter.BOOL.decode(reader));
					break;
				default: {
					// keep fields with unknown tags as raw values
					FieldEncoding fieldEncoding = reader.peekFieldEncoding();
					ProtoAdapter<?> adapter = fieldEncoding.rawProtoAdapter();
					// These raw values reach buildUnknownFields() when build() runs and are
					// written back by encode, so tags this class does not define survive a
					// decode–encode round trip.
					builder.addUnknownField(tag, fieldEncoding, adapter.decode(reader));
				}
				}
			}
			reader.endMessage(token);
			// Every field the loop did not set stays null; build() performs no checks, so decode
			// returns a message even when all fields are missing.
			return builder.build();
		}
	}

	/**
	 * Fields can be set directly or through the chaining setters, and a builder holds no link to
	 * the message it was copied from.
	 */
	public static final class Builder extends Message.Builder<PBPlayer, Builder> {

		public Long id;

		public String name;

		public Integer level;

		public String headImgSmall;

		public String headImgMid;

		public String headImgBig;

		public Integer imgState;

		public Integer exp;

		public Long createTime;

		public Long updateTime;

		public String description;

		public Integer gender;

		public String place;

		public Integer follow;

		public Integer follower;

		public Long totalOnlineTime;

		public Long totalMicTime;

		public Integer topRanking;

		public Integer weekTopRanking;

		public Integer guardianLevel;

		public Long audioChannelId;

		public Long videoChannelId;

		public Long maxChannelId;

		public Integer yuyinIndex;

		public String points;

		public Boolean isWin;

		/**
		 * Each setter assigns its field, accepting null, and returns this so calls can be chained;
		 * passing null clears a field so that encoding leaves it off the wire.
		 */
		public Builder setId(Long id) {
			this.id = id;
			return this;
		}

		public Builder setName(String name) {
			this.name = name;
			return this;
		}

		public Builder setLevel(Integer level) {
			this.level = level;
			return this;
		}

		public Builder setHeadImgSmall(String headImgSmall) {
			this.headImgSmall = headImgSmall;
			return this;
		}

		public Builder setHeadImgMid(String headImgMid) {
			this.headImgMid = headImgMid;
			return this;
		}

		public Builder setHeadImgBig(String headImgBig) {
			this.headImgBig = headImgBig;
			return this;
		}

		public Builder setImgState(Integer imgState) {
			this.imgState = imgState;
			return this;
		}

		public Builder setExp(Integer exp) {
			this.exp = exp;
			return this;
		}

		public Builder setCreateTime(Long createTime) {
			this.createTime = createTime;
			return this;
		}

		public Builder setUpdateTime(Long updateTime) {
			this.updateTime = updateTime;
			return this;
		}

		public Builder setDescription(String description) {
			this.description = description;
			return this;
		}

		public Builder setGender(Integer gender) {
			this.gender = gender;
			return this;
		}

		public Builder setPlace(String place) {
			this.place = place;
			return this;
		}

		public Builder setFollow(Integer follow) {
			this.follow = follow;
			return this;
		}

		public Builder setFollower(Integer follower) {
			this.follower = follower;
			return this;
		}

		public Builder setTotalOnlineTime(Long totalOnlineTime) {
			this.totalOnlineTime = totalOnlineTime;
			return this;
		}

		public Builder setTotalMicTime(Long totalMicTime) {
			this.totalMicTime = totalMicTime;
			return this;
		}

		public Builder setTopRanking(Integer topRanking) {
			this.topRanking = topRanking;
			return this;
		}

		public Builder setWeekTopRanking(Integer weekTopRanking) {
			this.weekTopRanking = weekTopRanking;
			return this;
		}

		public Builder setGuardianLevel(Integer guardianLevel) {
			this.guardianLevel = guardianLevel;
			return this;
		}

		public Builder setAudioChannelId(Long audioChannelId) {
			this.audioChannelId = audioChannelId;
			return this;
		}

		public Builder setVideoChannelId(Long videoChannelId) {
			this.videoChannelId = videoChannelId;
			return this;
		}

		public Builder setMaxChannelId(Long maxChannelId) {
			this.maxChannelId = maxChannelId;
			return this;
		}

		/**
		 * Accepts any Integer; because tag 24 is zigzag-encoded, negative values stay small, so -1
		 * is written as 1 in one byte.
		 */
		public Builder setYuyinIndex(Integer yuyinIndex) {
			this.yuyinIndex = yuyinIndex;
			return this;
		}

		public Builder setPoints(String points) {
			this.points = points;
			return this;
		}

		public Builder setIsWin(Boolean isWin) {
			this.isWin = isWin;
			return this;
		}

		/**
		 * Arguments are passed by position in the constructor's order. Several neighbours share a
		 * type, such as audioChannelId, videoChannelId and maxChannelId (all Long), so a swap here
		 * would compile and silently exchange the values.
		 */
		@Override
		public PBPlayer build() {
			return new PBPlayer(id, name, level, headImgSmall, headImgMid, headImgBig, imgState, exp, createTime,
					updateTime, description, gender, place, follow, follower, totalOnlineTime, totalMicTime, topRanking,
					weekTopRanking, guardianLevel, audioChannelId, videoChannelId, maxChannelId, yuyinIndex, points,
					isWin, buildUnknownFields());
		}
	}
}
