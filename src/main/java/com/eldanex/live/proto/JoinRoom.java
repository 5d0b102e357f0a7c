/*
 * Protobuf message for joining a live room, carrying user id, room id, an optional token, a
 * reconnect flag and a name as Wire fields 1 to 5. Decoding reads tags into a JoinRoomBuilder,
 * whose build() rejects the result unless uid, roomId, reconnect and name are all set. Every
 * instance made through the builder therefore has those four non-null, while token may be null.
 * newBuilder copies the fields back out for modified copies. Encoding writes the known fields in
 * tag order, followed by any unknown fields kept from decoding.
 */
package com.eldanex.live.proto;

import java.io.IOException;

/**
 * 加入直播间
 */

public final class JoinRoom extends com.squareup.wire.Message<JoinRoom, JoinRoom.JoinRoomBuilder> {
    public static final com.squareup.wire.ProtoAdapter<JoinRoom> ADAPTER = new JoinRoomAdapter();
    public static final Long DEFAULT_UID = 0L;
    public static final Long DEFAULT_ROOM_ID = 0L;
    public static final Boolean DEFAULT_RECONNECT = false;

    /**
     * 用户ID
     */
    public final Long uid;

    /**
     * 房间ID
     */
    public final Long roomId;

    /**
     * 验证用户身份
     */
    public final String token;

    /**
     * 是否重新连接
     */
    public final Boolean reconnect;

    /**
     * 设置连接用户名
     */
    public final String name;

    /**
     * Performs no null checks; the required-field check lives only in JoinRoomBuilder.build(), so
     * direct construction can produce nulls in required fields.
     */
    public JoinRoom(Long uid, Long roomId, String token, Boolean reconnect, String name, okio.ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.roomId = roomId;
        this.token = token;
        this.reconnect = reconnect;
        this.name = name;
    }

    @Override
    public JoinRoomBuilder newBuilder() {
        JoinRoomBuilder builder = new JoinRoomBuilder();
        builder.uid = uid;
        builder.roomId = roomId;
        builder.token = token;
        builder.reconnect = reconnect;
        builder.name = name;
        // Unknown fields are copied too, so re-encoding a rebuilt message keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof JoinRoom)) return false;
        JoinRoom o = (JoinRoom) other;
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different extra bytes are unequal.
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(uid, o.uid)
                && com.squareup.wire.internal.Internal.equals(roomId, o.roomId)
                && com.squareup.wire.internal.Internal.equals(token, o.token)
                && com.squareup.wire.internal.Internal.equals(reconnect, o.reconnect)
                && com.squareup.wire.internal.Internal.equals(name, o.name);
    }

    @Override public int hashCode() {
        // The inherited hashCode field caches the result. A computed value of 0 looks the same as
        // "not yet computed", so in that case the hash is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field is folded in with multiplier 37, and a null field counts as 0.
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (roomId != null ? roomId.hashCode() : 0);
            result = result * 37 + (token != null ? token.hashCode() : 0);
            result = result * 37 + (reconnect != null ? reconnect.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uid != null) builder.append(", uid=").append(uid);
        if (roomId != null) builder.append(", roomId=").append(roomId);
        if (token != null) builder.append(", token=").append(token);
        if (reconnect != null) builder.append(", reconnect=").append(reconnect);
        if (name != null) builder.append(", name=").append(name);
        // Every appended piece starts with ", ", so replacing the first two characters with the
        // prefix strips the leading separator. With only uid 5 and roomId 9 set, the result is
        // "SCS000001{uid=5, roomId=9}".
        return builder.replace(0, 2, "SCS000001{").append('}').toString();
    }

    private static final class JoinRoomAdapter extends com.squareup.wire.ProtoAdapter<JoinRoom> {
        JoinRoomAdapter() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, JoinRoom.class);
        }

        @Override public int encodedSize(JoinRoom value) {
            // Only token is guarded for null here and in encode, matching build(), which lets
            // token alone be absent.
            return com.squareup.wire.ProtoAdapter.INT64.encodedSizeWithTag(1, value.uid)
                    + com.squareup.wire.ProtoAdapter.INT64.encodedSizeWithTag(2, value.roomId)
                    + (value.token != null ? com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(3, value.token) : 0)
                    + com.squareup.wire.ProtoAdapter.BOOL.encodedSizeWithTag(4, value.reconnect)
                    + com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(5, value.name)
                    + value.unknownFields().size();
        }

        @Override public void encode(com.squareup.wire.ProtoWriter writer, JoinRoom value) throws IOException {
            com.squareup.wire.ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid);
            com.squareup.wire.ProtoAdapter.INT64.encodeWithTag(writer, 2, value.roomId);
            if (value.token != null) com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 3, value.token);
            com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.reconnect);
            com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 5, value.name);
            // Unknown fields are written last, after the known tags, so fields read from the wire
            // but not recognized here are passed on.
            writer.writeBytes(value.unknownFields());
        }

        @Override public JoinRoom decode(com.squareup.wire.ProtoReader reader) throws IOException {
            JoinRoomBuilder builder = new JoinRoomBuilder();
            // The value from beginMessage marks this message's extent and must be handed back to
            // endMessage once the tag loop ends.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value, so the last occurrence wins.
                    case 1: builder.setUid(com.squareup.wire.ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.setRoomId(com.squareup.wire.ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.setToken(com.squareup.wire.ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.setReconnect(com.squareup.wire.ProtoAdapter.BOOL.decode(reader)); break;
                    case 5: builder.setName(com.squareup.wire.ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Tags other than 1 to 5 are kept as unknown fields under their own tag
                        // and encoding rather than dropped.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            // build() throws if uid, roomId, reconnect or name never appeared in the input, so
            // decoding fails rather than yielding a partial message.
            return builder.build();
        }
    }

    public static final class JoinRoomBuilder extends com.squareup.wire.Message.Builder<JoinRoom, JoinRoomBuilder> {
        /**
         * Public mutable fields, filled by the setters or directly by newBuilder; each stays null
         * until set.
         */
        public Long uid;
        public Long roomId;
        public String token;
        public Boolean reconnect;
        public String name;

        /**
         * 用户ID
         */
        public JoinRoomBuilder setUid(Long uid) {
            this.uid = uid;
            return this;
        }

        /**
         * 房间ID
         */
        public JoinRoomBuilder setRoomId(Long roomId) {
            this.roomId = roomId;
            return this;
        }

        /**
         * 验证用户身份
         */
        public JoinRoomBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        /**
         * 是否是重新连接
         */
        public JoinRoomBuilder setReconnect(Boolean reconnect) {
            this.reconnect = reconnect;
            return this;
        }

        /**
         * 设置连接用户名
         */
        public JoinRoomBuilder setName(String name) {
            this.name = name;
            return this;
        }

        @Override public JoinRoom build() {
            if (uid == null
                    || roomId == null
                    || reconnect == null
                    || name == null) {
                // The error is built from value/name pairs so it can report which of the four
                // required fields were null.
                throw com.squareup.wire.internal.Internal.missingRequiredFields(
                        uid, "uid",
                        roomId, "roomId",
                        reconnect, "reconnect",
                        name, "name");
            }
            return new JoinRoom(uid, roomId, token, reconnect, name, buildUnknownFields());
        }
    }
}
