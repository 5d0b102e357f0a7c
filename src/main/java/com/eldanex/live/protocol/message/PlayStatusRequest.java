/*
 * Wire protobuf message with an optional boolean isStart in field 1 and an optional signed 64-bit
 * pid in field 2, plus any unknown fields. The adapter decodes tags in any order into the builder
 * and keeps tags it does not recognise as unknown bytes. Encoding writes each non-null field in
 * tag order and then the unknown bytes, and encodedSize must add up the same pieces. Messages are
 * immutable; changes go through newBuilder, a setter and build.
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

public final class PlayStatusRequest extends Message<PlayStatusRequest, PlayStatusRequest.Builder> {
    public static final ProtoAdapter<PlayStatusRequest> ADAPTER = new ProtoAdapter_SCS000038();
    /**
     * Decode and build leave absent fields null rather than using these defaults.
     */
    public static final Boolean DEFAULT_IS_START = false;
    public static final Long DEFAULT_PID = 0L;
    public final Boolean isStart;
    public final Long pid;

    public PlayStatusRequest(Boolean isStart, Long pid, ByteString unknownFieldsByteString) {
        super(ADAPTER, unknownFieldsByteString);
        this.isStart = isStart;
        this.pid = pid;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.isStart = isStart;
        builder.pid = pid;
        // Unknown bytes are copied too, so rebuilding without changes gives an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PlayStatusRequest)) {
            return false;
        }
        PlayStatusRequest other = (PlayStatusRequest) obj;
        // Each comparison is null-safe; a null field equals only another null field.
        if (Internal.equals(unknownFields(), other.unknownFields()) && Internal.equals(this.isStart, other.isStart) && Internal.equals(this.pid, other.pid)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // A zero in the inherited cache field means not yet computed, so a true hash of zero is
        // recomputed each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Equivalent to (unknown*37 + isStart)*37 + pid, where a null field counts as 0.
        i = ((((this.isStart != null ? this.isStart.hashCode() : 0) + (unknownFields().hashCode() * 37)) * 37) + (this.pid != null ? this.pid.hashCode() : 0));
        this.hashCode = i;
        return i;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.isStart != null) {
            stringBuilder.append(", isStart=").append(this.isStart);
        }
        if (this.pid != null) {
            stringBuilder.append(", pid=").append(this.pid);
        }
        // The first ", " is swapped for the label, so isStart=true and pid=7 give the label
        // followed by "{isStart=true, pid=7}".
        return stringBuilder.replace(0, 2, "SCS000038{").append('}').toString();
    }

    private static final class ProtoAdapter_SCS000038 extends ProtoAdapter<PlayStatusRequest> {
        ProtoAdapter_SCS000038() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayStatusRequest.class);
        }

        @Override
        public final int encodedSize(PlayStatusRequest playStatusRequest) {
            // Example: isStart=true takes a tag byte and a value byte, 2 in total; pid=300 zigzags
            // to 600, a two-byte varint, plus its tag byte makes 3; the sum is 5 plus any unknown
            // bytes.
            return ((playStatusRequest.isStart != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, playStatusRequest.isStart) : 0) + (playStatusRequest.pid != null ? ProtoAdapter.SINT64.encodedSizeWithTag(2, playStatusRequest.pid) : 0)) + playStatusRequest.unknownFields().size();
        }

        @Override
        public final void encode(ProtoWriter writer, PlayStatusRequest playStatusRequest) throws IOException {
            // Fields go out in tag order, 1 then 2, followed by the unknown bytes.
            if (playStatusRequest.isStart != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, playStatusRequest.isStart);
            }
            if (playStatusRequest.pid != null) {
                ProtoAdapter.SINT64.encodeWithTag(writer, 2, playStatusRequest.pid);
            }
            writer.writeBytes(playStatusRequest.unknownFields());
        }

        @Override
        public final PlayStatusRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            // Tags may arrive in any order, and a repeated tag keeps its last
                            // value.
                            builder.isStart(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 2:
                            builder.pid(ProtoAdapter.SINT64.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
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

    public static final class Builder extends Message.Builder<PlayStatusRequest, Builder> {
        public Boolean isStart;
        public Long pid;

        /**
         * null is allowed and leaves the field out of the encoding.
         */
        public final Builder isStart(Boolean isStart) {
            this.isStart = isStart;
            return this;
        }

        public final Builder pid(Long pid) {
            this.pid = pid;
            return this;
        }

        public final PlayStatusRequest build() {
            return new PlayStatusRequest(this.isStart, this.pid, buildUnknownFields());
        }
    }
}
