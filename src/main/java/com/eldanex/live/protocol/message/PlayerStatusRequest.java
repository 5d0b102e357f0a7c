/*
 * Immutable protobuf message for a status request with an optional boolean isStart (tag 1) and an
 * optional nested PBPlayer (tag 2). Values pass from the Builder through build() into final
 * fields, and newBuilder() copies them back for edits. The private adapter skips null fields on
 * encode and rebuilds the message tag by tag on decode. Its wire layout matches PlayerStatusReply,
 * yet equals checks instanceof PlayerStatusRequest, so a request never equals a reply with
 * identical fields.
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

public final class PlayerStatusRequest extends Message<PlayerStatusRequest, PlayerStatusRequest.Builder> {
    public static final ProtoAdapter<PlayerStatusRequest> ADAPTER = new ProtoAdapter_PlayerStatusRequest();

    /**
     * Unused by build and decode; a missing tag 1 stays null rather than becoming false.
     */
    public static final Boolean DEFAULT_ISSTART = false;

    public final Boolean isStart;

    /**
     * Written as a nested length-delimited message through PBPlayer.ADAPTER; null means no player
     * was sent.
     */
    public final PBPlayer player;

    public PlayerStatusRequest(Boolean isStart, PBPlayer player, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.isStart = isStart;
        this.player = player;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.isStart = isStart;
        // Copies the reference, so the player object is shared between this message and the new
        // builder.
        builder.player = player;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerStatusRequest)) return false;
        PlayerStatusRequest o = (PlayerStatusRequest) other;
        // Unknown fields count toward equality along with both known fields.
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
            // Null fields add 0 to the hash, in the same order equals compares them.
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
        // Each present field is prefixed with ", ", and the first prefix is replaced by the label
        // and brace; with no fields the result is the label plus "{}".
        return builder.replace(0, 2, "SSC000035{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PlayerStatusRequest, Builder> {
        public Boolean isStart;

        public PBPlayer player;

        /**
         * Both fields start null, and build() accepts that, since no field is required.
         */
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
        public PlayerStatusRequest build() {
            return new PlayerStatusRequest(isStart, player, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PlayerStatusRequest extends ProtoAdapter<PlayerStatusRequest> {
        ProtoAdapter_PlayerStatusRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayerStatusRequest.class);
        }

        @Override
        public int encodedSize(PlayerStatusRequest value) {
            // A set isStart adds 2 bytes whether true or false; a present player adds its tag,
            // length prefix and body size.
            return (value.isStart != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.isStart) : 0)
                    + (value.player != null ? PBPlayer.ADAPTER.encodedSizeWithTag(2, value.player) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PlayerStatusRequest value) throws IOException {
            if (value.isStart != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isStart);
            // The player is written after the flag, matching the order encodedSize counts, and
            // unknown bytes follow both.
            if (value.player != null) PBPlayer.ADAPTER.encodeWithTag(writer, 2, value.player);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public com.eldanex.live.protocol.message.PlayerStatusRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Tags may come in any order; the loop ends when nextTag reports the end of this
            // message's bounds.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setIsStart(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 2:
                        // A second tag 2 replaces the earlier player rather than merging into it.
                        builder.setPlayer(PBPlayer.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Unrecognised tags are preserved on the builder and written again on
                        // encode.
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            // Returns a request even when neither field was present, with both fields then null.
            return builder.build();
        }
    }
}
