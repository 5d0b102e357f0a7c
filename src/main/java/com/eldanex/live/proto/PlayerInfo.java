/*
 * Protobuf message describing a player, with an id, a name and a head-image URL, all optional, as
 * Wire fields 1 to 3. The adapter skips null fields when sizing and encoding. Decoding fills a
 * PlayerInfoBuilder whose build() never rejects input, so any subset of the fields round-trips.
 * The id is stored in playerId, but the constructor parameter and toString both label it id.
 */
package com.eldanex.live.proto;

import java.io.IOException;

public final class PlayerInfo extends com.squareup.wire.Message<PlayerInfo, PlayerInfo.PlayerInfoBuilder> {
    public static final com.squareup.wire.ProtoAdapter<PlayerInfo> ADAPTER = new PlayerInfoAdapter();
    public static final Long DEFAULT_ID = 0L;

    /**
     * 用户Id
     */
    public final Long playerId;

    /**
     * 用户名字
     */
    public final String name;

    /**
     * 头像URl地址
     */
    public final String headImg;

    /**
     * The first argument becomes playerId. No checks are made, so any field may be null.
     */
    public PlayerInfo(Long id, String name, String headImg, okio.ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.playerId = id;
        this.name = name;
        this.headImg = headImg;
    }

    @Override
    public PlayerInfoBuilder newBuilder() {
        PlayerInfoBuilder builder = new PlayerInfoBuilder();
        builder.playerId = playerId;
        builder.name = name;
        builder.headImg = headImg;
        // Unknown fields are copied too, so a rebuilt message re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerInfo)) return false;
        PlayerInfo o = (PlayerInfo) other;
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(playerId, o.playerId)
                && com.squareup.wire.internal.Internal.equals(name, o.name)
                && com.squareup.wire.internal.Internal.equals(headImg, o.headImg);
    }

    @Override public int hashCode() {
        // The result is cached in the inherited hashCode field; a hash that works out to 0 is
        // recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (playerId != null ? playerId.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (headImg != null ? headImg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override public String toString() {
        StringBuilder builder = new StringBuilder();
        // Printed under the label id rather than playerId. For example, id 7 and name "a" give
        // "PBPlayer{id=7, name=a}".
        if (playerId != null) builder.append(", id=").append(playerId);
        if (name != null) builder.append(", name=").append(name);
        if (headImg != null) builder.append(", headImg=").append(headImg);
        return builder.replace(0, 2, "PBPlayer{").append('}').toString();
    }

    private static final class PlayerInfoAdapter extends com.squareup.wire.ProtoAdapter<PlayerInfo> {
        PlayerInfoAdapter() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, PlayerInfo.class);
        }

        @Override public int encodedSize(PlayerInfo value) {
            // SINT64 is protobuf's zigzag varint, so small negative ids take as few bytes as small
            // positive ones. For example, -1 zigzags to 1 and needs one byte plus the one-byte
            // tag, two in all.
            return (value.playerId != null ? com.squareup.wire.ProtoAdapter.SINT64.encodedSizeWithTag(1, value.playerId) : 0)
                    + (value.name != null ? com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
                    + (value.headImg != null ? com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(3, value.headImg) : 0)
                    + value.unknownFields().size();
        }

        @Override public void encode(com.squareup.wire.ProtoWriter writer, PlayerInfo value) throws IOException {
            // A null field is skipped entirely, which is how absence shows on the wire.
            // encodedSize applies the same guards, so the two always agree.
            if (value.playerId != null) com.squareup.wire.ProtoAdapter.SINT64.encodeWithTag(writer, 1, value.playerId);
            if (value.name != null) com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
            if (value.headImg != null) com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 3, value.headImg);
            writer.writeBytes(value.unknownFields());
        }

        @Override public PlayerInfo decode(com.squareup.wire.ProtoReader reader) throws IOException {
            PlayerInfoBuilder builder = new PlayerInfoBuilder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Must read SINT64 to match encode; plain INT64 would misread the zigzag form.
                    // A repeated tag overwrites the earlier value.
                    case 1: builder.setPlayerId(com.squareup.wire.ProtoAdapter.SINT64.decode(reader)); break;
                    case 2: builder.setName(com.squareup.wire.ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.setHeadImg(com.squareup.wire.ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Tags other than 1 to 3 are kept as unknown fields so they survive
                        // re-encoding.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }

    public static final class PlayerInfoBuilder extends com.squareup.wire.Message.Builder<PlayerInfo, PlayerInfoBuilder> {
        public Long playerId;
        public String name;
        public String headImg;

        /**
         * 用户Id
         */
        public PlayerInfoBuilder setPlayerId(Long id) {
            this.playerId = id;
            return this;
        }

        /**
         * 用户名字
         */
        public PlayerInfoBuilder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * 头像URl地址
         */
        public PlayerInfoBuilder setHeadImg(String headImg) {
            this.headImg = headImg;
            return this;
        }

        @Override public PlayerInfo build() {
            // No required fields, so any combination of set and unset values builds.
            return new PlayerInfo(playerId, name, headImg, buildUnknownFields());
        }
    }
}
