/*
 * Wraps a single optional PBPlayer and converts it to and from protobuf bytes through Wire. The
 * player is a nested message on field 1, encoded and decoded by PBPlayer's own adapter.
 * Unrecognised fields are kept on decode and written back after the player on encode.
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
 * Sent by the room server under command 25; RoomServerManager handles it.
 */
public final class LevelUpMessage extends Message<LevelUpMessage, LevelUpMessage.Builder> {
  public static final ProtoAdapter<LevelUpMessage> ADAPTER = new ProtoAdapter_LevelUpMessage();

  /**
   * Null means field 1 was absent, and encode then writes nothing for it.
   */
  public final PBPlayer user;

  public LevelUpMessage(PBPlayer user, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user = user;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user = user;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LevelUpMessage)) return false;
    LevelUpMessage o = (LevelUpMessage) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(user, o.user);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The player's own hashCode feeds into this one, and a null player contributes 0.
      result = result * 37 + (this.user != null ? this.user.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user != null) builder.append(", user=").append(user);
    // With user null the builder is empty, so the output is only the prefix and "}".
    return builder.replace(0, 2, "SSC000019{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LevelUpMessage, Builder> {
    public PBPlayer user;

    public Builder setUser(PBPlayer user) {
      this.user = user;
      return this;
    }

    @Override
    public LevelUpMessage build() {
      return new LevelUpMessage(user, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LevelUpMessage extends ProtoAdapter<LevelUpMessage> {
    ProtoAdapter_LevelUpMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, LevelUpMessage.class);
    }

    @Override
    public int encodedSize(LevelUpMessage value) {
      // For a nested message, the size covers the field key, a varint length prefix and the
      // player's encoded bytes. For example, a 20-byte player takes 1 + 1 + 20 = 22 bytes.
      return (value.user != null ? PBPlayer.ADAPTER.encodedSizeWithTag(1, value.user) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LevelUpMessage value) throws IOException {
      // The player is written before the unknown fields, and the size above must follow the same
      // null rule.
      if (value.user != null) PBPlayer.ADAPTER.encodeWithTag(writer, 1, value.user);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LevelUpMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If field 1 repeats, the later player replaces the earlier one outright; the two are
          // not merged.
          case 1: builder.setUser(PBPlayer.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are stored with their wire encoding so they can be re-encoded
            // unchanged.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Returning the token closes this message's bounds before build runs.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
