/*
 * Represents one result announcement, made of a repeated list of UserSession entries plus a win
 * flag, a win count and a numeric id, and maps it to protobuf bytes with Wire. The adapter encodes
 * field 1 as repeated nested UserSession messages, field 2 as a bool, and fields 3 and 4 as zigzag
 * varints (sint64 and sint32). Decoding appends each UserSession to the builder's list, sets the
 * scalar fields through setters and keeps unknown tags; build then passes everything to the
 * constructor. The list is the only field that needs setup in the Builder constructor, because
 * decode appends to it without a null check.
 */
package com.eldanex.live.proto;

import java.io.IOException;
import java.util.List;

/**
 * ssC  决策结果
 */
public final class SessionResultMessage extends
		com.squareup.wire.Message<SessionResultMessage, SessionResultMessage.Builder> {
	public static final com.squareup.wire.ProtoAdapter<SessionResultMessage> ADAPTER = new SessionResultMessageAdapter();

	/**
	 * None of these defaults is applied by decode or build, so an absent isWin, totalWinCount or
	 * sessionId stays null.
	 */
	public static final Boolean DEFAULT_IS_WIN = false;

	public static final Long DEFAULT_TOTAL_WIN_COUNT = 0L;

	public static final Integer DEFAULT_SESSION_ID = 0;

	/**
	 * 公布结果
	 */
	public final List<UserSession> sessionResult;

	/**
	 * 我在哪个阵营  true 赢家 false 输家
	 */
	public final Boolean isWin;

	/**
	 * 本场决策赢了多少个
	 */
	public final Long totalWinCount;

	/**
	 * 本场决策编号
	 */
	public final Integer sessionId;

	public SessionResultMessage(List<UserSession> sessionResult,
			Boolean isWin, Long totalWinCount, Integer sessionId,
			okio.ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.sessionResult = com.squareup.wire.internal.Internal.immutableCopyOf(
				"sessionResult", sessionResult);
		this.isWin = isWin;
		this.totalWinCount = totalWinCount;
		this.sessionId = sessionId;
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.sessionResult = com.squareup.wire.internal.Internal.copyOf("sessionResult", sessionResult);
		builder.isWin = isWin;
		builder.totalWinCount = totalWinCount;
		builder.sessionId = sessionId;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof SessionResultMessage)) {
			return false;
		}
		SessionResultMessage o = (SessionResultMessage) other;
		return com.squareup.wire.internal.Internal.equals(unknownFields(),
				o.unknownFields())
				&& com.squareup.wire.internal.Internal.equals(
						sessionResult, o.sessionResult)
				&& com.squareup.wire.internal.Internal.equals(isWin, o.isWin)
				&& com.squareup.wire.internal.Internal.equals(totalWinCount,
						o.totalWinCount)
				&& com.squareup.wire.internal.Internal.equals(sessionId, o.sessionId);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			// The list contributes its element-wise List hash, which depends on order, so the same
			// UserSession entries in a different order usually hash differently.
			result = result * 37
					+ (sessionResult != null ? sessionResult.hashCode() : 1);
			result = result * 37 + (isWin != null ? isWin.hashCode() : 0);
			result = result * 37
					+ (totalWinCount != null ? totalWinCount.hashCode() : 0);
			result = result * 37
					+ (sessionId != null ? sessionId.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (sessionResult != null)
			builder.append(", sessionResult=").append(sessionResult);
		if (isWin != null)
			builder.append(", isWin=").append(isWin);
		if (totalWinCount != null)
			builder.append(", totalWinCount=").append(totalWinCount);
		if (sessionId != null)
			builder.append(", sessionId=").append(sessionId);
		return builder.replace(0, 2, "SSC000009{").append('}').toString();
	}

	private static final class SessionResultMessageAdapter extends
			com.squareup.wire.ProtoAdapter<SessionResultMessage> {
		SessionResultMessageAdapter() {
			super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
					SessionResultMessage.class);
		}

		@Override
		public int encodedSize(SessionResultMessage value) {
			// The repeated adapter sums one tagged, length-prefixed record per UserSession, so an
			// empty list adds 0 bytes. Example: totalWinCount 3 zigzags to 6 and sessionId -1 to
			// 1, and each of those costs one key byte plus one value byte.
			return UserSession.ADAPTER.asRepeated()
					.encodedSizeWithTag(1, value.sessionResult)
					+ (value.isWin != null ? com.squareup.wire.ProtoAdapter.BOOL
							.encodedSizeWithTag(2, value.isWin) : 0)
					+ (value.totalWinCount != null ? com.squareup.wire.ProtoAdapter.SINT64
							.encodedSizeWithTag(3, value.totalWinCount) : 0)
					+ (value.sessionId != null ? com.squareup.wire.ProtoAdapter.SINT32
							.encodedSizeWithTag(4, value.sessionId) : 0) + value.unknownFields().size();
		}

		@Override
		public void encode(com.squareup.wire.ProtoWriter writer, SessionResultMessage value)
				throws IOException {
			// Each list element is written as its own tag-1 record rather than packed, since
			// protobuf message fields cannot be packed.
			if (value.sessionResult != null)
				UserSession.ADAPTER.asRepeated()
						.encodeWithTag(writer, 1, value.sessionResult);
			if (value.isWin != null)
				com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.isWin);
			if (value.totalWinCount != null)
				com.squareup.wire.ProtoAdapter.SINT64.encodeWithTag(writer, 3, value.totalWinCount);
			if (value.sessionId != null)
				com.squareup.wire.ProtoAdapter.SINT32.encodeWithTag(writer, 4, value.sessionId);
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public SessionResultMessage decode(com.squareup.wire.ProtoReader reader)
				throws IOException {
			SessionResultMessage.Builder builder = new SessionResultMessage.Builder();
			long token = reader.beginMessage();
			int tag;
			while ((tag = reader.nextTag()) != -1) {
				switch (tag) {
				// Every tag-1 record appends one decoded UserSession, so the list keeps wire order
				// and repeated tags add entries instead of overwriting.
				case 1:
					builder.sessionResult.add(UserSession.ADAPTER
							.decode(reader));
					break;
				case 2:
					builder.setIsWin(com.squareup.wire.ProtoAdapter.BOOL
							.decode(reader));
					break;
				// Scalar fields overwrite: if tag 3 arrives twice, the later count is kept.
				case 3:
					builder.setTotalWinCount(com.squareup.wire.ProtoAdapter.SINT64
							.decode(reader));
					break;
				case 4:
					builder.setSessionId(com.squareup.wire.ProtoAdapter.SINT32
							.decode(reader));
					break;
				default:
					com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
					builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter()
							.decode(reader));
				}
			}
			// endMessage must receive the token from beginMessage so the reader returns to the
			// enclosing scope before build runs.
			reader.endMessage(token);
			return builder.build();
		}
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<SessionResultMessage, Builder> {
		public List<UserSession> sessionResult;

		public Boolean isWin;

		public Long totalWinCount;

		public Integer sessionId;

		/**
		 * The list starts empty and non-null because decode calls add on it directly. A builder
		 * that receives no entries therefore yields an empty sessionResult, unless the public
		 * field has been reassigned.
		 */
		public Builder() {
			sessionResult = com.squareup.wire.internal.Internal.newMutableList();
		}

		public Builder setIsWin(Boolean isWin) {
			this.isWin = isWin;
			return this;
		}

		public Builder setTotalWinCount(Long totalWinCount) {
			this.totalWinCount = totalWinCount;
			return this;
		}

		public Builder setSessionId(Integer sessionId) {
			this.sessionId = sessionId;
			return this;
		}

		@Override
		public SessionResultMessage build() {
			return new SessionResultMessage(sessionResult, isWin,
					totalWinCount, sessionId, buildUnknownFields());
		}
	}
}
