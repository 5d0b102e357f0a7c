/*
 * Carries one optional signed 32-bit count and converts it between object form and protobuf wire
 * bytes. ADAPTER decodes tag 1 into a Builder, keeps any other tag as raw unknown bytes, and build
 * returns the immutable message. encode writes the count only when it is set, followed by the
 * unknown bytes, and encodedSize sums the same pieces.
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

public final class ViewerCount extends Message<ViewerCount, ViewerCount.Builder> {
  public static final ProtoAdapter<ViewerCount> ADAPTER = new ViewerCountAdapter();

  /**
   * decode never puts this value in place of a missing count; an absent tag 1 gives null.
   */
  public static final Integer DEFAULT_COUNT = 0;

  /**
   * An Integer, where the other count type in this package uses Long and SINT64; the two encodings
   * are not interchangeable on the wire.
   */
  public final Integer count;

  public ViewerCount(Integer count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.count = count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.count = count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ViewerCount)) return false;
    ViewerCount o = (ViewerCount) other;
    // Unknown bytes count toward equality, so counts that match can still compare unequal if
    // different extra tags were kept.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(count, o.count);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The count's Integer hash is its own value, so count 7 adds 7 after the unknown-bytes hash
      // is multiplied by 37.
      result = result * 37 + (count != null ? count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (count != null) builder.append(", count=").append(count);
    // With the leading ", " removed, a count of 7 prints as "count=7}" and a null count as "}".
    return builder.replace(0, 2, "").append('}').toString();
  }

  private static final class ViewerCountAdapter extends ProtoAdapter<ViewerCount> {
    ViewerCountAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ViewerCount.class);
    }

    @Override
    public int encodedSize(ViewerCount value) {
      // SINT32 zigzag maps -2 to 3 and 2 to 4, so small counts of either sign take one varint byte
      // after the tag.
      return (value.count != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ViewerCount value) throws IOException {
      if (value.count != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ViewerCount decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Reading with SINT32 reverses the zigzag mapping; a repeated tag 1 replaces the earlier
          // count.
          case 1: builder.count(ProtoAdapter.SINT32.decode(reader)); break;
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

  public static final class Builder extends Message.Builder<ViewerCount, Builder> {
    public Integer count;

    public Builder count(Integer count) {
      this.count = count;
      return this;
    }

    @Override
    public ViewerCount build() {
      // count is optional, so build never throws and an empty builder gives a message with a null
      // count.
      return new ViewerCount(count, buildUnknownFields());
    }
  }
}
