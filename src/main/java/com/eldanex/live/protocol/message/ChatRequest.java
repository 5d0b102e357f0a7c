/*
 * Wraps a single optional text as a protobuf message, coded as field 1 with Wire's STRING adapter.
 * The Builder collects the value and any unknown fields, and ProtoAdapter_ChatRequest sizes,
 * writes and reads the bytes. DanmuBroadcastMessage embeds this type as its field 2 through
 * ADAPTER.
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
 * Request body that PacketBuilder sends under command 22.
 * DanmuBroadcastMessage carries it back as its danmu.
 */
public final class ChatRequest extends Message<ChatRequest, ChatRequest.Builder> {
  public static final ProtoAdapter<ChatRequest> ADAPTER = new ProtoAdapter_ChatRequest();

  public final String content;

  public ChatRequest(String content, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.content = content;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.content = content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChatRequest)) return false;
    ChatRequest o = (ChatRequest) other;
    // Equality covers the retained unknown bytes as well as content.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(content, o.content);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field; a computed value of 0 is not kept and is recomputed
    // on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.content != null ? this.content.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (content != null) builder.append(", content=").append(content);
    // With content null the result is SCS000016{}, because replace clamps its end to the empty
    // builder's length.
    return builder.replace(0, 2, "SCS000016{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ChatRequest, Builder> {
    public String content;

    public Builder setContent(String content) {
      this.content = content;
      return this;
    }

    @Override
    public ChatRequest build() {
      return new ChatRequest(content, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChatRequest extends ProtoAdapter<ChatRequest> {
    ProtoAdapter_ChatRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ChatRequest.class);
    }

    @Override
    public int encodedSize(ChatRequest value) {
      // An empty string still counts as present: "" costs two bytes, the key 10 and a zero length,
      // while null costs nothing. "hello" costs 1 + 1 + 5 = 7 bytes.
      return (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.content) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChatRequest value) throws IOException {
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChatRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tag by tag until -1. A repeated field 1 keeps its last value, and any other tag is
      // stored for re-encoding.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setContent(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Restores the enclosing limit, so a parent such as DanmuBroadcastMessage resumes reading
      // right after this message's bytes.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
