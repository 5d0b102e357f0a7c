/*
 * Holds a broadcast carrying a room id, a PBPlayer and a text content, as protobuf fields 1 to 3.
 * The Builder collects these values, and ProtoAdapter_GuardBroadcastMessage encodes the id with
 * plain INT64 varints, hands the player to PBPlayer.ADAPTER and codes the text with STRING.
 * Unknown fields seen on decode are kept and written back after the three known ones.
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
 * Sent by the room server under command 36; RoomServerManager handles it.
 */
public final class GuardBroadcastMessage extends Message<GuardBroadcastMessage, GuardBroadcastMessage.Builder> {
  public static final ProtoAdapter<GuardBroadcastMessage> ADAPTER = new ProtoAdapter_GuardBroadcastMessage();

  /**
   * Coded with INT64, a plain varint without zigzag, unlike sendTime in DanmuBroadcastMessage. An
   * id of 100 costs one value byte plus the key, while any negative id costs ten value bytes.
   */
  public final Long roomId;

  /**
   * Decoded by PBPlayer.ADAPTER as the nested, length-delimited field 2.
   */
  public final PBPlayer user;

  public final String content;

  public GuardBroadcastMessage(Long roomId, PBPlayer user, String content,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    this.user = user;
    this.content = content;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.user = user;
    builder.content = content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GuardBroadcastMessage)) return false;
    GuardBroadcastMessage o = (GuardBroadcastMessage) other;
    // Unknown bytes are compared first, then roomId, user and content, and all must match.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(roomId, o.roomId)
        && Internal.equals(user, o.user)
        && Internal.equals(content, o.content);
  }

  @Override
  public int hashCode() {
    // A 0 in the inherited cache means not computed, so a true hash of 0 is recomputed on each
    // call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.roomId != null ? this.roomId.hashCode() : 0);
      result = result * 37 + (this.user != null ? this.user.hashCode() : 0);
      result = result * 37 + (this.content != null ? this.content.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (roomId != null) builder.append(", roomId=").append(roomId);
    if (user != null) builder.append(", user=").append(user);
    if (content != null) builder.append(", content=").append(content);
    // Nested user prints through PBPlayer's toString inside the SSC000024{...} label.
    return builder.replace(0, 2, "SSC000024{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GuardBroadcastMessage, Builder> {
    public Long roomId;

    public PBPlayer user;

    public String content;

    public Builder setRoomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder setUser(PBPlayer user) {
      this.user = user;
      return this;
    }

    public Builder setContent(String content) {
      this.content = content;
      return this;
    }

    @Override
    public GuardBroadcastMessage build() {
      return new GuardBroadcastMessage(roomId, user, content, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GuardBroadcastMessage extends ProtoAdapter<GuardBroadcastMessage> {
    ProtoAdapter_GuardBroadcastMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, GuardBroadcastMessage.class);
    }

    @Override
    public int encodedSize(GuardBroadcastMessage value) {
      // With roomId 100, no user and content "ok": field 1 costs 2 bytes (key 8, value 100) and
      // field 3 costs 4 (key 26, length 2, two bytes), 6 bytes in all.
      return (value.roomId != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.roomId) : 0)
          + (value.user != null ? PBPlayer.ADAPTER.encodedSizeWithTag(2, value.user) : 0)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.content) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GuardBroadcastMessage value) throws IOException {
      if (value.roomId != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.roomId);
      if (value.user != null) PBPlayer.ADAPTER.encodeWithTag(writer, 2, value.user);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
      // Retained unknown bytes are written after content.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GuardBroadcastMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag returns -1 at this message's limit; a repeated tag keeps its
      // last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // INT64 reads the varint as a signed 64-bit value without zigzag, matching how encode
          // wrote it.
          case 1: builder.setRoomId(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.setUser(PBPlayer.ADAPTER.decode(reader)); break;
          case 3: builder.setContent(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token from beginMessage so that any enclosing reader gets its own limit
      // back.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
