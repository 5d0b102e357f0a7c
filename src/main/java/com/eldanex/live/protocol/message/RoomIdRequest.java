/*
 * Holds an optional signed 64-bit room id as an immutable protobuf message and converts it to and
 * from bytes with the Wire library. RoomIdBuilder sets the id, and build wraps it with any
 * collected unknown fields; newBuilder copies both back out for edits. The nested adapter writes
 * the id under tag 1 with SINT64 zig-zag varints, then the unknown fields. Decode reads tags into
 * a fresh builder until the message ends.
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

public final class RoomIdRequest extends Message<RoomIdRequest, RoomIdRequest.RoomIdBuilder> {
    public static final ProtoAdapter<RoomIdRequest> ADAPTER = new RoomIdAdapter();
    /**
     * Zero constant for roomId; a missing tag 1 decodes to null, not to this value.
     */
    public static final Long DEFAULT_ROOM_ID = 0L;
    public final Long roomId;

    public RoomIdRequest(Long roomId2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.roomId = roomId2;
    }

    @Override
    public RoomIdBuilder newBuilder() {
        RoomIdBuilder builder = new RoomIdBuilder();
        builder.roomId = roomId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof RoomIdRequest) {
            RoomIdRequest o = (RoomIdRequest) other;
            // Unknown fields are part of equality, so the same room id with different extra bytes
            // is not equal.
            if (Internal.equals(unknownFields(), o.unknownFields()) && Internal.equals(this.roomId, o.roomId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A cached 0 means not yet computed, so a hash that really is 0 gets recomputed each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Long.hashCode folds the high and low halves together, so a small id such as 7 hashes to
        // 7; a null id adds 0.
        int result2 = ((unknownFields().hashCode() * 37) + (this.roomId != null ? this.roomId.hashCode() : 0));
        this.hashCode = result2;
        return result2;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.roomId != null) {
            builder.append(", roomId=").append(this.roomId);
        }
        // A null id prints as the prefix followed by "{}"; otherwise the leading ", " is replaced
        // by the prefix.
        return builder.replace(0, 2, "SSC000040{").append('}').toString();
    }

    private static final class RoomIdAdapter extends ProtoAdapter<RoomIdRequest> {
        RoomIdAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, RoomIdRequest.class);
        }

        @Override
        public int encodedSize(RoomIdRequest value) {
            int result;
            // Example: roomId 100 zig-zags to 200, which takes two varint bytes, so with the
            // one-byte tag it adds 3 bytes.
            if (value.roomId != null) {
                result = ProtoAdapter.SINT64.encodedSizeWithTag(1, value.roomId);
            } else {
                result = 0;
            }
            return result + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RoomIdRequest value) throws IOException {
            if (value.roomId != null) {
                ProtoAdapter.SINT64.encodeWithTag(writer, 1, value.roomId);
            }
            // Unknown fields follow the id, so they survive a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RoomIdRequest decode(ProtoReader reader) throws IOException {
            RoomIdBuilder builder = new RoomIdBuilder();
            // The token ties this call to the matching endMessage that closes the message.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        // A later tag 1 overwrites an earlier one, so the last id read is kept.
                        builder.setRoomId(ProtoAdapter.SINT64.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unknown tags are kept raw with their wire encoding rather than dropped.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }
    }

    public static final class RoomIdBuilder extends Message.Builder<RoomIdRequest, RoomIdBuilder> {
        public Long roomId;

        public RoomIdBuilder setRoomId(Long roomId2) {
            this.roomId = roomId2;
            return this;
        }

        @Override
        public RoomIdRequest build() {
            // A null id passes through unchecked and is simply left out when encoded.
            return new RoomIdRequest(this.roomId, buildUnknownFields());
        }
    }
}
