/*
 * Carries a signed result code and an agreed flag, both optional, and converts them to and from
 * protobuf bytes through the static ADAPTER. Decoding fills a fresh Builder tag by tag and then
 * builds an immutable message. newBuilder copies a message back into a Builder for edits. A null
 * field means its tag is absent on the wire. Tags the adapter does not know are kept as unknown
 * fields, so they survive a decode and re-encode and also count in equals and hashCode.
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
 * Sent by the room server under command 41; RoomServerManager handles it.
 */
public final class LinkRequestReplyHostMessage extends Message<LinkRequestReplyHostMessage, LinkRequestReplyHostMessage.Builder> {
  public static final ProtoAdapter<LinkRequestReplyHostMessage> ADAPTER = new ProtoAdapter_LinkRequestReplyHostMessage();

  public final Integer result;

  public final Boolean agreed;

  public LinkRequestReplyHostMessage(Integer result, Boolean agreed, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
    this.agreed = agreed;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    builder.agreed = agreed;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LinkRequestReplyHostMessage)) return false;
    LinkRequestReplyHostMessage o = (LinkRequestReplyHostMessage) other;
    // Unknown fields are compared first. Two messages with equal result and agreed still differ if
    // one was decoded with extra tags.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(result, o.result)
        && Internal.equals(agreed, o.agreed);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the value, with 0 meaning not yet computed. A hash that
    // happens to come out as 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      result = result * 37 + (this.agreed != null ? this.agreed.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (result != null) builder.append(", result=").append(result);
    if (agreed != null) builder.append(", agreed=").append(agreed);
    // Each present field adds a leading comma and space, and replacing the first two characters
    // swaps that prefix for the type label. With result 3 alone this prints SSC000029{result=3}.
    // With no fields, the empty builder gives SSC000029{}.
    return builder.replace(0, 2, "SSC000029{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LinkRequestReplyHostMessage, Builder> {
    public Integer result;

    public Boolean agreed;

    public Builder setResult(Integer result) {
      this.result = result;
      return this;
    }

    public Builder setAgreed(Boolean agreed) {
      this.agreed = agreed;
      return this;
    }

    @Override
    public LinkRequestReplyHostMessage build() {
      return new LinkRequestReplyHostMessage(result, agreed, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LinkRequestReplyHostMessage extends ProtoAdapter<LinkRequestReplyHostMessage> {
    ProtoAdapter_LinkRequestReplyHostMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, LinkRequestReplyHostMessage.class);
    }

    @Override
    public int encodedSize(LinkRequestReplyHostMessage value) {
      // This must add up to exactly the bytes encode writes, because the library uses it for
      // length prefixes. For example, result -1 zigzags to 1, so tag 1 costs one key byte plus one
      // value byte. Agreed true costs two more, giving 4 with no unknown fields.
      return (value.result != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.result) : 0)
          + (value.agreed != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.agreed) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LinkRequestReplyHostMessage value) throws IOException {
      if (value.result != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.result);
      if (value.agreed != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.agreed);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LinkRequestReplyHostMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. A tag that repeats simply
      // overwrites the earlier value through its setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setResult(ProtoAdapter.SINT32.decode(reader)); break;
          case 2: builder.setAgreed(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire encoding and stored,
            // not dropped, so encode can write it back.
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
