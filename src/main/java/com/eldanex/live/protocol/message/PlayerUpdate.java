/*
 * Packs one PBPlayer under tag 1 into an immutable protobuf message, assembled by
 * PlayerUpdateBuilder and moved to and from bytes by the Wire ADAPTER. To decode, tags are read
 * into a builder until the message ends, and build runs last. Other tags are held as unknown
 * fields, re-emitted after the player on encode and compared by equals and hashCode.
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
 * SSC000047
 */
public final class PlayerUpdate extends Message<PlayerUpdate, PlayerUpdate.PlayerUpdateBuilder> {

    public final PBPlayer player;

    public PlayerUpdate(PBPlayer player, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.player = player;
    }

    @Override
    public PlayerUpdateBuilder newBuilder() {
        PlayerUpdateBuilder builder = new PlayerUpdateBuilder();
        // The same PBPlayer instance is handed to the builder; nothing is copied.
        builder.player = player;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerUpdate)) return false;
        PlayerUpdate o = (PlayerUpdate) other;
        // Unknown fields are part of equality, so differing unrecognised tags make two messages
        // unequal.
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(player, o.player);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Computes the hash once and keeps it in the inherited field; zero means "not yet", so a
        // hash that really is zero is recomputed on each call.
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
        // The leading ", " gives way to the label, so a set player prints as
        // "SSC000047{player=...}" and none as "SSC000047{}".
        return builder.replace(0, 2, "SSC000047{").append('}').toString();
    }

    public static final class PlayerUpdateBuilder
            extends Message.Builder<PlayerUpdate, PlayerUpdateBuilder> {

        public PBPlayer player;

        public PlayerUpdateBuilder() {
        }

        public PlayerUpdateBuilder setPlayer(PBPlayer player) {
            this.player = player;
            return this;
        }

        @Override
        public PlayerUpdate build() {
            return new PlayerUpdate(player, buildUnknownFields());
        }
    }

    private static final class PlayerUpdateAdapter extends com.squareup.wire.ProtoAdapter<PlayerUpdate> {
        PlayerUpdateAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayerUpdate.class);
        }

        @Override
        public int encodedSize(PlayerUpdate value) {
            // This has to agree with encode: a present player adds a one-byte tag, a varint length
            // and its own bytes, while null adds zero.
            return (value.player != null ? PBPlayer.ADAPTER.encodedSizeWithTag(1, value.player) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PlayerUpdate value) throws IOException {
            if (value.player != null) PBPlayer.ADAPTER.encodeWithTag(writer, 1, value.player);
            // The stored unknown bytes are written unchanged after tag 1.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PlayerUpdate decode(ProtoReader reader) throws IOException {
            PlayerUpdateBuilder builder = new PlayerUpdateBuilder();
            // beginMessage and endMessage must be paired through this token, and nextTag returns
            // -1 when the message's bytes are used up.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // A later tag 1 replaces any player already set; the two are not merged.
                        builder.setPlayer(PBPlayer.ADAPTER.decode(reader));
                        break;
                    default: {
                        // Any unrecognised tag is decoded by wire type only and kept for
                        // re-encoding.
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

    public static final ProtoAdapter<PlayerUpdate> ADAPTER = new PlayerUpdateAdapter();
}
