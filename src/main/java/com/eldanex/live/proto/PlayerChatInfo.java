/*
 * Pairs an optional player record with an optional chat record and moves the pair between object
 * form and protobuf wire bytes. Each nested part is encoded and decoded by its own type's ADAPTER
 * under tag 1 and tag 2, so this class only orders and frames them. decode fills a Builder tag by
 * tag and build makes the immutable message, and unknown tags are carried through unchanged.
 */
package com.eldanex.live.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;
import java.io.IOException;
import okio.ByteString;

public final class PlayerChatInfo extends Message<PlayerChatInfo, PlayerChatInfo.Builder> {
  public static final ProtoAdapter<PlayerChatInfo> ADAPTER = new PlayerChatInfoAdapter();

  /**
   * Null when tag 1 was not sent; encode and encodedSize then skip it.
   */
  public final PlayerInfo player;

  public final ChatMessage chat;

  public PlayerChatInfo(PlayerInfo player, ChatMessage chat, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.player = player;
    this.chat = chat;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.player = player;
    builder.chat = chat;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PlayerChatInfo)) return false;
    PlayerChatInfo o = (PlayerChatInfo) other;
    // Equality goes down into the nested messages' own equals, together with the unknown bytes of
    // this message.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(player, o.player)
        && Internal.equals(chat, o.chat);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The nested hash codes come from the nested messages, so this cached hash is only as stable
      // as theirs.
      result = result * 37 + (player != null ? player.hashCode() : 0);
      result = result * 37 + (chat != null ? chat.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (player != null) builder.append(", player=").append(player);
    if (chat != null) builder.append(", chat=").append(chat);
    // Nested records print through their own toString, for example "player=..., chat=...}" with
    // the leading separator removed.
    return builder.replace(0, 2, "").append('}').toString();
  }

  private static final class PlayerChatInfoAdapter extends ProtoAdapter<PlayerChatInfo> {
    PlayerChatInfoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PlayerChatInfo.class);
    }

    @Override
    public int encodedSize(PlayerChatInfo value) {
      // encodedSizeWithTag on a nested adapter counts the tag, the length prefix and the nested
      // body, which is what encode writes for each present part.
      return (value.player != null ? PlayerInfo.ADAPTER.encodedSizeWithTag(1, value.player) : 0)
          + (value.chat != null ? ChatMessage.ADAPTER.encodedSizeWithTag(2, value.chat) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PlayerChatInfo value) throws IOException {
      if (value.player != null) PlayerInfo.ADAPTER.encodeWithTag(writer, 1, value.player);
      // The order is tag 1, then tag 2, then the unknown bytes; decode accepts the tags in any
      // order, but size and write stay consistent with each other.
      if (value.chat != null) ChatMessage.ADAPTER.encodeWithTag(writer, 2, value.chat);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PlayerChatInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // The nested adapter reads exactly the length-delimited span of this field. A second tag
          // 1 replaces the first player instead of merging into it.
          case 1: builder.player(PlayerInfo.ADAPTER.decode(reader)); break;
          case 2: builder.chat(ChatMessage.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Tags other than 1 and 2 are kept raw with their wire encoding, so passing a message
            // through this class does not drop them.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<PlayerChatInfo, Builder> {
    public PlayerInfo player;

    public ChatMessage chat;

    public Builder player(PlayerInfo player) {
      this.player = player;
      return this;
    }

    public Builder chat(ChatMessage chat) {
      this.chat = chat;
      return this;
    }

    @Override
    public PlayerChatInfo build() {
      // Neither part is required, so build succeeds with both null and yields a message that
      // encodes to just its unknown bytes.
      return new PlayerChatInfo(player, chat, buildUnknownFields());
    }
  }
}
