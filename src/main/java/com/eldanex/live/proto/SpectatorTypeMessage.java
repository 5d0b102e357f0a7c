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

	public final Integer type;

	/**
	 * true 观众 false 选手
	 */
	public final Boolean isSpectator;

	public SpectatorTypeMessage(Integer type, Boolean isSpectator,
			h.j_2 unknownFields) {
		super(ADAPTER, unknownFields);
		this.type = type;
		this.isSpectator = isSpectator;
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
		return com.squareup.wire.internal.Internal.a(a(),
				o.a())
				&& com.squareup.wire.internal.Internal.a(type, o.type)
				&& com.squareup.wire.internal.Internal.a(isSpectator,
						o.isSpectator);
	}

	@Override
	public int hashCode() {
		int result = V;
		if (result == 0) {
			result = a().hashCode();
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37
					+ (isSpectator != null ? isSpectator.hashCode() : 0);
			V = result;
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
		return builder.replace(0, 2, "SSC000013{").append('}').toString();
	}

	private static final class SpectatorTypeMessageAdapter extends
			com.squareup.wire.ProtoAdapter<SpectatorTypeMessage> {
		SpectatorTypeMessageAdapter() {
			super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
					SpectatorTypeMessage.class);
		}

		@Override
		public int a(SpectatorTypeMessage value) {
			return (value.type != null ? com.squareup.wire.ProtoAdapter.f
					.a(1, value.type) : 0)
					+ (value.isSpectator != null ? com.squareup.wire.ProtoAdapter.c
							.a(2, value.isSpectator) : 0) + value.a().g();
		}

		@Override
		public void a(com.squareup.wire.ProtoWriter writer,
				SpectatorTypeMessage value) throws IOException {
			if (value.type != null)
				com.squareup.wire.ProtoAdapter.f.a(writer, 1, value.type);
			if (value.isSpectator != null)
				com.squareup.wire.ProtoAdapter.c.a(writer, 2,
						value.isSpectator);
			writer.a(value.a());
		}

		@Override
		public SpectatorTypeMessage b(com.squareup.wire.ProtoReader reader)
				throws IOException {
			SpectatorTypeMessage.Builder builder = new SpectatorTypeMessage.Builder();
			long token = reader.a();
			int tag;
			while ((tag = reader.b()) != -1) {
				switch (tag) {
				case 1:
					builder.setType(com.squareup.wire.ProtoAdapter.f
							.b(reader));
					break;
				case 2:
					builder.setIsSpectator(com.squareup.wire.ProtoAdapter.c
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
		public SpectatorTypeMessage a() {
			return new SpectatorTypeMessage(type, isSpectator, b());
		}
	}
}
