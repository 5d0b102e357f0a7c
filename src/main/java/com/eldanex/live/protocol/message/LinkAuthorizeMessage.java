/*
 * Carries three optional 64-bit ids and converts them to and from protobuf bytes through Wire.
 * userId and anchorId use zigzag sint64 on fields 1 and 2, while roomId uses plain int64 on field
 * 3. encodedSize, encode and decode must use the same type for each field, because a reader using
 * the other type would misread the value. Unrecognised fields are kept and written back last.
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
 * Sent by the room server under command 48; RoomServerManager handles it.
 */
public final class LinkAuthorizeMessage extends Message<LinkAuthorizeMessage, LinkAuthorizeMessage.Builder> {
  public static final ProtoAdapter<LinkAuthorizeMessage> ADAPTER = new ProtoAdapter_LinkAuthorizeMessage();

  /**
   * Boxed Long, so null means absent, while 0 is a real value and is encoded.
   */
  public final Long userId;

  public final Long anchorId;

  public final Long roomId;

  public LinkAuthorizeMessage(Long userId, Long anchorId, Long roomId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.anchorId = anchorId;
    this.roomId = roomId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.anchorId = anchorId;
    builder.roomId = roomId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LinkAuthorizeMessage)) return false;
    LinkAuthorizeMessage o = (LinkAuthorizeMessage) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(userId, o.userId)
        && Internal.equals(anchorId, o.anchorId)
        && Internal.equals(roomId, o.roomId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Long.hashCode folds the 64 bits into an int, so distinct ids can share a hash; equals
      // still compares the full values.
      result = result * 37 + (this.userId != null ? this.userId.hashCode() : 0);
      result = result * 37 + (this.anchorId != null ? this.anchorId.hashCode() : 0);
      result = result * 37 + (this.roomId != null ? this.roomId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (userId != null) builder.append(", userId=").append(userId);
    if (anchorId != null) builder.append(", anchorId=").append(anchorId);
    if (roomId != null) builder.append(", roomId=").append(roomId);
    // Only non-null ids appear, in field order, after the fixed prefix.
    return builder.replace(0, 2, "SSC000030{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LinkAuthorizeMessage, Builder> {
    public Long userId;

    public Long anchorId;

    public Long roomId;

    public Builder setUserId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder setAnchorId(Long anchorId) {
      this.anchorId = anchorId;
      return this;
    }

    public Builder setRoomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    @Override
    public LinkAuthorizeMessage build() {
      return new LinkAuthorizeMessage(userId, anchorId, roomId, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LinkAuthorizeMessage extends ProtoAdapter<LinkAuthorizeMessage> {
    ProtoAdapter_LinkAuthorizeMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, LinkAuthorizeMessage.class);
    }

    @Override
    public int encodedSize(LinkAuthorizeMessage value) {
      // Example: userId 5 zigzags to 10, one byte plus one key byte, giving 2. roomId 5 as int64
      // is also 2 bytes. But roomId -1 as int64 takes 10 value bytes, 11 in all, where sint64
      // would take 1.
      return (value.userId != null ? ProtoAdapter.SINT64.encodedSizeWithTag(1, value.userId) : 0)
          + (value.anchorId != null ? ProtoAdapter.SINT64.encodedSizeWithTag(2, value.anchorId) : 0)
          + (value.roomId != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.roomId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LinkAuthorizeMessage value) throws IOException {
      if (value.userId != null) ProtoAdapter.SINT64.encodeWithTag(writer, 1, value.userId);
      if (value.anchorId != null) ProtoAdapter.SINT64.encodeWithTag(writer, 2, value.anchorId);
      // Output follows these calls: field 1, then 2, then 3, then the unknown fields.
      if (value.roomId != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.roomId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LinkAuthorizeMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // SINT64 undoes the zigzag, so the value 10 on the wire decodes to 5. Read with INT64,
          // it would come out as 10.
          case 1: builder.setUserId(ProtoAdapter.SINT64.decode(reader)); break;
          case 2: builder.setAnchorId(ProtoAdapter.SINT64.decode(reader)); break;
          // Field 3 must stay INT64 to match encode. If any field repeats, the last occurrence
          // wins.
          case 3: builder.setRoomId(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognised tag is decoded by its raw wire encoding and kept for re-encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token returns the reader to the enclosing bounds, and build then snapshots the
      // builder.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
