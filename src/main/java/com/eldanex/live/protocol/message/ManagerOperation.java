/*
 * Holds one operation record (a room id, two id/name pairs and a times value) as an immutable
 * protobuf message, and converts it to and from bytes through the Wire library. Callers fill a
 * Builder, whose build() refuses to produce a message without roomId. The nested Adapter writes
 * tags 1 to 6 and reads them back into a fresh Builder, so decoding ends in that same check. Tags
 * the Adapter does not know are kept as unknown fields, written back after the known ones, and
 * counted in equals and hashCode.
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
 * 房管操作
 */
public final class ManagerOperation extends Message<ManagerOperation, ManagerOperation.Builder> {
    /**
     * Shared codec. The constructor passes it to the base class, and callers use it to encode or
     * decode this message type.
     */
    public static final ProtoAdapter<ManagerOperation> ADAPTER = new Adapter();
    /**
     * Zero defaults for the numeric fields. build() never applies them, so a field left unset
     * stays null instead of taking these values.
     */
    public static final Long DEFAULT_ROOMID = Long.valueOf(0);
    public static final Long DEFAULT_MANAGERID = Long.valueOf(0);
    public static final Long DEFAULT_PLAYERID = Long.valueOf(0);
    public static final Integer DEFAULT_TIMES = Integer.valueOf(0);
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
     * Sent as zigzag SINT64 under tag 4, so a small negative id such as -1 costs one value byte
     * instead of the ten a plain INT64 would need.
     */
    public final Long playerId;
    public final String playerName;
    /**
     * Sent as UINT32 under tag 6. Null means the field is absent, and nothing is written for it.
     */
    public final Integer times;

    /**
     * Mutable holder used both by callers and by decode. Each setter returns the builder for
     * chaining, and setting a field twice keeps the last value.
     */
    public static final class Builder extends Message.Builder<ManagerOperation, Builder> {
        public Long roomId;
        public Long managerId;
        public String managerName;
        public Long playerId;
        public String playerName;
        public Integer times;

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

        public Builder setTimes(Integer times) {
            this.times = times;
            return this;
        }

        /**
         * Only roomId is checked. The other five fields may stay null, and a null field is then
         * left out of encoding, hashing and toString.
         */
        @Override
        public ManagerOperation build() {
            // roomId is required
            if (this.roomId != null) {
                return new ManagerOperation(this.roomId, this.managerId, this.managerName, this.playerId, this.playerName, this.times, buildUnknownFields());
            }
            // Reached whenever roomId was never set, including decoded bytes that lack tag 1, so
            // decode fails instead of returning a message without it.
            throw Internal.missingRequiredFields();
        }
    }

    /**
     * Converts between the message and protobuf bytes. encodedSize must equal the byte count
     * encode writes, because the writer uses that size as the length prefix when this message is
     * nested in another.
     */
    private static final class Adapter extends ProtoAdapter<ManagerOperation> {
        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ManagerOperation.class);
        }

        @Override
        public int encodedSize(ManagerOperation managerOperation) {
            // Sums each present field's tag plus value size, then adds the raw unknown bytes.
            // Example: roomId 1000 takes one tag byte and two varint bytes (3), and managerName
            // "abc" takes a tag byte, a length byte and three UTF-8 bytes (5), so those two alone
            // give 8.
            return ((((ProtoAdapter.INT64.encodedSizeWithTag(1, managerOperation.roomId) + (managerOperation.managerId != null ? ProtoAdapter.SINT64.encodedSizeWithTag(2, managerOperation.managerId) : 0)) + (managerOperation.managerName != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, managerOperation.managerName) : 0)) + (managerOperation.playerId != null ? ProtoAdapter.SINT64.encodedSizeWithTag(4, managerOperation.playerId) : 0)) + (managerOperation.playerName != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, managerOperation.playerName) : 0)) + (managerOperation.times != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, managerOperation.times) : 0) + managerOperation.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ManagerOperation managerOperation) throws IOException {
            // Written with no null check because build() rejects a null roomId. It uses plain
            // INT64, so a negative room number takes ten value bytes.
            ProtoAdapter.INT64.encodeWithTag(writer, 1, managerOperation.roomId);
            if (managerOperation.managerId != null) {
                ProtoAdapter.SINT64.encodeWithTag(writer, 2, managerOperation.managerId);
            }
            if (managerOperation.managerName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, managerOperation.managerName);
            }
            if (managerOperation.playerId != null) {
                ProtoAdapter.SINT64.encodeWithTag(writer, 4, managerOperation.playerId);
            }
            if (managerOperation.playerName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, managerOperation.playerName);
            }
            if (managerOperation.times != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 6, managerOperation.times);
            }
            // Unknown fields go last, in the bytes they were read as, so tags this adapter does
            // not know survive a decode and re-encode round trip.
            writer.writeBytes(managerOperation.unknownFields());
        }

        @Override
        public ManagerOperation decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage so the reader leaves
            // this message's bounds at the right point.
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once this message's bytes are used up, which ends the loop.
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // If a tag appears more than once, each read calls the setter again, so
                        // the last occurrence wins.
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
                    case 6:
                        builder.setTimes(ProtoAdapter.UINT32.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire type and stored
                        // on the builder, which carries it into the built message's unknownFields.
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
     * Takes every field as given, including unknownFields. The roomId check exists only in
     * Builder.build().
     */
    public ManagerOperation(Long roomId, Long managerId, String managerName, Long playerId, String playerName, Integer times, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.roomId = roomId;
        this.managerId = managerId;
        this.managerName = managerName;
        this.playerId = playerId;
        this.playerName = playerName;
        this.times = times;
    }

    /**
     * Moves every field and the unknown bytes into a new builder. A changed message is made by
     * editing that builder and calling build(), and this instance stays as it was.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.roomId = roomId;
        builder.managerId = managerId;
        builder.managerName = managerName;
        builder.playerId = playerId;
        builder.playerName = playerName;
        builder.times = times;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ManagerOperation)) {
            return false;
        }
        ManagerOperation managerOperation = (ManagerOperation) obj;
        // Unknown fields take part, so two messages with equal known fields but different unknown
        // bytes are unequal. Internal.equals treats two nulls as a match.
        if (!(Internal.equals(unknownFields(), managerOperation.unknownFields()) && Internal.equals(this.roomId, managerOperation.roomId) && Internal.equals(this.managerId, managerOperation.managerId) && Internal.equals(this.managerName, managerOperation.managerName) && Internal.equals(this.playerId, managerOperation.playerId) && Internal.equals(this.playerName, managerOperation.playerName) && Internal.equals(this.times, managerOperation.times))) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Cached in the inherited hashCode field, where zero means not computed yet. A result that
        // is itself zero is therefore recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds in the unknown-field hash, then the six fields in order, multiplying by 37 between
        // steps and using 0 for null. Example: with unknown hash h, roomId 7 and every other field
        // null, the result is (h*37 + 7) * 37^5, wrapping on int overflow.
        result = unknownFields().hashCode() * 37;
        result = (result + (this.roomId != null ? this.roomId.hashCode() : 0)) * 37;
        result = (result + (this.managerId != null ? this.managerId.hashCode() : 0)) * 37;
        result = (result + (this.managerName != null ? this.managerName.hashCode() : 0)) * 37;
        result = (result + (this.playerId != null ? this.playerId.hashCode() : 0)) * 37;
        result = (result + (this.playerName != null ? this.playerName.hashCode() : 0)) * 37;
        result += this.times != null ? this.times.hashCode() : 0;
        this.hashCode = result;
        return result;
    }

    /**
     * Each present field adds ", name=value". replace(0, 2, "") then removes the comma and space
     * in front of the first piece.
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
        if (this.times != null) {
            stringBuilder.append(", times=").append(this.times);
        }
        return stringBuilder.replace(0, 2, "").append('}').toString();
    }
}
