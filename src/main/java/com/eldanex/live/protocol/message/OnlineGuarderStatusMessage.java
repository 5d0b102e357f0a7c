/*
 * Holds one optional status integer under tag 1 and converts it to and from protobuf bytes through
 * the static ADAPTER. The adapter decodes into a fresh Builder and builds an immutable message.
 * Unknown tags ride along and are written back after the status on encode. A null status is left
 * off the wire entirely, unlike a status of 0, which is encoded.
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
 * Sent by the room server under command 34; RoomServerManager handles it.
 * status 0 means no guard is online.
 */
public final class OnlineGuarderStatusMessage extends Message<OnlineGuarderStatusMessage, OnlineGuarderStatusMessage.Builder> {
  public static final ProtoAdapter<OnlineGuarderStatusMessage> ADAPTER = new ProtoAdapter_OnlineGuarderStatusMessage();

  public final Integer status;

  public OnlineGuarderStatusMessage(Integer status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.status = status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OnlineGuarderStatusMessage)) return false;
    OnlineGuarderStatusMessage o = (OnlineGuarderStatusMessage) other;
    // A status of 0 and a missing status compare unequal, since null equals only null.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(status, o.status);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The result is cached in the inherited hashCode field after the first call. The only input
      // beyond the unknown bytes is the Integer hash of status, or 0 when status is absent.
      result = result * 37 + (this.status != null ? this.status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (status != null) builder.append(", status=").append(status);
    return builder.replace(0, 2, "SSC000022{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OnlineGuarderStatusMessage, Builder> {
    public Integer status;

    public Builder setStatus(Integer status) {
      this.status = status;
      return this;
    }

    @Override
    public OnlineGuarderStatusMessage build() {
      return new OnlineGuarderStatusMessage(status, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OnlineGuarderStatusMessage extends ProtoAdapter<OnlineGuarderStatusMessage> {
    ProtoAdapter_OnlineGuarderStatusMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, OnlineGuarderStatusMessage.class);
    }

    @Override
    public int encodedSize(OnlineGuarderStatusMessage value) {
      // Zigzag sizing keeps small negatives short. Status 0 costs 2 bytes with its key. Status -64
      // zigzags to 127 and still needs one value byte, while 64 zigzags to 128 and needs two.
      return (value.status != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.status) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OnlineGuarderStatusMessage value) throws IOException {
      if (value.status != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OnlineGuarderStatusMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A later occurrence of tag 1 overwrites an earlier one. Other tags fall through to the
          // unknown-field branch.
          case 1: builder.setStatus(ProtoAdapter.SINT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage before the message is built.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
