/*
 * Represents a gift send as two optional integers, giftId in field 1 and count in field 2, both
 * zigzag-coded with SINT32. The Builder gathers the values, and build fixes them together with any
 * unknown fields. ProtoAdapter_GiftRequest computes the size, writes the fields in tag order and
 * reads them back.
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
 * Request body that PacketBuilder sends under command 35.
 */
public final class GiftRequest extends Message<GiftRequest, GiftRequest.Builder> {
  public static final ProtoAdapter<GiftRequest> ADAPTER = new ProtoAdapter_GiftRequest();

  /**
   * When null it is skipped by encode and counts as 0 in hashCode.
   */
  public final Integer giftId;

  /**
   * No range is enforced here: 0, negative and large values are encoded as given.
   */
  public final Integer count;

  public GiftRequest(Integer giftId, Integer count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.giftId = giftId;
    this.count = count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.giftId = giftId;
    builder.count = count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GiftRequest)) return false;
    GiftRequest o = (GiftRequest) other;
    // Retained unknown bytes are part of equality along with both fields.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(giftId, o.giftId)
        && Internal.equals(count, o.count);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.giftId != null ? this.giftId.hashCode() : 0);
      result = result * 37 + (this.count != null ? this.count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (giftId != null) builder.append(", giftId=").append(giftId);
    if (count != null) builder.append(", count=").append(count);
    // Prints SCS000023{} when neither field is set, because the empty builder's replace is clamped
    // to length 0.
    return builder.replace(0, 2, "SCS000023{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GiftRequest, Builder> {
    public Integer giftId;

    public Integer count;

    public Builder setGiftId(Integer giftId) {
      this.giftId = giftId;
      return this;
    }

    public Builder setCount(Integer count) {
      this.count = count;
      return this;
    }

    @Override
    public GiftRequest build() {
      return new GiftRequest(giftId, count, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GiftRequest extends ProtoAdapter<GiftRequest> {
    ProtoAdapter_GiftRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GiftRequest.class);
    }

    @Override
    public int encodedSize(GiftRequest value) {
      // giftId 12 zigzags to 24 and count 1 to 2, each one varint byte after a one-byte key (8 and
      // 16), 4 bytes in all. A value of 64 zigzags to 128 and needs a second byte.
      return (value.giftId != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.giftId) : 0)
          + (value.count != null ? ProtoAdapter.SINT32.encodedSizeWithTag(2, value.count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GiftRequest value) throws IOException {
      if (value.giftId != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.giftId);
      if (value.count != null) ProtoAdapter.SINT32.encodeWithTag(writer, 2, value.count);
      // Unknown bytes go last, after both known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GiftRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Fields may arrive in any order. Each setter call overwrites, so a repeated tag keeps its
      // last value, and other tags are kept as unknown fields.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setGiftId(ProtoAdapter.SINT32.decode(reader)); break;
          case 2: builder.setCount(ProtoAdapter.SINT32.decode(reader)); break;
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
