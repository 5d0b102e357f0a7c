/*
 * Holds one optional boolean flag as a Wire protobuf message and converts it to and from bytes.
 * The nested adapter sizes the message, writes field 1 as a bool, and reads tags back through a
 * Builder, which is the only path decode uses to create the message. Unrecognised fields are kept
 * as raw bytes from decoding through to re-encoding, and they also take part in equality and
 * hashing.
 */
package com.eldanex.live.proto;

import java.io.IOException;

/**
 * ssC 是否迟到
 */
public final class LateFlagMessage extends
		com.squareup.wire.Message<LateFlagMessage, LateFlagMessage.Builder> {
	public static final com.squareup.wire.ProtoAdapter<LateFlagMessage> ADAPTER = new LateFlagMessageAdapter();

	/**
	 * The adapter never substitutes this default, so a message without field 1 decodes with isLate
	 * null rather than false.
	 */
	public static final Boolean DEFAULT_IS_LATE = false;

	/**
	 * boolean true 表示迟到
	 */
	public final Boolean isLate;

	public LateFlagMessage(Boolean isLate, okio.ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.isLate = isLate;
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.isLate = isLate;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof LateFlagMessage)) {
			return false;
		}
		LateFlagMessage o = (LateFlagMessage) other;
		return com.squareup.wire.internal.Internal.equals(unknownFields(),
				o.unknownFields())
				&& com.squareup.wire.internal.Internal.equals(isLate, o.isLate);
	}

	@Override
	public int hashCode() {
		// Caches the hash in the inherited hashCode field, where 0 means not yet computed; a
		// message whose hash really comes out as 0 therefore recomputes it on every call.
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37 + (isLate != null ? isLate.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (isLate != null)
			builder.append(", isLate=").append(isLate);
		// Each present field adds a leading ", " and replace(0, 2, ...) swaps the first one for
		// the label and brace; with isLate null the builder is empty, so the replace only inserts
		// the label and the result ends in "{}".
		return builder.replace(0, 2, "SSC000014{").append('}').toString();
	}

	private static final class LateFlagMessageAdapter extends
			com.squareup.wire.ProtoAdapter<LateFlagMessage> {
		LateFlagMessageAdapter() {
			super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
					LateFlagMessage.class);
		}

		@Override
		public int encodedSize(LateFlagMessage value) {
			// Example: isLate true with no unknown fields gives 2, one key byte for tag 1 with
			// varint wire type plus one value byte; a null flag adds nothing.
			return (value.isLate != null ? com.squareup.wire.ProtoAdapter.BOOL
					.encodedSizeWithTag(1, value.isLate) : 0)
					+ value.unknownFields().size();
		}

		@Override
		public void encode(com.squareup.wire.ProtoWriter writer, LateFlagMessage value)
				throws IOException {
			if (value.isLate != null)
				com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isLate);
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public LateFlagMessage decode(com.squareup.wire.ProtoReader reader)
				throws IOException {
			LateFlagMessage.Builder builder = new LateFlagMessage.Builder();
			long token = reader.beginMessage();
			int tag;
			while ((tag = reader.nextTag()) != -1) {
				switch (tag) {
				case 1:
					builder.setIsLate(com.squareup.wire.ProtoAdapter.BOOL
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
			com.squareup.wire.Message.Builder<LateFlagMessage, Builder> {
		public Boolean isLate;

		public Builder setIsLate(Boolean isLate) {
			this.isLate = isLate;
			return this;
		}

		@Override
		public LateFlagMessage build() {
			return new LateFlagMessage(isLate, buildUnknownFields());
		}
	}
}
