/*
 * Holds one optional integer result and converts it to and from protobuf bytes through the Wire
 * library. The nested adapter writes the result as zigzag-encoded field 1 and then appends any
 * unrecognised fields that an earlier decode kept. Because of this, bytes from a peer with extra
 * fields survive a decode and re-encode. Builder and newBuilder move values between the immutable
 * message and a mutable form that can be changed and built again.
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
 * Sent by the room server under command 35; RoomServerManager handles it.
 * result 0 is success, 401 too few diamonds.
 */
public final class GuardBuyMessage extends Message<GuardBuyMessage, GuardBuyMessage.Builder> {
  public static final ProtoAdapter<GuardBuyMessage> ADAPTER = new ProtoAdapter_GuardBuyMessage();

  /**
   * Null means field 1 was absent on the wire, and both encodedSize and encode skip it. Only null
   * is skipped, so an explicit 0 is still written.
   */
  public final Integer result;

  public GuardBuyMessage(Integer result, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    // Carrying the unknown fields into the builder keeps them when a modified copy is built and
    // encoded again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GuardBuyMessage)) return false;
    GuardBuyMessage o = (GuardBuyMessage) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(result, o.result);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field. A computed hash of exactly 0 looks
    // uncached, so it is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (result != null) builder.append(", result=").append(result);
    // Replaces the leading ", " of the first appended field with the fixed prefix. With result
    // null the builder is empty, StringBuilder.replace clamps to the empty range, and the output
    // is just the prefix plus "}".
    return builder.replace(0, 2, "SSC000023{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GuardBuyMessage, Builder> {
    public Integer result;

    public Builder setResult(Integer result) {
      this.result = result;
      return this;
    }

    @Override
    public GuardBuyMessage build() {
      return new GuardBuyMessage(result, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GuardBuyMessage extends ProtoAdapter<GuardBuyMessage> {
    ProtoAdapter_GuardBuyMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, GuardBuyMessage.class);
    }

    @Override
    public int encodedSize(GuardBuyMessage value) {
      // Must agree byte for byte with encode. Example: result 401 zigzags to 802, a two-byte
      // varint, plus one key byte for field 1, giving 3 bytes. Result 0 still costs 2 bytes.
      return (value.result != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.result) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GuardBuyMessage value) throws IOException {
      if (value.result != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.result);
      // Unknown fields are always written after the known field.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GuardBuyMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage so the reader leaves this
      // message's bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If field 1 appears more than once, each setResult overwrites the previous one, so the
          // last occurrence wins.
          case 1: builder.setResult(ProtoAdapter.SINT32.decode(reader)); break;
          default: {
            // An unrecognised tag is read with its own wire encoding and stored, so encode can
            // write it back unchanged.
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
