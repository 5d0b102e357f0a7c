/*
 * Carries one optional 64-bit userId and converts it to and from protobuf bytes through Wire, as
 * zigzag sint64 field 1. Unrecognised fields are kept on decode and appended after the id on
 * encode. newBuilder copies the values into a Builder, so a changed message can be rebuilt.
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
 * Sent by the room server under command 49; RoomServerManager handles it.
 */
public final class LinkDisconnectMessage extends Message<LinkDisconnectMessage, LinkDisconnectMessage.Builder> {
  public static final ProtoAdapter<LinkDisconnectMessage> ADAPTER = new ProtoAdapter_LinkDisconnectMessage();

  /**
   * Null means the id was absent; 0 is a real value and is written.
   */
  public final Long userId;

  public LinkDisconnectMessage(Long userId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LinkDisconnectMessage)) return false;
    LinkDisconnectMessage o = (LinkDisconnectMessage) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(userId, o.userId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Long.hashCode folds the high and low 32 bits together, and a null id adds 0.
      result = result * 37 + (this.userId != null ? this.userId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (userId != null) builder.append(", userId=").append(userId);
    // With userId null, the output is only the prefix and "}".
    return builder.replace(0, 2, "SSC000031{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LinkDisconnectMessage, Builder> {
    public Long userId;

    public Builder setUserId(Long userId) {
      this.userId = userId;
      return this;
    }

    @Override
    public LinkDisconnectMessage build() {
      return new LinkDisconnectMessage(userId, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LinkDisconnectMessage extends ProtoAdapter<LinkDisconnectMessage> {
    ProtoAdapter_LinkDisconnectMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, LinkDisconnectMessage.class);
    }

    @Override
    public int encodedSize(LinkDisconnectMessage value) {
      // Example: userId 1000 zigzags to 2000, which needs two varint bytes because it is below
      // 16384, plus one key byte, giving 3 bytes.
      return (value.userId != null ? ProtoAdapter.SINT64.encodedSizeWithTag(1, value.userId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LinkDisconnectMessage value) throws IOException {
      // The null test here must match encodedSize so the declared length equals the bytes written.
      if (value.userId != null) ProtoAdapter.SINT64.encodeWithTag(writer, 1, value.userId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LinkDisconnectMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated field 1 overwrites the earlier value, so the last one wins.
          case 1: builder.setUserId(ProtoAdapter.SINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The raw adapter for the peeked encoding reads the unknown value so it can be stored
            // and re-encoded.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must receive the token from beginMessage above.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
