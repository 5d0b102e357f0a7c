/*
 * Carries one optional integer state and converts it to and from protobuf bytes through Wire, as
 * zigzag field 1. Unrecognised fields read during decode are stored in the builder and written
 * back after the state when the message is encoded again.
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
 * Sent by the room server under command 39; RoomServerManager handles it.
 */
public final class LinkBroadcastHostMessage extends Message<LinkBroadcastHostMessage, LinkBroadcastHostMessage.Builder> {
  public static final ProtoAdapter<LinkBroadcastHostMessage> ADAPTER = new ProtoAdapter_LinkBroadcastHostMessage();

  /**
   * Null means field 1 was absent. Only null is skipped when encoding, so state 0 is still sent.
   */
  public final Integer state;

  public LinkBroadcastHostMessage(Integer state, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.state = state;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.state = state;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LinkBroadcastHostMessage)) return false;
    LinkBroadcastHostMessage o = (LinkBroadcastHostMessage) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(state, o.state);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null state contributes 0, and the result is cached in the inherited hashCode field.
      result = result * 37 + (this.state != null ? this.state.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (state != null) builder.append(", state=").append(state);
    // With state null, the output is just the prefix and "}".
    return builder.replace(0, 2, "SSC000027{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LinkBroadcastHostMessage, Builder> {
    public Integer state;

    public Builder setState(Integer state) {
      this.state = state;
      return this;
    }

    @Override
    public LinkBroadcastHostMessage build() {
      return new LinkBroadcastHostMessage(state, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LinkBroadcastHostMessage extends ProtoAdapter<LinkBroadcastHostMessage> {
    ProtoAdapter_LinkBroadcastHostMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, LinkBroadcastHostMessage.class);
    }

    @Override
    public int encodedSize(LinkBroadcastHostMessage value) {
      // Zigzag keeps small negative values short. State -1 maps to 1 and state 1 maps to 2, so
      // each takes one value byte plus one key byte, giving 2. Plain int32 would need 10 value
      // bytes for -1.
      return (value.state != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.state) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LinkBroadcastHostMessage value) throws IOException {
      // encode must apply the same null test as encodedSize, or the declared size and the written
      // bytes would disagree.
      if (value.state != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.state);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LinkBroadcastHostMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If field 1 repeats, each setState overwrites the previous one, so the last value wins.
          case 1: builder.setState(ProtoAdapter.SINT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are decoded by their wire encoding and kept, so they survive
            // re-encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token ends this message's bounds before the builder is turned into a message.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
