/*
 * Immutable protobuf message that carries an ordered list of PBPlayer messages as repeated field
 * 1. The Builder starts with an empty mutable list that callers or decode append to. The
 * constructor freezes it into an immutable copy, and newBuilder hands back a fresh mutable copy.
 * The adapter writes each player as its own tag-1 record and, on decode, appends one player per
 * tag-1 record in stream order.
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

public final class PlayerListMessage extends Message<PlayerListMessage, PlayerListMessage.Builder> {
    public static final ProtoAdapter<PlayerListMessage> ADAPTER = new ProtoAdapter_PlayerListMessage();

    public final List<PBPlayer> players;

    public PlayerListMessage(List<PBPlayer> players, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The immutable copy decouples the message from the builder's list, so later adds to that
        // list do not change a built message.
        this.players = Internal.immutableCopyOf("player", players);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A separate mutable copy, so editing the new builder's list cannot affect this message's
        // list.
        builder.players = Internal.copyOf("players", players);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerListMessage)) return false;
        PlayerListMessage o = (PlayerListMessage) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(players, o.players);
    }

    @Override
    public int hashCode() {
        // cached in Message.hashCode; 0 means not computed yet
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (players != null ? players.hashCode() : 1);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The list's own toString supplies the bracketed, comma-separated player text after the
        // label.
        if (players != null) builder.append(", player=").append(players);
        return builder.replace(0, 2, "SSC000037{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PlayerListMessage, Builder> {
        /**
         * There is no setter; callers add to this list directly, and the constructor initializes
         * it empty so add never meets null.
         */
        public List<PBPlayer> players;

        public Builder() {
            players = Internal.newMutableList();
        }

        @Override
        public PlayerListMessage build() {
            return new PlayerListMessage(players, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PlayerListMessage extends ProtoAdapter<PlayerListMessage> {
        ProtoAdapter_PlayerListMessage() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayerListMessage.class);
        }

        @Override
        public int encodedSize(PlayerListMessage value) {
            // asRepeated sizes every element as a separate tag-1 record; an empty list contributes
            // 0 bytes.
            return PBPlayer.ADAPTER.asRepeated().encodedSizeWithTag(1, value.players)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PlayerListMessage value) throws IOException {
            // Each player becomes one tag-1 record in list order, so three players produce three
            // consecutive records.
            if (value.players != null) PBPlayer.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.players);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PlayerListMessage decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // Every tag-1 occurrence appends one decoded player, so records scattered
                        // among other tags still end up in wire order.
                        builder.players.add(PBPlayer.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Unrecognised tags are kept and written back after the players when the
                        // list is re-encoded.
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }
}
