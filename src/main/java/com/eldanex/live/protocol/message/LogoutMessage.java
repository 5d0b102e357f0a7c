/*
 * Holds one optional reason string under tag 1 and converts it to and from protobuf bytes through
 * the static ADAPTER. Decoding fills a fresh Builder and builds an immutable message. newBuilder
 * copies one back for edits and keeps its unknown fields, so they are re-emitted when the message
 * is encoded again.
 */
package com.eldanex.live.protocol.message;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;
import java.io.IOException;
import okio.ByteString;

/**
 * Sent by the room server under command 2; RoomServerManager handles it.
 * The server closed the session; reason says why.
 */
public final class LogoutMessage extends Message<LogoutMessage, LogoutMessage.Builder> {
  public static final ProtoAdapter<LogoutMessage> ADAPTER = new ProtoAdapter_LogoutMessage();

  public final String reason;

  public LogoutMessage(String reason, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.reason = reason;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.reason = reason;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LogoutMessage)) return false;
    LogoutMessage o = (LogoutMessage) other;
    // A message with a null reason equals another only if that one's reason is also null and their
    // unknown bytes match.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(reason, o.reason);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.reason != null ? this.reason.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (reason != null) builder.append(", reason=").append(reason);
    // With reason timeout this prints SSC000002{reason=timeout}. With no reason, the empty builder
    // yields SSC000002{}.
    return builder.replace(0, 2, "SSC000002{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LogoutMessage, Builder> {
    public String reason;

    public Builder setReason(String reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public LogoutMessage build() {
      return new LogoutMessage(reason, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LogoutMessage extends ProtoAdapter<LogoutMessage> {
    ProtoAdapter_LogoutMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, LogoutMessage.class);
    }

    @Override
    public int encodedSize(LogoutMessage value) {
      // A reason of n UTF-8 bytes, with n under 128, costs n plus 2: one key byte and one length
      // byte.
      return (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.reason) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LogoutMessage value) throws IOException {
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.reason);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LogoutMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears twice in the input, the second string wins.
          case 1: builder.setReason(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with the beginMessage call above. Skipping it would leave the reader inside this
      // message's bounds.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
