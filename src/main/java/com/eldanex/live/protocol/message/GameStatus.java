/*
 * Holds an immutable protobuf message with a signed integer game status (tag 1, sint32) and a list
 * of PBPlayer entries (tag 2, repeated), encoded and decoded with the Wire library. Values are
 * made through GameStatusBuilder and turned to or from bytes by the shared ADAPTER, whose decoder
 * fills a builder tag by tag and calls build at the end. Tags other than 1 and 2 are kept as
 * unknown fields, written back on encode and counted in equals and hashCode.
 */
package com.eldanex.live.protocol.message;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;
import java.util.List;
import okio.ByteString;

/**
 * SSC000046
 */
public final class GameStatus extends Message<GameStatus, GameStatus.GameStatusBuilder> {

    public final Integer gameStatus;

    /**
     * 玩家列表
     */
    public final List<PBPlayer> player;

    public GameStatus(Integer gameStatus, List<PBPlayer> player, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gameStatus = gameStatus;
        // The list is copied into an immutable one, so later changes to the builder's list do not
        // reach this message.
        this.player = com.squareup.wire.internal.Internal.immutableCopyOf("player", player);
    }

    @Override
    public GameStatusBuilder newBuilder() {
        GameStatusBuilder builder = new GameStatusBuilder();
        builder.gameStatus = gameStatus;
        // The builder gets its own mutable copy, so adding players to it leaves this message
        // unchanged.
        builder.player = com.squareup.wire.internal.Internal.copyOf("player", player);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GameStatus)) return false;
        GameStatus o = (GameStatus) other;
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(gameStatus, o.gameStatus)
                && com.squareup.wire.internal.Internal.equals(player, o.player);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached in the inherited field, where zero means not yet computed, so a hash
        // that truly works out to zero is recomputed on every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (gameStatus != null ? gameStatus.hashCode() : 0);
            result = result * 37 + (player != null ? player.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gameStatus != null) builder.append(", gameStatus=").append(gameStatus);
        if (player != null) builder.append(", player=").append(player);
        // Each part starts with ", ", and replacing the first two characters swaps that separator
        // for the label: gameStatus 3 with no players gives "SSC000046{gameStatus=3, player=[]}".
        return builder.replace(0, 2, "SSC000046{").append('}').toString();
    }

    public static final class GameStatusBuilder
            extends Message.Builder<GameStatus, GameStatusBuilder> {

        public Integer gameStatus;

        public List<PBPlayer> player;

        public GameStatusBuilder() {
            // Starts with an empty mutable list because decode appends each player straight into
            // it.
            player = com.squareup.wire.internal.Internal.newMutableList();
        }

        public GameStatusBuilder setGameStatus(Integer gameStatus) {
            this.gameStatus = gameStatus;
            return this;
        }

        @Override
        public GameStatus build() {
            return new GameStatus(gameStatus, player, buildUnknownFields());
        }
    }

    private static final class GameStatusAdapter extends com.squareup.wire.ProtoAdapter<GameStatus> {
        GameStatusAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, GameStatus.class);
        }

        @Override
        public int encodedSize(GameStatus value) {
            // This must match what encode writes. Sint32 uses zigzag varints: status 1 becomes 2
            // and -1 becomes 1, and each takes 2 bytes with its one-byte tag.
            return (value.gameStatus != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.gameStatus) : 0)
                    + PBPlayer.ADAPTER.asRepeated().encodedSizeWithTag(2, value.player)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GameStatus value) throws IOException {
            if (value.gameStatus != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.gameStatus);
            if (value.player != null) PBPlayer.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.player);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GameStatus decode(ProtoReader reader) throws IOException {
            GameStatusBuilder builder = new GameStatusBuilder();
            // The token from beginMessage goes back to endMessage once nextTag returns -1 at the
            // end of this message.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // If tag 1 appears more than once, the last value read wins.
                        builder.setGameStatus(ProtoAdapter.SINT32.decode(reader));
                        break;
                    case 2:
                        // Each tag 2 entry is one player, appended in the order it arrives.
                        builder.player.add(PBPlayer.ADAPTER.decode(reader));
                        break;
                    default: {
                        // An unrecognised tag is read by its wire encoding alone and stored, not
                        // dropped.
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

    public static final ProtoAdapter<GameStatus> ADAPTER = new GameStatusAdapter();

    public static final Integer DEFAULT_GAME_STATUS = 0;
}
