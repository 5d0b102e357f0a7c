/*
 * Carries one PBPlayer under tag 1 in an immutable protobuf message, built with PlayerLeaveBuilder
 * and converted to and from bytes by the Wire ADAPTER. The decoder reads tags into a builder until
 * the message ends, then builds. Tags it does not recognise are kept as unknown fields, written
 * out again after the player and included in equals and hashCode.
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
 * SSC000049
 */
public final class PlayerLeave extends Message<PlayerLeave, PlayerLeave.PlayerLeaveBuilder> {

    public final PBPlayer player;

    public PlayerLeave(PBPlayer player, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.player = player;
    }

    @Override
    public PlayerLeaveBuilder newBuilder() {
        PlayerLeaveBuilder builder = new PlayerLeaveBuilder();
        // The builder shares this message's PBPlayer reference rather than a copy.
        builder.player = player;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerLeave)) return false;
        PlayerLeave o = (PlayerLeave) other;
        // Equality also needs matching unknown fields, not just an equal player.
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(player, o.player);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is stored in the inherited field after the first call; zero stands for "not
        // computed", so a hash of exactly zero is recomputed every time.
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
        // Replacing the leading ", " with the label yields "SSC000049{player=...}", or
        // "SSC000049{}" when no player is set.
        return builder.replace(0, 2, "SSC000049{").append('}').toString();
    }

    public static final class PlayerLeaveBuilder extends Message.Builder<PlayerLeave,
            PlayerLeaveBuilder> {

        public PBPlayer player;

        public PlayerLeaveBuilder() {
        }

        public PlayerLeaveBuilder setPlayer(PBPlayer player) {
            this.player = player;
            return this;
        }

        @Override
        public PlayerLeave build() {
            return new PlayerLeave(player, buildUnknownFields());
        }
    }

    private static final class PlayerLeaveAdapter extends com.squareup.wire.ProtoAdapter<PlayerLeave> {
        PlayerLeaveAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayerLeave.class);
        }

        @Override
        public int encodedSize(PlayerLeave value) {
            // This must equal the byte count encode produces: a one-byte tag, the length varint
            // and the player's bytes, or zero for a null player.
            return (value.player != null ? PBPlayer.ADAPTER.encodedSizeWithTag(1, value.player) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PlayerLeave value) throws IOException {
            if (value.player != null) PBPlayer.ADAPTER.encodeWithTag(writer, 1, value.player);
            // Unknown fields are appended raw after the known field.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PlayerLeave decode(ProtoReader reader) throws IOException {
            PlayerLeaveBuilder builder = new PlayerLeaveBuilder();
            // The token from beginMessage must be given back to endMessage once nextTag signals
            // the end with -1.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // If tag 1 occurs twice, the second player overwrites the first.
                        builder.setPlayer(PBPlayer.ADAPTER.decode(reader));
                        break;
                    default: {
                        // Tags other than 1 are read by their wire encoding and stored, not
                        // discarded.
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

    public static final ProtoAdapter<PlayerLeave> ADAPTER = new PlayerLeaveAdapter();
}
