/*
 * Holds one optional Integer, hotIndex, as protobuf field 1 and moves it between bytes and objects
 * through Wire's ADAPTER. On the incoming side, ADAPTER.decode fills a Builder tag by tag and
 * finishes with build(). encode and encodedSize walk the same field in the same order for the
 * outgoing side, followed by any retained unknown fields.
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
 * Sent by the room server under command 37; RoomServerManager handles it.
 */
public final class RoomHotIndexMessage extends Message<RoomHotIndexMessage, RoomHotIndexMessage.Builder> {
  public static final ProtoAdapter<RoomHotIndexMessage> ADAPTER = new ProtoAdapter_RoomHotIndexMessage();

  /**
   * Null when field 1 was missing from the decoded bytes; decode never substitutes a default such
   * as 0.
   */
  public final Integer hotIndex;

  public RoomHotIndexMessage(Integer hotIndex, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.hotIndex = hotIndex;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.hotIndex = hotIndex;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoomHotIndexMessage)) return false;
    RoomHotIndexMessage o = (RoomHotIndexMessage) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(hotIndex, o.hotIndex);
  }

  @Override
  public int hashCode() {
    // Computed once and kept in the inherited hashCode field; a result of 0 is recomputed each
    // call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.hotIndex != null ? this.hotIndex.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (hotIndex != null) builder.append(", hotIndex=").append(hotIndex);
    // With hotIndex null, the empty builder turns into just the label and braces, because replace
    // clamps its range to the empty text.
    return builder.replace(0, 2, "SSC000025{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomHotIndexMessage, Builder> {
    public Integer hotIndex;

    public Builder setHotIndex(Integer hotIndex) {
      this.hotIndex = hotIndex;
      return this;
    }

    @Override
    public RoomHotIndexMessage build() {
      return new RoomHotIndexMessage(hotIndex, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomHotIndexMessage extends ProtoAdapter<RoomHotIndexMessage> {
    ProtoAdapter_RoomHotIndexMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomHotIndexMessage.class);
    }

    @Override
    public int encodedSize(RoomHotIndexMessage value) {
      // Zigzag encoding makes the size depend on magnitude, not sign: hotIndex 63 becomes 126 and
      // fits one byte, two with the tag, while 64 becomes 128 and needs three in all.
      return (value.hotIndex != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.hotIndex) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomHotIndexMessage value) throws IOException {
      if (value.hotIndex != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.hotIndex);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomHotIndexMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1, the end of this message's bounded bytes.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites, so the last value in the bytes is kept.
          case 1: builder.setHotIndex(ProtoAdapter.SINT32.decode(reader)); break;
          // Unknown tags are stored raw on the builder, so they equal-compare and re-encode with
          // the message.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
