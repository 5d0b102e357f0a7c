/*
 * Pairs an integer type code with a spectator flag in a Wire protobuf message. The adapter writes
 * the code as sint32 under tag 1 and the flag as bool under tag 2, skipping either one when it is
 * null. Decode rebuilds the message through the Builder and keeps unknown tags. Because the
 * declared defaults are never applied, null means absent and stays distinct from 0 or false in
 * equality, hashing and toString.
 */
package com.eldanex.live.proto;

import java.io.IOException;

/**
 * ssC 观战时处理
 * 
 */
public final class SpectatorTypeMessage extends
		com.squareup.wire.Message<SpectatorTypeMessage, SpectatorTypeMessage.Builder> {
	public static final com.squareup.wire.ProtoAdapter<SpectatorTypeMessage> ADAPTER = new SpectatorTypeMessageAdapter();

	public static final Integer DEFAULT_TYPE = 0;

	public static final Boolean DEFAULT_IS_SPECTATOR = false;

	/**
	 * Any int round-trips; sint32 zigzag keeps small negatives short, for example -1 encodes as 1
	 * and 1 as 2, one byte each.
	 */
	public final Integer type;

	/**
	 * true 观众 false 选手
	 */
	public final Boolean isSpectator;

	public SpectatorTypeMessage(Integer type, Boolean isSpectator,
			okio.ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.type = type;
		this.isSpectator = isSpectator;
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.type = type;
		builder.isSpectator = isSpectator;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof SpectatorTypeMessage)) {
			return false;
		}
		SpectatorTypeMessage o = (SpectatorTypeMessage) other;
		// unknownFields, type and isSpectator must all match, and null equals only null, so a
		// message with type null differs from one with type 0.
		return com.squareup.wire.internal.Internal.equals(unknownFields(),
				o.unknownFields())
				&& com.squareup.wire.internal.Internal.equals(type, o.type)
				&& com.squareup.wire.internal.Internal.equals(isSpectator,
						o.isSpectator);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37
					+ (isSpectator != null ? isSpectator.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (type != null)
			builder.append(", type=").append(type);
		if (isSpectator != null)
			builder.append(", isSpectator=").append(isSpectator);
		// With both fields null the result is just the label followed by "{}"; with type 2 and
		// isSpectator true it reads "SSC000013{type=2, isSpectator=true}".
		return builder.replace(0, 2, "SSC000013{").append('}').toString();
	}

	private static final class SpectatorTypeMessageAdapter extends
			com.squareup.wire.ProtoAdapter<SpectatorTypeMessage> {
		SpectatorTypeMessageAdapter() {
			super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
					SpectatorTypeMessage.class);
		}

		@Override
		public int encodedSize(SpectatorTypeMessage value) {
			// Example: type 0 and isSpectator false still cost 2 bytes each, 4 in total, because
			// presence is decided by null and not by comparison with the defaults.
			return (value.type != null ? com.squareup.wire.ProtoAdapter.SINT32
					.encodedSizeWithTag(1, value.type) : 0)
					+ (value.isSpectator != null ? com.squareup.wire.ProtoAdapter.BOOL
							.encodedSizeWithTag(2, value.isSpectator) : 0) + value.unknownFields().size();
		}

		@Override
		public void encode(com.squareup.wire.ProtoWriter writer,
				SpectatorTypeMessage value) throws IOException {
			if (value.type != null)
				com.squareup.wire.ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.type);
			if (value.isSpectator != null)
				com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 2,
						value.isSpectator);
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public SpectatorTypeMessage decode(com.squareup.wire.ProtoReader reader)
				throws IOException {
			SpectatorTypeMessage.Builder builder = new SpectatorTypeMessage.Builder();
			long token = reader.beginMessage();
			int tag;
			// Tags may arrive in any order or repeat; each setter overwrites, so the last
			// occurrence of a tag decides the field.
			while ((tag = reader.nextTag()) != -1) {
				switch (tag) {
				case 1:
					builder.setType(com.squareup.wire.ProtoAdapter.SINT32
							.decode(reader));
					break;
				case 2:
					builder.setIsSpectator(com.squareup.wire.ProtoAdapter.BOOL
							.decode(reader));
					break;
				default:
					com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
					builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter()
							.decode(reader));
				}
			}
			reader.endMessage(token);
			return builder.build();
		}
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<SpectatorTypeMessage, Builder> {
		public Integer type;

		public Boolean isSpectator;

		public Builder setType(Integer type) {
			this.type = type;
			return this;
		}

		public Builder setIsSpectator(Boolean isSpectator) {
			this.isSpectator = isSpectator;
			return this;
		}

		@Override
		public SpectatorTypeMessage build() {
			return new SpectatorTypeMessage(type, isSpectator, buildUnknownFields());
		}
	}
}
