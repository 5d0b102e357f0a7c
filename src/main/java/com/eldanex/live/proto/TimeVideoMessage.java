/*
 * Holds two integers read from and written to unsigned protobuf varints, each of which may be null
 * and is then left out of the output. encodedSize, encode and decode in ADAPTER must agree on tags
 * 1 and 2 and on the adapter used for each. Unknown tags are buffered in the builder during decode
 * and written after the known fields. newBuilder and build move the same three pieces of state
 * back and forth, so an unchanged copy equals its source.
 */
package com.eldanex.live.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Message with two optional Integer fields, serverTime at tag 1 and video at tag 2. Both go
 * through ProtoAdapter.UINT32 rather than the ProtoAdapter.SINT32 used by the other messages in this package.
 */
public final class TimeVideoMessage extends com.squareup.wire.Message<TimeVideoMessage, TimeVideoMessage.TimeVideoMessageBuilder> {
    public static final ProtoAdapter<TimeVideoMessage> ADAPTER = new TimeVideoMessageAdapter();

    
    public static final Integer DEFAULT_SERVERTIME = 0;

    
    public static final Integer DEFAULT_VIDEO = 0;

    public final Integer serverTime;

    public final Integer video;

    public TimeVideoMessage(Integer serverTime, Integer video,
                            okio.ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.serverTime = serverTime;
        this.video = video;
    }

    @Override
    public TimeVideoMessageBuilder newBuilder() {
        TimeVideoMessageBuilder builder = new TimeVideoMessageBuilder();
        // Both values and the unknown bytes are copied, so build() on an untouched builder returns
        // an equal message.
        builder.serverTime = serverTime;
        builder.video = video;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TimeVideoMessage)) return false;
        TimeVideoMessage o = (TimeVideoMessage) other;
        // Unknown fields count toward equality, matching hashCode, which also mixes them in.
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(serverTime, o.serverTime)
                && com.squareup.wire.internal.Internal.equals(video, o.video);
    }

    @Override
    public int hashCode() {
        // A stored 0 means "not computed", so a hash of 0 is recomputed on every call. Example: if
        // unknownFields() hashes to h, serverTime is 10 and video is 1, the result is (h * 37 + 10) * 37 + 1.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (serverTime != null ? serverTime.hashCode() : 0);
            result = result * 37 + (video != null ? video.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (serverTime != null) builder.append(", serverTime=").append(serverTime);
        if (video != null) builder.append(", video=").append(video);
        // Each present field adds ", ", and replace turns the first separator into the prefix;
        // with both fields null it just inserts the prefix.
        return builder.replace(0, 2, "SSC000000{").append('}').toString();
    }

    private static final class TimeVideoMessageAdapter extends ProtoAdapter<TimeVideoMessage> {
        TimeVideoMessageAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, com.eldanex.live.proto.TimeVideoMessage.class);
        }

        @Override
        public int encodedSize(TimeVideoMessage value) {
            // The null checks and adapters must mirror encode, since the result becomes the length
            // prefix of an enclosing message. Example: serverTime 300 is the varint AC 02, 2 bytes
            // plus 1 tag byte = 3. A negative value such as -1 is treated as unsigned and takes 5
            // varint bytes, so video -1 costs 6.
            return (value.serverTime != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.serverTime) : 0)
                    + (value.video != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.video) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TimeVideoMessage value)
                throws IOException {
            // Null fields write nothing, so a decoder leaves them null; unknown bytes always
            // follow the known fields.
            if (value.serverTime != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.serverTime);
            if (value.video != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.video);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TimeVideoMessage decode(ProtoReader reader) throws IOException {
            TimeVideoMessageBuilder builder = new TimeVideoMessageBuilder();
            long token = reader.beginMessage();
            // Reads until -1. Each tag must be decoded with the same adapter, ProtoAdapter.UINT32, that encoded
            // it. A repeated tag keeps the last value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setServerTime(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 2:
                        builder.setVideo(ProtoAdapter.UINT32.decode(reader));
                        break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Tags other than 1 and 2 are kept raw with their wire encoding and
                        // written back by encode.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }

    public static final class TimeVideoMessageBuilder extends com.squareup.wire.Message.Builder<TimeVideoMessage, TimeVideoMessageBuilder> {
        public Integer serverTime;

        public Integer video;

        public TimeVideoMessageBuilder setServerTime(Integer serverTime) {
            this.serverTime = serverTime;
            return this;
        }

        public TimeVideoMessageBuilder setVideo(Integer video) {
            this.video = video;
            return this;
        }

        @Override
        public TimeVideoMessage build() {
            // No required fields, so null values go straight into the message.
            return new TimeVideoMessage(serverTime, video, buildUnknownFields());
        }
    }
}
