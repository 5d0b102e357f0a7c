/*
 * Holds one optional Integer, type, as protobuf field 1 and converts it to and from bytes through
 * Wire's ADAPTER. Callers fill a Builder and call build(), or decode bytes with ADAPTER.
 * newBuilder() goes the other way and carries the unknown fields too, so an edited copy still
 * re-emits whatever extra fields were decoded. equals and hashCode cover both type and those
 * unknown fields.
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
 * Request body that PacketBuilder sends under command 0.
 * It is the heartbeat, carrying the live state; the server answers with ServerTimeVideo.
 */
public final class QueryInfoRequest extends Message<QueryInfoRequest, QueryInfoRequest.Builder> {
  /**
   * The one codec instance handed to the superclass constructor, so every encode of this message
   * runs through ProtoAdapter_QueryInfoRequest.
   */
  public static final ProtoAdapter<QueryInfoRequest> ADAPTER = new ProtoAdapter_QueryInfoRequest();

  /**
   * Null means the field is absent, and encode then writes no bytes for it; 0 is still written.
   */
  public final Integer type;

  public QueryInfoRequest(Integer type, ByteString unknownFields) {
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
    if (other == this) return true;
    if (!(other instanceof QueryInfoRequest)) return false;
    QueryInfoRequest o = (QueryInfoRequest) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(type, o.type);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result. A computed hash of exactly 0 looks the same
    // as one not yet computed, so such a hash is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    // Each present field is appended with a leading ", ", and replace swaps those first two
    // characters for the fixed label. With type null the builder is empty, replace clamps its end
    // to length 0, and the result is just the label and a closing brace.
    return builder.replace(0, 2, "SCS000000{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<QueryInfoRequest, Builder> {
    public Integer type;

    public Builder setType(Integer type) {
      this.type = type;
      return this;
    }

    @Override
    public QueryInfoRequest build() {
      return new QueryInfoRequest(type, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_QueryInfoRequest extends ProtoAdapter<QueryInfoRequest> {
    ProtoAdapter_QueryInfoRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryInfoRequest.class);
    }

    @Override
    public int encodedSize(QueryInfoRequest value) {
      // SINT32 zigzag-encodes before writing a varint. So -1 becomes 1, costing one value byte
      // plus one tag byte, two in all; 64 becomes 128, which needs two varint bytes, three in all.
      return (value.type != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryInfoRequest value) throws IOException {
      if (value.type != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the last value read wins because the setter
          // overwrites.
          case 1: builder.setType(ProtoAdapter.SINT32.decode(reader)); break;
          // Unrecognised tags are read raw and kept on the builder, so encode writes them back
          // after the known fields.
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
