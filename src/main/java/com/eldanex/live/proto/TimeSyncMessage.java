package com.eldanex.live.proto;

import java.io.IOException;

/**
 * ssC 时间同步
 */
public final class TimeSyncMessage extends
		com.squareup.wire.Message<TimeSyncMessage, TimeSyncMessage.Builder> {
	public static final com.squareup.wire.ProtoAdapter<TimeSyncMessage> ADAPTER = new TimeSyncMessageAdapter();

	public static final Long DEFAULT_OPEN_TIME = 0L;

	public static final Long DEFAULT_SERVER_TIME = 0L;

	public final Long openTime;

	/**
	 * 服务器当前时间
	 */
	public final Long serverTime;

	public TimeSyncMessage(Long openTime, Long serverTime,
			h.j_2 unknownFields) {
		super(ADAPTER, unknownFields);
		this.openTime = openTime;
		this.serverTime = serverTime;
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
		return com.squareup.wire.internal.Internal.a(a(),
				o.a())
				&& com.squareup.wire.internal.Internal.a(openTime, o.openTime)
				&& com.squareup.wire.internal.Internal.a(serverTime, o.serverTime);
	}

	@Override
	public int hashCode() {
		int result = V;
		if (result == 0) {
			result = a().hashCode();
			result = result * 37 + (openTime != null ? openTime.hashCode() : 0);
			result = result * 37
					+ (serverTime != null ? serverTime.hashCode() : 0);
			V = result;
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
		public int a(TimeSyncMessage value) {
			return (value.openTime != null ? com.squareup.wire.ProtoAdapter.k_3
					.a(1, value.openTime) : 0)
					+ (value.serverTime != null ? com.squareup.wire.ProtoAdapter.k_3
							.a(2, value.serverTime) : 0) + value.a().g();
		}

		@Override
		public void a(com.squareup.wire.ProtoWriter writer, TimeSyncMessage value)
				throws IOException {
			if (value.openTime != null)
				com.squareup.wire.ProtoAdapter.k_3.a(writer, 1, value.openTime);
			if (value.serverTime != null)
				com.squareup.wire.ProtoAdapter.k_3.a(writer, 2, value.serverTime);
			writer.a(value.a());
		}

		@Override
		public TimeSyncMessage b(com.squareup.wire.ProtoReader reader)
				throws IOException {
			TimeSyncMessage.Builder builder = new TimeSyncMessage.Builder();
			long token = reader.a();
			int tag;
			while ((tag = reader.b()) != -1) {
				switch (tag) {
				case 1:
					builder.setOpenTime(com.squareup.wire.ProtoAdapter.k_3
							.b(reader));
					break;
				case 2:
					builder.setServerTime(com.squareup.wire.ProtoAdapter.k_3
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
		public TimeSyncMessage a() {
			return new TimeSyncMessage(openTime, serverTime, b());
		}
	}
}
