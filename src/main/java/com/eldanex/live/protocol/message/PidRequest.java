/*
 * Wire protobuf message with one optional signed 64-bit pid in field 1, plus any unknown fields
 * kept from decoding. The adapter reads tag 1 into the builder and keeps every other tag as
 * unknown bytes. encode writes pid only when it is non-null and then appends the unknown bytes, so
 * unrecognised data survives a round trip. newBuilder and build move values between the immutable
 * message and its mutable builder.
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

public final class PidRequest extends Message<PidRequest, PidRequest.Builder> {
    public static final ProtoAdapter<PidRequest> ADAPTER = new ProtoAdapter_SCS000041();
    /**
     * Neither decode nor build puts this default in place; an absent pid stays null.
     */
    public static final Long DEFAULT_PID = 0L;
    public final Long pid;

    public PidRequest(Long pid, ByteString unknownFieldsByteString) {
        super(ADAPTER, unknownFieldsByteString);
        this.pid = pid;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pid = pid;
        // Copying the unknown bytes as well means build() returns an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PidRequest)) {
            return false;
        }
        PidRequest other = (PidRequest) obj;
        // Internal.equals is null-safe, so two messages with a null pid are equal when their
        // unknown bytes match.
        if (Internal.equals(unknownFields(), other.unknownFields()) && Internal.equals(this.pid, other.pid)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Caches the hash in the field inherited from Message, where zero means not yet computed;
        // a hash that really is zero is therefore recomputed on each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        i = (unknownFields().hashCode() * 37) + (this.pid != null ? this.pid.hashCode() : 0);
        this.hashCode = i;
        return i;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.pid != null) {
            // The leading ", " is replaced by the label below, so pid=5 gives the label followed
            // by "{pid=5}".
            stringBuilder.append(", pid=").append(this.pid);
        }
        return stringBuilder.replace(0, 2, "SCS000041{").append('}').toString();
    }

    private static final class ProtoAdapter_SCS000041 extends ProtoAdapter<PidRequest> {
        ProtoAdapter_SCS000041() {
            super(FieldEncoding.LENGTH_DELIMITED, PidRequest.class);
        }

        @Override
        public final int encodedSize(PidRequest pidRequest) {
            // SINT64 uses zigzag encoding, so small negatives stay short: pid=-1 becomes 1, one
            // tag byte plus one value byte, 2 in all. This has to match what encode writes.
            return (pidRequest.pid != null ? ProtoAdapter.SINT64.encodedSizeWithTag(1, pidRequest.pid) : 0) + pidRequest.unknownFields().size();
        }

        @Override
        public final void encode(ProtoWriter writer, PidRequest pidRequest) throws IOException {
            if (pidRequest.pid != null) {
                ProtoAdapter.SINT64.encodeWithTag(writer, 1, pidRequest.pid);
            }
            // Unknown bytes are written after the known field, exactly as they were read.
            writer.writeBytes(pidRequest.unknownFields());
        }

        @Override
        public final PidRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    FieldEncoding fieldEncoding;
                    switch (tag) {
                        case 1:
                            // If tag 1 appears again, the later value overwrites the earlier one.
                            builder.pid(ProtoAdapter.SINT64.decode(reader));
                            break;
                        default:
                            fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }
    }

    public static final class Builder extends Message.Builder<PidRequest, Builder> {
        public Long pid;

        /**
         * Accepts null, which leaves pid out of the encoding.
         */
        public final Builder pid(Long pid) {
            this.pid = pid;
            return this;
        }

        public final PidRequest build() {
            return new PidRequest(this.pid, buildUnknownFields());
        }
    }
}
