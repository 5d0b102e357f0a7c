/*
 * Carries one small protobuf message with a boolean flag and an integer type, built through
 * Builder and converted by the adapter in ADAPTER. Decode fills a Builder and calls build. Encode
 * writes the two known tags followed by any unknown fields kept from decoding.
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
 * isStart goes on tag 1 through BOOL and type on tag 2 through SINT32. Either one may be null and is
 * then left out of the encoding.
 */
public final class StartType extends Message<StartType, StartType.Builder> {
  public static final ProtoAdapter<StartType> ADAPTER = new ProtoAdapter_StartType();

  /**
   * These defaults are not filled in by decode or build, so an omitted field stays null.
   */
  public static final Boolean DEFAULT_IS_START = false;

  public static final Integer DEFAULT_TYPE = 0;

  /**
   * 是否开通
   */
  public final Boolean isStart;

  /**
   * Encoded with zigzag SINT32 on tag 2. type = 3 becomes 6 and fits with its tag in two bytes,
   * while type = -100 becomes 199 and needs three.
   */
  public final Integer type;

  public StartType(Boolean isStart, Integer type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.isStart = isStart;
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.isStart = isStart;
    builder.type = type;
    // Copying the unknown fields keeps them through a newBuilder then build round trip.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof StartType)) {
      return false;
    }
    StartType o = (StartType) other;
    // Unknown fields are part of equality, matching hashCode below.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(isStart, o.isStart)
        && Internal.equals(type, o.type);
  }

  @Override
  public int hashCode() {
    // Cache from Message, where zero means uncomputed, so a hash that is really zero is recomputed
    // each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (isStart != null ? isStart.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (isStart != null) builder.append(", isStart=").append(isStart);
    if (type != null) builder.append(", type=").append(type);
    // Swaps the leading comma and space for the prefix. With both fields null the output is just
    // the prefix and closing brace.
    return builder.replace(0, 2, "SCS000033{").append('}').toString();
  }

  private static final class ProtoAdapter_StartType extends ProtoAdapter<StartType> {
    ProtoAdapter_StartType() {
      super(FieldEncoding.LENGTH_DELIMITED, StartType.class);
    }

    @Override
    public int encodedSize(StartType value) {
      return (value.isStart != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.isStart) : 0)
          + (value.type != null ? ProtoAdapter.SINT32.encodedSizeWithTag(2, value.type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StartType value) throws IOException {
      // false is still written, as two bytes, since only null is skipped.
      if (value.isStart != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isStart);
      if (value.type != null) ProtoAdapter.SINT32.encodeWithTag(writer, 2, value.type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StartType decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Ends at -1 from nextTag. A repeated tag leaves the later value in the builder, and unknown
      // tags fall to the default branch.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setIsStart(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.setType(ProtoAdapter.SINT32.decode(reader)); break;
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

  public static final class Builder extends Message.Builder<StartType, Builder> {
    public Boolean isStart;

    public Integer type;

    public Builder setIsStart(Boolean isStart) {
      this.isStart = isStart;
      return this;
    }

    public Builder setType(Integer type) {
      this.type = type;
      return this;
    }

    @Override
    public StartType build() {
      return new StartType(isStart, type, buildUnknownFields());
    }
  }
}
