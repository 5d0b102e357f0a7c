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
			h.j_2 unknownFields) {
		super(ADAPTER, unknownFields);
		this.questionImg = questionImg;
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
		return com.squareup.wire.internal.Internal.a(a(),
				o.a())
				&& com.squareup.wire.internal.Internal.a(questionImg,
						o.questionImg);
	}

	@Override
	public int hashCode() {
		int result = V;
		if (result == 0) {
			result = a().hashCode();
			result = result * 37
					+ (questionImg != null ? questionImg.hashCode() : 0);
			V = result;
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
		public int a(QuestionImageMessage value) {
			return (value.questionImg != null ? com.squareup.wire.ProtoAdapter.p
					.a(1, value.questionImg) : 0)
					+ value.a().g();
		}

		@Override
		public void a(com.squareup.wire.ProtoWriter writer,
				QuestionImageMessage value) throws IOException {
			if (value.questionImg != null)
				com.squareup.wire.ProtoAdapter.p.a(writer, 1,
						value.questionImg);
			writer.a(value.a());
		}

		@Override
		public QuestionImageMessage b(com.squareup.wire.ProtoReader reader)
				throws IOException {
			QuestionImageMessage.Builder builder = new QuestionImageMessage.Builder();
			long token = reader.a();
			int tag;
			while ((tag = reader.b()) != -1) {
				switch (tag) {
				case 1:
					builder.setQuestionImg(com.squareup.wire.ProtoAdapter.p
							.b(reader));
					break;
				default:
					com.squareup.wire.FieldEncoding fieldEncoding = reader.c();
					builder.a(tag, fieldEncoding, fieldEncoding.a()
							.b(reader));
				}
			}
			reader.a(token);
			return builder.a();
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
		public QuestionImageMessage a() {
			return new QuestionImageMessage(questionImg, b());
		}
	}
}
