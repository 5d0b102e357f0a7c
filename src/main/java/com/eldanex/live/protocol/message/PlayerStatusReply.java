/*
 * Immutable protobuf message for a status reply that pairs an optional boolean isStart (tag 1)
 * with an optional nested PBPlayer (tag 2). The Builder gathers both, and build() wraps them with
 * any unknown fields without checking for nulls. The private adapter encodes only non-null fields,
 * writing the player as a nested message through PBPlayer.ADAPTER. Its decode reads tags into a
 * Builder, then calls build().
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

public final class PlayerStatusReply extends Message<PlayerStatusReply, PlayerStatusReply.Builder> {
    public static final ProtoAdapter<PlayerStatusReply> ADAPTER = new ProtoAdapter_PlayerStatusReply();

    /**
     * Not applied by build or decode; an absent tag 1 leaves isStart null, which is distinct from
     * false.
     */
    public static final Boolean DEFAULT_ISSTART = false;

    public final Boolean isStart;

    /**
     * Serialized as a length-delimited submessage via PBPlayer.ADAPTER; null when tag 2 was
     * absent.
     */
    public final PBPlayer player;

    public PlayerStatusReply(Boolean isStart, PBPlayer player, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.isStart = isStart;
        this.player = player;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.isStart = isStart;
        // Assigns the same PBPlayer reference rather than a copy, so the builder and this message
        // share one player object.
        builder.player = player;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerStatusReply)) return false;
        PlayerStatusReply o = (PlayerStatusReply) other;
        // Player comparison delegates to PBPlayer's own equals.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(isStart, o.isStart)
                && Internal.equals(player, o.player);
    }

    @Override
    public int hashCode() {
        // cached in Message.hashCode; 0 means not computed yet
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null field contributes 0, so a reply with neither field set hashes to the
            // unknown-field hash alone.
            result = result * 37 + (isStart != null ? isStart.hashCode() : 0);
            result = result * 37 + (player != null ? player.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (isStart != null) builder.append(", isStart=").append(isStart);
        if (player != null) builder.append(", player=").append(player);
        // Null fields are omitted; with isStart true and no player the text is
        // "SSC000036{isStart=true}".
        return builder.replace(0, 2, "SSC000036{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PlayerStatusReply, Builder> {
        public Boolean isStart;

        public PBPlayer player;

        public Builder() {
        }

        public Builder setIsStart(Boolean isStart) {
            this.isStart = isStart;
            return this;
        }

        public Builder setPlayer(PBPlayer player) {
            this.player = player;
            return this;
        }

        @Override
        public PlayerStatusReply build() {
            return new PlayerStatusReply(isStart, player, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PlayerStatusReply extends ProtoAdapter<PlayerStatusReply> {
        ProtoAdapter_PlayerStatusReply() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayerStatusReply.class);
        }

        @Override
        public int encodedSize(PlayerStatusReply value) {
            // Only null is skipped, so false is still written; a set flag always costs 2 bytes,
            // tag 8 plus a 0 or 1 byte.
            return (value.isStart != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.isStart) : 0)
                    + (value.player != null ? PBPlayer.ADAPTER.encodedSizeWithTag(2, value.player) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PlayerStatusReply value) throws IOException {
            if (value.isStart != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isStart);
            // The nested player is written with its own length prefix, computed by
            // PBPlayer.ADAPTER, under tag 2.
            if (value.player != null) PBPlayer.ADAPTER.encodeWithTag(writer, 2, value.player);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PlayerStatusReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A later tag 1 overwrites an earlier one.
                        builder.setIsStart(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 2:
                        // A repeated tag 2 replaces the previous player wholesale rather than
                        // merging their fields.
                        builder.setPlayer(PBPlayer.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Unknown tags are decoded by wire type and kept, so encode reproduces
                        // them.
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            // No field is required, so an empty stream decodes to a reply with both fields null.
            return builder.build();
        }
    }
}
