/*
 * Carries one optional signed 64-bit count and moves it between object form and protobuf wire
 * bytes. ADAPTER decodes tag 1 into a Builder and keeps any other tags as unknown bytes, and build
 * produces the immutable message. encode writes the count only when it is set and then appends the
 * kept unknown bytes, and encodedSize must count the same bytes.
 */
package com.eldanex.live.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;
import java.io.IOException;
import okio.ByteString;

public final class OnlineCount extends Message<OnlineCount, OnlineCount.Builder> {
  public static final ProtoAdapter<OnlineCount> ADAPTER = new OnlineCountAdapter();

  /**
   * decode never substitutes this value, so a count missing on the wire stays null in the message.
   */
  public static final Long DEFAULT_COUNT = 0L;

  /**
   * A boxed Long, so null (not sent) can be told apart from an explicit zero, which encode still
   * writes.
   */
  public final Long count;

  public OnlineCount(Long count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.count = count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.count = count;
    // The unknown bytes are copied along with the count, so build() on this builder gives a
    // message equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OnlineCount)) return false;
    OnlineCount o = (OnlineCount) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(count, o.count);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Multiplying by 37 before adding mixes the count into the hash of the unknown bytes, and a
      // null count adds 0.
      result = result * 37 + (count != null ? count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (count != null) builder.append(", count=").append(count);
    // The leading ", " is stripped, so a count of 5 prints as "count=5}".
    return builder.replace(0, 2, "").append('}').toString();
  }

  private static final class OnlineCountAdapter extends ProtoAdapter<OnlineCount> {
    OnlineCountAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, OnlineCount.class);
    }

    @Override
    public int encodedSize(OnlineCount value) {
      // SINT64 uses zigzag encoding, so small negative counts stay short: -1 maps to 1 and 1 maps
      // to 2, and each fits in one varint byte after the tag.
      return (value.count != null ? ProtoAdapter.SINT64.encodedSizeWithTag(1, value.count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OnlineCount value) throws IOException {
      if (value.count != null) ProtoAdapter.SINT64.encodeWithTag(writer, 1, value.count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OnlineCount decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // The value must be read with SINT64 as well, since reading zigzag bytes as a plain
          // integer would give 2 for a count of 1.
          case 1: builder.count(ProtoAdapter.SINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<OnlineCount, Builder> {
    public Long count;

    public Builder count(Long count) {
      this.count = count;
      return this;
    }

    @Override
    public OnlineCount build() {
      return new OnlineCount(count, buildUnknownFields());
    }
  }
}
