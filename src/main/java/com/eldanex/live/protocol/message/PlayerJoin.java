/*
 * Wraps a single PBPlayer under tag 1 as an immutable protobuf message, with a builder and a Wire
 * ADAPTER to convert it to and from bytes. Decoding fills a PlayerJoinBuilder tag by tag and
 * builds at the end. Any other tag is kept as an unknown field, written back after the player on
 * encode and compared in equals and hashCode.
 */
package com.eldanex.live.protocol.message;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;
import okio.ByteString;

/**
 * SSC000048
 */
public final class PlayerJoin extends Message<PlayerJoin, PlayerJoin.PlayerJoinBuilder> {

    public final PBPlayer player;

    public PlayerJoin(PBPlayer player, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.player = player;
    }

    @Override
    public PlayerJoinBuilder newBuilder() {
        PlayerJoinBuilder builder = new PlayerJoinBuilder();
        // The builder receives the same PBPlayer reference; no copy is made here.
        builder.player = player;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerJoin)) return false;
        PlayerJoin o = (PlayerJoin) other;
        // Unknown fields count as well, so equal players with different unrecognised tags are not
        // equal.
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(player, o.player);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Caches the hash in the inherited field, where zero means not yet computed, so a real
        // result of zero is worked out again each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (player != null ? player.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (player != null) builder.append(", player=").append(player);
        // The first two characters, the leading ", ", become the label; with no player the buffer
        // is empty and the result is just "SSC000048{}".
        return builder.replace(0, 2, "SSC000048{").append('}').toString();
    }

    public static final class PlayerJoinBuilder extends Message.Builder<PlayerJoin, PlayerJoinBuilder> {

        public PBPlayer player;

        public PlayerJoinBuilder() {
        }

        public PlayerJoinBuilder setPlayer(PBPlayer player) {
            this.player = player;
            return this;
        }

        @Override
        public PlayerJoin build() {
            return new PlayerJoin(player, buildUnknownFields());
        }
    }

    private static final class PlayerJoinAdapter extends com.squareup.wire.ProtoAdapter<PlayerJoin> {
        PlayerJoinAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayerJoin.class);
        }

        @Override
        public int encodedSize(PlayerJoin value) {
            // This must match encode: a present player costs a one-byte tag, a varint length and
            // its own encoded bytes, and a null player adds nothing.
            return (value.player != null ? PBPlayer.ADAPTER.encodedSizeWithTag(1, value.player) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PlayerJoin value) throws IOException {
            if (value.player != null) PBPlayer.ADAPTER.encodeWithTag(writer, 1, value.player);
            // Unknown fields follow the player, as raw bytes in the order they were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PlayerJoin decode(ProtoReader reader) throws IOException {
            PlayerJoinBuilder builder = new PlayerJoinBuilder();
            // The token pairs this beginMessage with the endMessage below; nextTag gives -1 when
            // this message's bytes run out.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // A repeated tag 1 replaces the earlier player instead of merging with it.
                        builder.setPlayer(PBPlayer.ADAPTER.decode(reader));
                        break;
                    default: {
                        // An unknown tag is decoded by wire type only and kept, so it survives a
                        // re-encode.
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

    public static final ProtoAdapter<PlayerJoin> ADAPTER = new PlayerJoinAdapter();
}
