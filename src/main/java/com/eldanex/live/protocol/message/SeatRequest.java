/*
 * Carries three optional Integers, pid, seatIndex and state, as SINT32 protobuf fields 1 to 3,
 * converted by Wire through ADAPTER. A sender fills Builder and calls build(); a receiver gets an
 * instance from ADAPTER.decode. newBuilder() copies all three fields and the unknown fields, so a
 * rebuilt copy is equal to the original. Null fields are skipped on the wire, and encodedSize must
 * match what encode writes, field by field.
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
 * Request body that PacketBuilder sends under command 9.
 * PresentGiftInfo carries it back in the gift broadcast.
 */
public final class SeatRequest extends Message<SeatRequest, SeatRequest.Builder> {
  public static final ProtoAdapter<SeatRequest> ADAPTER = new ProtoAdapter_SeatRequest();

  /**
   * Null leaves field 1 off the wire; 0 is still written as a field.
   */
  public final Integer pid;

  /**
   * Encoded as field 2 with zigzag, so negative indexes stay short on the wire.
   */
  public final Integer seatIndex;

  public final Integer state;

  public SeatRequest(Integer pid, Integer seatIndex, Integer state, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.pid = pid;
    this.seatIndex = seatIndex;
    this.state = state;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.pid = pid;
    builder.seatIndex = seatIndex;
    builder.state = state;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SeatRequest)) return false;
    SeatRequest o = (SeatRequest) other;
    // Unknown fields are compared too, so a decoded request with extra fields is not equal to one
    // built with the same three values.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(pid, o.pid)
        && Internal.equals(seatIndex, o.seatIndex)
        && Internal.equals(state, o.state);
  }

  @Override
  public int hashCode() {
    // Cached after the first call; each field folds in as result*37 plus its hash, with 0 for
    // null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.pid != null ? this.pid.hashCode() : 0);
      result = result * 37 + (this.seatIndex != null ? this.seatIndex.hashCode() : 0);
      result = result * 37 + (this.state != null ? this.state.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (pid != null) builder.append(", pid=").append(pid);
    if (seatIndex != null) builder.append(", seatIndex=").append(seatIndex);
    if (state != null) builder.append(", state=").append(state);
    // Fields appear in declaration order, and only those that are non-null.
    return builder.replace(0, 2, "SCS000009{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SeatRequest, Builder> {
    public Integer pid;

    public Integer seatIndex;

    public Integer state;

    public Builder setPid(Integer pid) {
      this.pid = pid;
      return this;
    }

    public Builder setSeatIndex(Integer seatIndex) {
      this.seatIndex = seatIndex;
      return this;
    }

    public Builder setState(Integer state) {
      this.state = state;
      return this;
    }

    @Override
    public SeatRequest build() {
      return new SeatRequest(pid, seatIndex, state, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SeatRequest extends ProtoAdapter<SeatRequest> {
    ProtoAdapter_SeatRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SeatRequest.class);
    }

    @Override
    public int encodedSize(SeatRequest value) {
      // For pid 100, seatIndex 2, state 0: zigzag gives 200, 4 and 0. Field 1 takes one tag byte
      // plus two varint bytes, and the others two bytes each, so seven bytes with no unknown
      // fields. state 0 still counts, because only null is skipped.
      return (value.pid != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.pid) : 0)
          + (value.seatIndex != null ? ProtoAdapter.SINT32.encodedSizeWithTag(2, value.seatIndex) : 0)
          + (value.state != null ? ProtoAdapter.SINT32.encodedSizeWithTag(3, value.state) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SeatRequest value) throws IOException {
      if (value.pid != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.pid);
      if (value.seatIndex != null) ProtoAdapter.SINT32.encodeWithTag(writer, 2, value.seatIndex);
      if (value.state != null) ProtoAdapter.SINT32.encodeWithTag(writer, 3, value.state);
      // Unknown fields follow the known ones, whatever their tag numbers.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SeatRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // beginMessage bounds the read to this message; -1 from nextTag means the bound is reached,
      // and the token goes back to endMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each known tag goes to its setter, so a later duplicate replaces the earlier value.
          case 1: builder.setPid(ProtoAdapter.SINT32.decode(reader)); break;
          case 2: builder.setSeatIndex(ProtoAdapter.SINT32.decode(reader)); break;
          case 3: builder.setState(ProtoAdapter.SINT32.decode(reader)); break;
          // Other tags are kept raw so they round-trip unchanged.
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
