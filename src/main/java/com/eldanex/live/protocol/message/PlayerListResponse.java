/*
 * Wraps a single repeated list of players as an immutable protobuf message and converts it to and
 * from bytes with the Wire library. PlayerListBuilder collects the players, and build copies them
 * into an immutable list; newBuilder hands back a mutable copy for edits. The nested adapter
 * writes each player under tag 1 and then any unknown fields. Its decode loop appends one player
 * per tag-1 record until the message ends.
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

public final class PlayerListResponse extends Message<PlayerListResponse, PlayerListResponse.PlayerListBuilder> {
    public static final ProtoAdapter<PlayerListResponse> ADAPTER = new PlayerListAdapter();
    public final List<PBPlayer> player;

    public PlayerListResponse(List<PBPlayer> player2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Immutable copy, so later changes to the builder's list cannot alter this message.
        this.player = Internal.immutableCopyOf("player", player2);
    }

    @Override
    public PlayerListBuilder newBuilder() {
        PlayerListBuilder builder = new PlayerListBuilder();
        builder.player = Internal.copyOf("player", player);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof PlayerListResponse) {
            PlayerListResponse o = (PlayerListResponse) other;
            // Unknown fields take part in equality alongside the player list.
            if (Internal.equals(unknownFields(), o.unknownFields()) && Internal.equals(this.player, o.player)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A cached 0 doubles as "not yet computed", so a true hash of 0 is recomputed each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // A null list adds 1; an empty list also hashes to 1 under the List contract, so both fold
        // in the same way.
        int result2 = ((unknownFields().hashCode() * 37) + (this.player != null ? this.player.hashCode() : 1));
        this.hashCode = result2;
        return result2;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.player != null) {
            builder.append(", player=").append(this.player);
        }
        // The player entry's leading ", " is overwritten by the prefix, so an empty list prints as
        // the prefix followed by "player=[]}".
        return builder.replace(0, 2, "SSC000039{").append('}').toString();
    }

    private static final class PlayerListAdapter extends ProtoAdapter<PlayerListResponse> {
        PlayerListAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayerListResponse.class);
        }

        @Override
        public int encodedSize(PlayerListResponse value) {
            // Sums one tagged, length-delimited record per player; an empty list adds 0 bytes,
            // leaving just the unknown fields.
            return value.unknownFields().size() + PBPlayer.ADAPTER.asRepeated().encodedSizeWithTag(1, value.player);
        }

        @Override
        public void encode(ProtoWriter writer, PlayerListResponse value) throws IOException {
            if (value.player != null) {
                PBPlayer.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.player);
            }
            // Unknown fields are appended after the players, so they survive a decode and
            // re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PlayerListResponse decode(ProtoReader reader) throws IOException {
            PlayerListBuilder builder = new PlayerListBuilder();
            // beginMessage and endMessage must pair with the same token to bound this message.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        builder.player.add(PBPlayer.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Tags other than 1 are kept raw with their wire encoding instead of being
                        // discarded.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }
    }

    public static final class PlayerListBuilder extends Message.Builder<PlayerListResponse, PlayerListBuilder> {
        /**
         * Starts as an empty mutable list so decode can append without a null check.
         */
        public List<PBPlayer> player = Internal.newMutableList();

        @Override
        public PlayerListResponse build() {
            return new PlayerListResponse(this.player, buildUnknownFields());
        }
    }
}
