/*
 * Transports two optional 64-bit values, openTime and serverTime, as a Wire protobuf message. Both
 * are written as sint64 zigzag varints under tags 1 and 2, left out when null, and followed by any
 * unknown fields kept from decoding. Decoding fills a Builder whose build call produces the
 * message with final fields. newBuilder goes the other way, so a copy can be edited and rebuilt
 * while the original keeps its values.
 */
package com.eldanex.live.proto;

import java.io.IOException;

/**
 * ssC 时间同步
 */
public final class TimeSyncMessage extends
		com.squareup.wire.Message<TimeSyncMessage, TimeSyncMessage.Builder> {
	public static final com.squareup.wire.ProtoAdapter<TimeSyncMessage> ADAPTER = new TimeSyncMessageAdapter();

	/**
	 * Neither default is applied by the adapter, so a missing field decodes as null, not 0L.
	 */
	public static final Long DEFAULT_OPEN_TIME = 0L;

	public static final Long DEFAULT_SERVER_TIME = 0L;

	public final Long openTime;

	/**
	 * 服务器当前时间
	 */
	public final Long serverTime;

	public TimeSyncMessage(Long openTime, Long serverTime,
			okio.ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.openTime = openTime;
		this.serverTime = serverTime;
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.openTime = openTime;
		builder.serverTime = serverTime;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof TimeSyncMessage)) {
			return false;
		}
		TimeSyncMessage o = (TimeSyncMessage) other;
		return com.squareup.wire.internal.Internal.equals(unknownFields(),
				o.unknownFields())
				&& com.squareup.wire.internal.Internal.equals(openTime, o.openTime)
				&& com.squareup.wire.internal.Internal.equals(serverTime, o.serverTime);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + (openTime != null ? openTime.hashCode() : 0);
			result = result * 37
					+ (serverTime != null ? serverTime.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (openTime != null)
			builder.append(", openTime=").append(openTime);
		if (serverTime != null)
			builder.append(", serverTime=").append(serverTime);
		return builder.replace(0, 2, "SSC000011{").append('}').toString();
	}

	private static final class TimeSyncMessageAdapter extends
			com.squareup.wire.ProtoAdapter<TimeSyncMessage> {
		TimeSyncMessageAdapter() {
			super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
					TimeSyncMessage.class);
		}

		@Override
		public int encodedSize(TimeSyncMessage value) {
			// Sizes depend on magnitude: sint64 zigzag maps a non-negative v to 2v, so 0 takes one
			// byte after the key, while a value near 1.7e12 doubles to about 3.4e12 and needs 6
			// varint bytes.
			return (value.openTime != null ? com.squareup.wire.ProtoAdapter.SINT64
					.encodedSizeWithTag(1, value.openTime) : 0)
					+ (value.serverTime != null ? com.squareup.wire.ProtoAdapter.SINT64
							.encodedSizeWithTag(2, value.serverTime) : 0) + value.unknownFields().size();
		}

		@Override
		public void encode(com.squareup.wire.ProtoWriter writer, TimeSyncMessage value)
				throws IOException {
			if (value.openTime != null)
				com.squareup.wire.ProtoAdapter.SINT64.encodeWithTag(writer, 1, value.openTime);
			if (value.serverTime != null)
				com.squareup.wire.ProtoAdapter.SINT64.encodeWithTag(writer, 2, value.serverTime);
			// Unknown bytes are appended after tags 1 and 2, so re-encoding a decoded message
			// keeps fields this class does not declare.
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public TimeSyncMessage decode(com.squareup.wire.ProtoReader reader)
				throws IOException {
			TimeSyncMessage.Builder builder = new TimeSyncMessage.Builder();
			long token = reader.beginMessage();
			int tag;
			// The loop ends when nextTag reports -1 at the end of this message; a repeated tag 2
			// overwrites the earlier serverTime.
			while ((tag = reader.nextTag()) != -1) {
				switch (tag) {
				case 1:
					builder.setOpenTime(com.squareup.wire.ProtoAdapter.SINT64
							.decode(reader));
					break;
				case 2:
					builder.setServerTime(com.squareup.wire.ProtoAdapter.SINT64
							.decode(reader));
					break;
				default:
					com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
					builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter()
							.decode(reader));
				}
			}
			// endMessage closes the scope opened by beginMessage and needs that same token to
			// return the reader to the enclosing scope.
			reader.endMessage(token);
			return builder.build();
		}
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<TimeSyncMessage, Builder> {
		public Long openTime;

		public Long serverTime;

		public Builder setOpenTime(Long openTime) {
			this.openTime = openTime;
			return this;
		}

		public Builder setServerTime(Long serverTime) {
			this.serverTime = serverTime;
			return this;
		}

		@Override
		public TimeSyncMessage build() {
			return new TimeSyncMessage(openTime, serverTime, buildUnknownFields());
		}
	}
}
