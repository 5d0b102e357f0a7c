package com.eldanex.live.proto;

import java.io.IOException;

/**
 * ssC 是否迟到
 */
public final class LateFlagMessage extends
		com.squareup.wire.Message<LateFlagMessage, LateFlagMessage.Builder> {
	public static final com.squareup.wire.ProtoAdapter<LateFlagMessage> ADAPTER = new LateFlagMessageAdapter();

	public static final Boolean DEFAULT_IS_LATE = false;

	/**
	 * boolean true 表示迟到
	 */
	public final Boolean isLate;

	public LateFlagMessage(Boolean isLate, h.j_2 unknownFields) {
		super(ADAPTER, unknownFields);
		this.isLate = isLate;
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
		return com.squareup.wire.internal.Internal.a(a(),
				o.a())
				&& com.squareup.wire.internal.Internal.a(isLate, o.isLate);
	}

	@Override
	public int hashCode() {
		int result = V;
		if (result == 0) {
			result = a().hashCode();
			result = result * 37 + (isLate != null ? isLate.hashCode() : 0);
			V = result;
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (isLate != null)
			builder.append(", isLate=").append(isLate);
		return builder.replace(0, 2, "SSC000014{").append('}').toString();
	}

	private static final class LateFlagMessageAdapter extends
			com.squareup.wire.ProtoAdapter<LateFlagMessage> {
		LateFlagMessageAdapter() {
			super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
					LateFlagMessage.class);
		}

		@Override
		public int a(LateFlagMessage value) {
			return (value.isLate != null ? com.squareup.wire.ProtoAdapter.c
					.a(1, value.isLate) : 0)
					+ value.a().g();
		}

		@Override
		public void a(com.squareup.wire.ProtoWriter writer, LateFlagMessage value)
				throws IOException {
			if (value.isLate != null)
				com.squareup.wire.ProtoAdapter.c.a(writer, 1, value.isLate);
			writer.a(value.a());
		}

		@Override
		public LateFlagMessage b(com.squareup.wire.ProtoReader reader)
				throws IOException {
			LateFlagMessage.Builder builder = new LateFlagMessage.Builder();
			long token = reader.a();
			int tag;
			while ((tag = reader.b()) != -1) {
				switch (tag) {
				case 1:
					builder.setIsLate(com.squareup.wire.ProtoAdapter.c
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

	public static final class Builder extends
			com.squareup.wire.Message.Builder<LateFlagMessage, Builder> {
		public Boolean isLate;

		public Builder setIsLate(Boolean isLate) {
			this.isLate = isLate;
			return this;
		}

		@Override
		public LateFlagMessage a() {
			return new LateFlagMessage(isLate, b());
		}
	}
}
