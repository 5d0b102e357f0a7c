/*
 * Wire protobuf message with two optional sint32 fields, pid (tag 1) and seatIndex (tag 2), and no
 * lists. A sender fills a Builder with setPid and setSeatIndex, and build() produces the message
 * that ADAPTER encodes; decode reads tags back into a Builder. Only non-null fields are written,
 * followed by any unknown fields kept from a decode, and encodedSize counts the same parts.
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
 * Request body that PacketBuilder sends under command 7.
 */
public final class ChangeSeatRequest extends Message<ChangeSeatRequest, ChangeSeatRequest.Builder> {
  /**
   * Adapter for this type, passed to Message in the constructor and used to encode and decode it.
   */
  public static final ProtoAdapter<ChangeSeatRequest> ADAPTER = new ProtoAdapter_ChangeSeatRequest();

  public final Integer pid;

  public final Integer seatIndex;

  public ChangeSeatRequest(Integer pid, Integer seatIndex, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Both fields may be null, meaning not sent; nothing here checks a range.
    this.pid = pid;
    this.seatIndex = seatIndex;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.pid = pid;
    builder.seatIndex = seatIndex;
    // Carries unknown fields over so a rebuilt message still encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChangeSeatRequest)) return false;
    ChangeSeatRequest o = (ChangeSeatRequest) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(pid, o.pid)
        && Internal.equals(seatIndex, o.seatIndex);
  }

  @Override
  public int hashCode() {
    // Cached in Message's field; 0 means not yet computed. Null fields contribute 0 after each
    // multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.pid != null ? this.pid.hashCode() : 0);
      result = result * 37 + (this.seatIndex != null ? this.seatIndex.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (pid != null) builder.append(", pid=").append(pid);
    if (seatIndex != null) builder.append(", seatIndex=").append(seatIndex);
    // Example: pid 3 and seatIndex 2 give ", pid=3, seatIndex=2", which becomes "SCS000007{pid=3,
    // seatIndex=2}"; with neither set, the result is "SCS000007{}".
    return builder.replace(0, 2, "SCS000007{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ChangeSeatRequest, Builder> {
    public Integer pid;

    public Integer seatIndex;

    public Builder setPid(Integer pid) {
      this.pid = pid;
      return this;
    }

    public Builder setSeatIndex(Integer seatIndex) {
      this.seatIndex = seatIndex;
      return this;
    }

    @Override
    public ChangeSeatRequest build() {
      return new ChangeSeatRequest(pid, seatIndex, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChangeSeatRequest extends ProtoAdapter<ChangeSeatRequest> {
    ProtoAdapter_ChangeSeatRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ChangeSeatRequest.class);
    }

    @Override
    public int encodedSize(ChangeSeatRequest value) {
      // Must equal what encode writes; with both fields null and no unknown fields the size is 0.
      return (value.pid != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.pid) : 0)
          + (value.seatIndex != null ? ProtoAdapter.SINT32.encodedSizeWithTag(2, value.seatIndex) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChangeSeatRequest value) throws IOException {
      // SINT32 zigzag-encodes, so a seatIndex of -1 goes out as 1 and 2 as 4; a null field writes
      // nothing.
      if (value.pid != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.pid);
      if (value.seatIndex != null) ProtoAdapter.SINT32.encodeWithTag(writer, 2, value.seatIndex);
      // Unknown fields from a previous decode are appended after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChangeSeatRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag returns -1; if a tag repeats, the last value read replaces the
      // earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setPid(ProtoAdapter.SINT32.decode(reader)); break;
          case 2: builder.setSeatIndex(ProtoAdapter.SINT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unrecognised tags are read by wire type and kept on the builder.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Hands back the token from beginMessage, closing this message's bounds.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
