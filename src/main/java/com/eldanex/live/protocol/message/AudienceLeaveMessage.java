/*
 * Wire protobuf message with a userId (tag 1, sint64), a player list users (tag 2) and an
 * audienceCount (tag 3, sint64). ADAPTER.decode reads tags into a Builder and build() freezes the
 * result, while newBuilder() hands back an editable copy. encode writes the non-null scalars and
 * every listed player, then any unknown fields captured while decoding. encodedSize mirrors encode
 * field for field, so a nested copy gets a correct length prefix.
 */
package com.eldanex.live.protocol.message;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;
import java.io.IOException;
import java.util.List;
import okio.ByteString;

/**
 * Sent by the room server under command 5; RoomServerManager handles it.
 */
public final class AudienceLeaveMessage extends Message<AudienceLeaveMessage, AudienceLeaveMessage.Builder> {
  /**
   * Shared adapter for this type, given to Message by the constructor.
   */
  public static final ProtoAdapter<AudienceLeaveMessage> ADAPTER = new ProtoAdapter_AudienceLeaveMessage();

  public final Long userId;

  public final List<PBPlayer> users;

  public final Long audienceCount;

  public AudienceLeaveMessage(Long userId, List<PBPlayer> users, Long audienceCount,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    // Only the list needs copying; an immutable copy keeps later builder changes out of this
    // message, and Wire's copy rejects a null list.
    this.users = Internal.immutableCopyOf("users", users);
    this.audienceCount = audienceCount;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    // A mutable copy, so changes through the builder do not alter this message.
    builder.users = Internal.copyOf("users", users);
    builder.audienceCount = audienceCount;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AudienceLeaveMessage)) return false;
    AudienceLeaveMessage o = (AudienceLeaveMessage) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(userId, o.userId)
        && Internal.equals(users, o.users)
        && Internal.equals(audienceCount, o.audienceCount);
  }

  @Override
  public int hashCode() {
    // The cached value is computed once; 0 marks not yet computed. Null scalars add 0 and a null
    // list adds 1, each step multiplying by 37 first.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.userId != null ? this.userId.hashCode() : 0);
      result = result * 37 + (this.users != null ? this.users.hashCode() : 1);
      result = result * 37 + (this.audienceCount != null ? this.audienceCount.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (userId != null) builder.append(", userId=").append(userId);
    if (!users.isEmpty()) builder.append(", users=").append(users);
    if (audienceCount != null) builder.append(", audienceCount=").append(audienceCount);
    // Example: userId 7 only gives ", userId=7", and replacing the first two characters yields
    // "SSC000005{userId=7}".
    return builder.replace(0, 2, "SSC000005{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AudienceLeaveMessage, Builder> {
    public Long userId;

    public List<PBPlayer> users = Internal.newMutableList();

    public Long audienceCount;

    public Builder setUserId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder setAudienceCount(Long audienceCount) {
      this.audienceCount = audienceCount;
      return this;
    }

    @Override
    public AudienceLeaveMessage build() {
      return new AudienceLeaveMessage(userId, users, audienceCount, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AudienceLeaveMessage extends ProtoAdapter<AudienceLeaveMessage> {
    ProtoAdapter_AudienceLeaveMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, AudienceLeaveMessage.class);
    }

    @Override
    public int encodedSize(AudienceLeaveMessage value) {
      // Absent scalars contribute nothing, and an empty users list contributes 0 bytes, since each
      // player is written under its own tag.
      return (value.userId != null ? ProtoAdapter.SINT64.encodedSizeWithTag(1, value.userId) : 0)
          + PBPlayer.ADAPTER.asRepeated().encodedSizeWithTag(2, value.users)
          + (value.audienceCount != null ? ProtoAdapter.SINT64.encodedSizeWithTag(3, value.audienceCount) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AudienceLeaveMessage value) throws IOException {
      // A null userId is skipped entirely, so a decoder sees it as absent rather than 0.
      if (value.userId != null) ProtoAdapter.SINT64.encodeWithTag(writer, 1, value.userId);
      PBPlayer.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.users);
      if (value.audienceCount != null) ProtoAdapter.SINT64.encodeWithTag(writer, 3, value.audienceCount);
      // Unknown fields from a previous decode are appended last, preserving them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AudienceLeaveMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A loop ends when nextTag returns -1. Each tag 2 adds one player; if tag 1 or 3 repeats,
      // the last value read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setUserId(ProtoAdapter.SINT64.decode(reader)); break;
          case 2: builder.users.add(PBPlayer.ADAPTER.decode(reader)); break;
          case 3: builder.setAudienceCount(ProtoAdapter.SINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Fields this class does not know are decoded raw by wire type and saved so they can
            // be re-encoded.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be returned here so the reader restores its limit.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
