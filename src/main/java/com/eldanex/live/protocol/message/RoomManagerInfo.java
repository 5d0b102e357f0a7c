/*
 * Holds a room id and two id/name pairs as an immutable protobuf message. It uses the same tags
 * and encodings as ManagerOperation for fields 1 to 5, so a ManagerOperation's bytes decode here
 * with its tag 6 kept as an unknown field. Builder.build() accepts the data only when roomId is
 * set, and decode finishes through build(), so decoded bytes face the same check. The Adapter
 * writes roomId as plain INT64 and the other ids as zigzag SINT64, skips null optional fields, and
 * appends unknown bytes. equals and hashCode cover those unknown bytes too.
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

/**
 * 房管数据
 */
public final class RoomManagerInfo extends Message<RoomManagerInfo, RoomManagerInfo.Builder> {
    public static final ProtoAdapter<RoomManagerInfo> ADAPTER = new Adapter();
    /**
     * Zero defaults for the numeric fields. build() does not fill them in, so unset fields stay
     * null.
     */
    public static final Long DEFAULT_ROOMID = Long.valueOf(0);
    public static final Long DEFAULT_MANAGERID = Long.valueOf(0);
    public static final Long DEFAULT_PLAYERID = Long.valueOf(0);
    /**
     * 房间号
     */
    public final Long roomId;
    /**
     * 房管id
     */
    public final Long managerId;
    /**
     * 房管昵称
     */
    public final String managerName;
    /**
     * Tag 4 as zigzag SINT64. Null leaves it out of the bytes, hash and toString.
     */
    public final Long playerId;
    /**
     * Tag 5 as a length-prefixed UTF-8 STRING. Null leaves it out.
     */
    public final String playerName;

    /**
     * Shared by callers and decode. Setters chain and overwrite, so the last value set for a field
     * is the one built.
     */
    public static final class Builder extends Message.Builder<RoomManagerInfo, Builder> {
        public Long roomId;
        public Long managerId;
        public String managerName;
        public Long playerId;
        public String playerName;

        public Builder setRoomId(Long roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder setManagerId(Long managerId) {
            this.managerId = managerId;
            return this;
        }

        public Builder setManagerName(String managerName) {
            this.managerName = managerName;
            return this;
        }

        public Builder setPlayerId(Long playerId) {
            this.playerId = playerId;
            return this;
        }

        public Builder setPlayerName(String playerName) {
            this.playerName = playerName;
            return this;
        }

        /**
         * Only roomId is enforced here. managerId, managerName, playerId and playerName may all be
         * null.
         */
        @Override
        public RoomManagerInfo build() {
            // roomId is required
            if (this.roomId != null) {
                return new RoomManagerInfo(this.roomId, this.managerId, this.managerName, this.playerId, this.playerName, buildUnknownFields());
            }
            // Fails any build without roomId, which makes decode fail on input missing tag 1.
            throw Internal.missingRequiredFields();
        }
    }

    /**
     * encodedSize must agree exactly with encode, because a writer nesting this message uses that
     * number as the length prefix.
     */
    private static final class Adapter extends ProtoAdapter<RoomManagerInfo> {
        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, RoomManagerInfo.class);
        }

        @Override
        public int encodedSize(RoomManagerInfo roomManagerInfo) {
            // Example: roomId -1 as plain INT64 takes one tag byte plus ten value bytes (11),
            // while playerId -1 as zigzag SINT64 takes one tag byte plus one value byte (2).
            return ((((ProtoAdapter.INT64.encodedSizeWithTag(1, roomManagerInfo.roomId) + (roomManagerInfo.managerId != null ? ProtoAdapter.SINT64.encodedSizeWithTag(2, roomManagerInfo.managerId) : 0)) + (roomManagerInfo.managerName != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, roomManagerInfo.managerName) : 0)) + (roomManagerInfo.playerId != null ? ProtoAdapter.SINT64.encodedSizeWithTag(4, roomManagerInfo.playerId) : 0)) + (roomManagerInfo.playerName != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, roomManagerInfo.playerName) : 0)) + roomManagerInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RoomManagerInfo roomManagerInfo) throws IOException {
            // No null check because build() rejects a missing roomId. Each optional field below is
            // written only when present.
            ProtoAdapter.INT64.encodeWithTag(writer, 1, roomManagerInfo.roomId);
            if (roomManagerInfo.managerId != null) {
                ProtoAdapter.SINT64.encodeWithTag(writer, 2, roomManagerInfo.managerId);
            }
            if (roomManagerInfo.managerName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, roomManagerInfo.managerName);
            }
            if (roomManagerInfo.playerId != null) {
                ProtoAdapter.SINT64.encodeWithTag(writer, 4, roomManagerInfo.playerId);
            }
            if (roomManagerInfo.playerName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, roomManagerInfo.playerName);
            }
            // Unknown bytes go after the known fields, as they were read, so a decode and
            // re-encode keeps them.
            writer.writeBytes(roomManagerInfo.unknownFields());
        }

        @Override
        public RoomManagerInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token pairs this beginMessage with the endMessage call below, which must run
            // once the loop has consumed the message's bytes.
            long token = reader.beginMessage();
            while (true) {
                // nextTag gives -1 at the end of this message's bytes, which stops the loop.
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // A repeated tag calls the setter again, so the last value in the bytes is
                        // kept.
                        builder.setRoomId(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        builder.setManagerId(ProtoAdapter.SINT64.decode(reader));
                        break;
                    case 3:
                        builder.setManagerName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.setPlayerId(ProtoAdapter.SINT64.decode(reader));
                        break;
                    case 5:
                        builder.setPlayerName(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Tag 6 and any other unknown tag end up here. It is read with its wire
                        // type's raw adapter and kept for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }

    /**
     * Stores the values as given. The roomId requirement is checked only in Builder.build().
     */
    public RoomManagerInfo(Long roomId, Long managerId, String managerName, Long playerId, String playerName, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.roomId = roomId;
        this.managerId = managerId;
        this.managerName = managerName;
        this.playerId = playerId;
        this.playerName = playerName;
    }

    @Override
    public Builder newBuilder() {
        // Moves all five fields and the unknown bytes into a new builder, so edits produce a new
        // message and leave this one unchanged.
        Builder builder = new Builder();
        builder.roomId = roomId;
        builder.managerId = managerId;
        builder.managerName = managerName;
        builder.playerId = playerId;
        builder.playerName = playerName;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RoomManagerInfo)) {
            return false;
        }
        RoomManagerInfo roomManagerInfo = (RoomManagerInfo) obj;
        // Unknown bytes are compared along with the five fields, so equal known fields alone do
        // not make two messages equal.
        if (!(Internal.equals(unknownFields(), roomManagerInfo.unknownFields()) && Internal.equals(this.roomId, roomManagerInfo.roomId) && Internal.equals(this.managerId, roomManagerInfo.managerId) && Internal.equals(this.managerName, roomManagerInfo.managerName) && Internal.equals(this.playerId, roomManagerInfo.playerId) && Internal.equals(this.playerName, roomManagerInfo.playerName))) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Cached in the inherited hashCode field. Zero means not computed, so a zero result is
        // recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Example: with unknown hash h, roomId 7 and the other four fields null, the folds give
        // (h*37 + 7) * 37^4, wrapping on int overflow.
        result = unknownFields().hashCode() * 37;
        result = (result + (this.roomId != null ? this.roomId.hashCode() : 0)) * 37;
        result = (result + (this.managerId != null ? this.managerId.hashCode() : 0)) * 37;
        result = (result + (this.managerName != null ? this.managerName.hashCode() : 0)) * 37;
        result = (result + (this.playerId != null ? this.playerId.hashCode() : 0)) * 37;
        result += this.playerName != null ? this.playerName.hashCode() : 0;
        this.hashCode = result;
        return result;
    }

    /**
     * Present fields append ", name=value". The first two characters are then cut so the text
     * starts at the first field name.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.roomId != null) {
            stringBuilder.append(", roomId=").append(this.roomId);
        }
        if (this.managerId != null) {
            stringBuilder.append(", managerId=").append(this.managerId);
        }
        if (this.managerName != null) {
            stringBuilder.append(", managerName=").append(this.managerName);
        }
        if (this.playerId != null) {
            stringBuilder.append(", playerId=").append(this.playerId);
        }
        if (this.playerName != null) {
            stringBuilder.append(", playerName=").append(this.playerName);
        }
        return stringBuilder.replace(0, 2, "").append('}').toString();
    }
}
