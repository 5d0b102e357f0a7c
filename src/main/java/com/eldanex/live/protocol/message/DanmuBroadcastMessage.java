/*
 * Models one danmu broadcast: the sending PBPlayer, a ChatRequest holding the text, and a send
 * time, as protobuf fields 1, 2 and 3. ProtoAdapter_DanmuBroadcastMessage passes the two nested
 * messages to PBPlayer.ADAPTER and ChatRequest.ADAPTER and codes the time itself with SINT64. Any
 * field may be null after decoding, and encode, size, hashCode and toString check each one before
 * use.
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
 * Sent by the room server under command 23; RoomServerManager handles it.
 */
public final class DanmuBroadcastMessage extends Message<DanmuBroadcastMessage, DanmuBroadcastMessage.Builder> {
  public static final ProtoAdapter<DanmuBroadcastMessage> ADAPTER = new ProtoAdapter_DanmuBroadcastMessage();

  public final PBPlayer sender;

  /**
   * The text comes wrapped in a ChatRequest, so reading it means going through danmu.content, with
   * a null check at each level.
   */
  public final ChatRequest danmu;

  /**
   * Boxed Long coded with SINT64 zigzag; this class does not fix its unit.
   */
  public final Long sendTime;

  public DanmuBroadcastMessage(PBPlayer sender, ChatRequest danmu, Long sendTime,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sender = sender;
    this.danmu = danmu;
    this.sendTime = sendTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.sender = sender;
    builder.danmu = danmu;
    builder.sendTime = sendTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DanmuBroadcastMessage)) return false;
    DanmuBroadcastMessage o = (DanmuBroadcastMessage) other;
    // Unknown bytes are compared first, then each field; fields 1 and 2 rely on the equals of
    // PBPlayer and ChatRequest.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(sender, o.sender)
        && Internal.equals(danmu, o.danmu)
        && Internal.equals(sendTime, o.sendTime);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.sender != null ? this.sender.hashCode() : 0);
      result = result * 37 + (this.danmu != null ? this.danmu.hashCode() : 0);
      // Fields combine in declaration order with factor 37, so reordering these lines changes
      // every hash value.
      result = result * 37 + (this.sendTime != null ? this.sendTime.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (sender != null) builder.append(", sender=").append(sender);
    if (danmu != null) builder.append(", danmu=").append(danmu);
    if (sendTime != null) builder.append(", sendTime=").append(sendTime);
    // The nested messages print through their own toString, so danmu appears as
    // SCS000016{content=...} inside SSC000017{...}.
    return builder.replace(0, 2, "SSC000017{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DanmuBroadcastMessage, Builder> {
    public PBPlayer sender;

    public ChatRequest danmu;

    public Long sendTime;

    public Builder setSender(PBPlayer sender) {
      this.sender = sender;
      return this;
    }

    public Builder setDanmu(ChatRequest danmu) {
      this.danmu = danmu;
      return this;
    }

    public Builder setSendTime(Long sendTime) {
      this.sendTime = sendTime;
      return this;
    }

    @Override
    public DanmuBroadcastMessage build() {
      return new DanmuBroadcastMessage(sender, danmu, sendTime, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DanmuBroadcastMessage extends ProtoAdapter<DanmuBroadcastMessage> {
    ProtoAdapter_DanmuBroadcastMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, DanmuBroadcastMessage.class);
    }

    @Override
    public int encodedSize(DanmuBroadcastMessage value) {
      // SINT64 zigzags sendTime before varint coding: 1000 becomes 2000, which takes two varint
      // bytes, plus key byte 24 for field 3, so 3 bytes.
      return (value.sender != null ? PBPlayer.ADAPTER.encodedSizeWithTag(1, value.sender) : 0)
          + (value.danmu != null ? ChatRequest.ADAPTER.encodedSizeWithTag(2, value.danmu) : 0)
          + (value.sendTime != null ? ProtoAdapter.SINT64.encodedSizeWithTag(3, value.sendTime) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DanmuBroadcastMessage value) throws IOException {
      if (value.sender != null) PBPlayer.ADAPTER.encodeWithTag(writer, 1, value.sender);
      if (value.danmu != null) ChatRequest.ADAPTER.encodeWithTag(writer, 2, value.danmu);
      if (value.sendTime != null) ProtoAdapter.SINT64.encodeWithTag(writer, 3, value.sendTime);
      // Retained unknown bytes follow all three known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DanmuBroadcastMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // For tag 2, ChatRequest's adapter brackets its own bytes with beginMessage and endMessage,
      // so this loop then continues at the next outer tag.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setSender(PBPlayer.ADAPTER.decode(reader)); break;
          case 2: builder.setDanmu(ChatRequest.ADAPTER.decode(reader)); break;
          case 3: builder.setSendTime(ProtoAdapter.SINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is read raw for its wire type and kept for re-encoding.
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
