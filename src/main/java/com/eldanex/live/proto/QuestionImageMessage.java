/*
 * Carries a single optional string field and serialises it with Wire's protobuf runtime.
 * Construction, copying via newBuilder and decoding all handle the same field and the
 * unknown-field bytes. The adapter writes tag 1 as a length-prefixed UTF-8 string, followed by any
 * unknown fields kept from an earlier decode.
 */
package com.eldanex.live.proto;

import java.io.IOException;

/**
 * ssC 问题图片
 */
public final class QuestionImageMessage extends
		com.squareup.wire.Message<QuestionImageMessage, QuestionImageMessage.Builder> {
	public static final com.squareup.wire.ProtoAdapter<QuestionImageMessage> ADAPTER = new QuestionImageMessageAdapter();

	public final String questionImg;

	public QuestionImageMessage(String questionImg,
			okio.ByteString unknownFields) {
		super(ADAPTER, unknownFields);
		this.questionImg = questionImg;
	}

	@Override
	public Builder newBuilder() {
		Builder builder = new Builder();
		builder.questionImg = questionImg;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof QuestionImageMessage)) {
			return false;
		}
		QuestionImageMessage o = (QuestionImageMessage) other;
		// Unknown fields are compared too, so two messages with the same questionImg but different
		// unrecognised bytes are not equal.
		return com.squareup.wire.internal.Internal.equals(unknownFields(),
				o.unknownFields())
				&& com.squareup.wire.internal.Internal.equals(questionImg,
						o.questionImg);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = unknownFields().hashCode();
			result = result * 37
					+ (questionImg != null ? questionImg.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (questionImg != null)
			builder.append(", questionImg=").append(questionImg);
		return builder.replace(0, 2, "SSC000012{").append('}').toString();
	}

	private static final class QuestionImageMessageAdapter extends
			com.squareup.wire.ProtoAdapter<QuestionImageMessage> {
		QuestionImageMessageAdapter() {
			super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
					QuestionImageMessage.class);
		}

		@Override
		public int encodedSize(QuestionImageMessage value) {
			// Example: questionImg "abc" costs 5 bytes: one key byte, one length byte and three
			// UTF-8 bytes. An empty string still costs 2, while null is left out entirely.
			return (value.questionImg != null ? com.squareup.wire.ProtoAdapter.STRING
					.encodedSizeWithTag(1, value.questionImg) : 0)
					+ value.unknownFields().size();
		}

		@Override
		public void encode(com.squareup.wire.ProtoWriter writer,
				QuestionImageMessage value) throws IOException {
			if (value.questionImg != null)
				com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 1,
						value.questionImg);
			// Unknown fields are written after the known field, so a decode-then-encode round trip
			// keeps fields this class does not declare, though their position relative to tag 1
			// may change.
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public QuestionImageMessage decode(com.squareup.wire.ProtoReader reader)
				throws IOException {
			QuestionImageMessage.Builder builder = new QuestionImageMessage.Builder();
			long token = reader.beginMessage();
			int tag;
			// nextTag returns -1 at the end of this message's bounds; if tag 1 appears more than
			// once, the last string wins because setQuestionImg overwrites.
			while ((tag = reader.nextTag()) != -1) {
				switch (tag) {
				case 1:
					builder.setQuestionImg(com.squareup.wire.ProtoAdapter.STRING
							.decode(reader));
					break;
				default:
					// Any other tag is read with the raw adapter for its wire type and stored on
					// the builder, which both consumes its bytes and keeps them for re-encoding.
					com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
					builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter()
							.decode(reader));
				}
			}
			reader.endMessage(token);
			return builder.build();
		}
	}

	public static final class Builder
			extends
				com.squareup.wire.Message.Builder<QuestionImageMessage, Builder> {
		public String questionImg;

		public Builder setQuestionImg(String questionImg) {
			this.questionImg = questionImg;
			return this;
		}

		@Override
		public QuestionImageMessage build() {
			return new QuestionImageMessage(questionImg, buildUnknownFields());
		}
	}
}
