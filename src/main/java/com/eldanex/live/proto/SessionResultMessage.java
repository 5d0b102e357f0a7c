package com.eldanex.live.proto;

import java.io.IOException;
import java.util.List;

/**
 * ssC  决策结果
 */
public final class SessionResultMessage extends
		com.squareup.wire.Message<SessionResultMessage, SessionResultMessage.Builder> {
	public static final com.squareup.wire.ProtoAdapter<SessionResultMessage> ADAPTER = new SessionResultMessageAdapter();

	public static final Boolean DEFAULT_IS_WIN = false;

	public static final Long DEFAULT_TOTAL_WIN_COUNT = 0L;

	public static final Integer DEFAULT_SESSION_ID = 0;

	/**
	 * 公布结果
	 */
	public final List<AudienceComeMessage> sessionResult;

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

	public SessionResultMessage(List<AudienceComeMessage> sessionResult,
			Boolean isWin, Long totalWinCount, Integer sessionId,
			h.j_2 unknownFields) {
		super(ADAPTER, unknownFields);
		this.sessionResult = com.squareup.wire.internal.Internal.a(
				"sessionResult", sessionResult);
		this.isWin = isWin;
		this.totalWinCount = totalWinCount;
		this.sessionId = sessionId;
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
		return com.squareup.wire.internal.Internal.a(a(),
				o.a())
				&& com.squareup.wire.internal.Internal.a(
						sessionResult, o.sessionResult)
				&& com.squareup.wire.internal.Internal.a(isWin, o.isWin)
				&& com.squareup.wire.internal.Internal.a(totalWinCount,
						o.totalWinCount)
				&& com.squareup.wire.internal.Internal.a(sessionId, o.sessionId);
	}

	@Override
	public int hashCode() {
		int result = V;
		if (result == 0) {
			result = a().hashCode();
			result = result * 37
					+ (sessionResult != null ? sessionResult.hashCode() : 1);
			result = result * 37 + (isWin != null ? isWin.hashCode() : 0);
			result = result * 37
					+ (totalWinCount != null ? totalWinCount.hashCode() : 0);
			result = result * 37
					+ (sessionId != null ? sessionId.hashCode() : 0);
			V = result;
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
		public int a(SessionResultMessage value) {
			return AudienceComeMessage.ADAPTER.a()
					.a(1, value.sessionResult)
					+ (value.isWin != null ? com.squareup.wire.ProtoAdapter.c
							.a(2, value.isWin) : 0)
					+ (value.totalWinCount != null ? com.squareup.wire.ProtoAdapter.k_3
							.a(3, value.totalWinCount) : 0)
					+ (value.sessionId != null ? com.squareup.wire.ProtoAdapter.f
							.a(4, value.sessionId) : 0) + value.a().g();
		}

		@Override
		public void a(com.squareup.wire.ProtoWriter writer, SessionResultMessage value)
				throws IOException {
			if (value.sessionResult != null)
				AudienceComeMessage.ADAPTER.a()
						.a(writer, 1, value.sessionResult);
			if (value.isWin != null)
				com.squareup.wire.ProtoAdapter.c.a(writer, 2, value.isWin);
			if (value.totalWinCount != null)
				com.squareup.wire.ProtoAdapter.k_3.a(writer, 3, value.totalWinCount);
			if (value.sessionId != null)
				com.squareup.wire.ProtoAdapter.f.a(writer, 4, value.sessionId);
			writer.a(value.a());
		}

		@Override
		public SessionResultMessage b(com.squareup.wire.ProtoReader reader)
				throws IOException {
			SessionResultMessage.Builder builder = new SessionResultMessage.Builder();
			long token = reader.a();
			int tag;
			while ((tag = reader.b()) != -1) {
				switch (tag) {
				case 1:
					builder.sessionResult.add(AudienceComeMessage.ADAPTER
							.b(reader));
					break;
				case 2:
					builder.setIsWin(com.squareup.wire.ProtoAdapter.c
							.b(reader));
					break;
				case 3:
					builder.setTotalWinCount(com.squareup.wire.ProtoAdapter.k_3
							.b(reader));
					break;
				case 4:
					builder.setSessionId(com.squareup.wire.ProtoAdapter.f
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
			com.squareup.wire.Message.Builder<SessionResultMessage, Builder> {
		public List<AudienceComeMessage> sessionResult;

		public Boolean isWin;

		public Long totalWinCount;

		public Integer sessionId;

		public Builder() {
			sessionResult = com.squareup.wire.internal.Internal.a();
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
		public SessionResultMessage a() {
			return new SessionResultMessage(sessionResult, isWin,
					totalWinCount, sessionId, b());
		}
	}
}
