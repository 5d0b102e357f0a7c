/*
 * Carries one protobuf message with a single integer type on tag 1, encoded as zigzag SINT32,
 * built through Builder and converted by the adapter in ADAPTER. Tags other than 1 are kept as
 * unknown fields on decode and written back after type on encode.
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

public final class TypeInfo extends Message<TypeInfo, TypeInfo.Builder> {
  public static final ProtoAdapter<TypeInfo> ADAPTER = new ProtoAdapter_TypeInfo();

  /**
   * Decode and build never apply this default, so an absent type comes out null.
   */
  public static final Integer DEFAULT_TYPE = 0;

  public final Integer type;

  public TypeInfo(Integer type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof TypeInfo)) {
      return false;
    }
    TypeInfo o = (TypeInfo) other;
    // Unknown fields count toward equality, so two messages with the same type can still differ.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(type, o.type);
  }

  @Override
  public int hashCode() {
    // Cache inherited from Message, with zero meaning uncomputed, so a real hash of zero is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    // With type null the buffer is empty, and replace yields only the prefix and closing brace.
    return builder.replace(0, 2, "SCS000028{").append('}').toString();
  }

  private static final class ProtoAdapter_TypeInfo extends ProtoAdapter<TypeInfo> {
    ProtoAdapter_TypeInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, TypeInfo.class);
    }

    @Override
    public int encodedSize(TypeInfo value) {
      // Must match encode. type = 0 still counts two bytes, the tag and then the zigzag value, and
      // type = -1 zigzags to 1, also two bytes.
      return (value.type != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TypeInfo value) throws IOException {
      if (value.type != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TypeInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Stops when nextTag returns -1. If tag 1 repeats, the last value read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setType(ProtoAdapter.SINT32.decode(reader)); break;
          default: {
            // Any other tag is decoded raw by its wire type and saved so encode can write it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<TypeInfo, Builder> {
    public Integer type;

    public Builder setType(Integer type) {
      this.type = type;
      return this;
    }

    @Override
    public TypeInfo build() {
      return new TypeInfo(type, buildUnknownFields());
    }
  }
}
