/*
 * Holds a single signed integer flag, isStart, under tag 1 (sint32) in an immutable protobuf
 * message. StartBuilder creates values and the Wire ADAPTER reads and writes them, with the
 * decoder filling a builder until the message ends and then building. Unrecognised tags are kept
 * as unknown fields, written back after isStart and taken into account by equals and hashCode.
 */
package com.eldanex.live.protocol.message;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;
import okio.ByteString;

/**
 * SSC000045
 */
public final class StartStatus extends Message<StartStatus, StartStatus.StartBuilder> {

    public final Integer isStart;

    public StartStatus(Integer isStart, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.isStart = isStart;
    }

    @Override
    public StartBuilder newBuilder() {
        StartBuilder builder = new StartBuilder();
        // The builder starts from this message's value and unknown fields, so build gives an equal
        // message unless something is changed.
        builder.isStart = isStart;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof StartStatus)) return false;
        StartStatus o = (StartStatus) other;
        // Both the flag and the unknown fields must match for equality.
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(isStart, o.isStart);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached after the first call, with zero meaning not computed, so a true
        // result of zero is recomputed every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (isStart != null ? isStart.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (isStart != null) builder.append(", isStart=").append(isStart);
        // The leading ", " is swapped for the label: isStart 1 prints as "SSC000045{isStart=1}",
        // and an unset flag as "SSC000045{}".
        return builder.replace(0, 2, "SSC000045{").append('}').toString();
    }

    public static final class StartBuilder extends Message.Builder<StartStatus, StartBuilder> {

        public Integer isStart;

        public StartBuilder() {
        }

        public StartBuilder setIsStart(Integer isStart) {
            this.isStart = isStart;
            return this;
        }

        @Override
        public StartStatus build() {
            return new StartStatus(isStart, buildUnknownFields());
        }
    }

    private static final class StartAdapter extends com.squareup.wire.ProtoAdapter<StartStatus> {
        StartAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, StartStatus.class);
        }

        @Override
        public int encodedSize(StartStatus value) {
            // This must match encode. Zigzag sint32 maps 0 to 0, 1 to 2 and -1 to 1, so each of
            // these takes one tag byte plus one value byte, 2 in all.
            return (value.isStart != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.isStart) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StartStatus value) throws IOException {
            if (value.isStart != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.isStart);
            // Unknown fields are written raw after tag 1.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StartStatus decode(ProtoReader reader) throws IOException {
            StartBuilder builder = new StartBuilder();
            // This token has to reach endMessage after the loop, and nextTag returns -1 at the end
            // of this message.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // If tag 1 repeats, the last value decoded is kept.
                        builder.setIsStart(ProtoAdapter.SINT32.decode(reader));
                        break;
                    default: {
                        // Other tags are read by wire encoding and stored, so they are not lost on
                        // re-encode.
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

    public static final ProtoAdapter<StartStatus> ADAPTER = new StartAdapter();

    public static final Integer DEFAULT_IS_START = 0;
}
