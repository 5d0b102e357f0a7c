/*
 * Wire protobuf message holding one optional signed 32-bit isStart in field 1, stored as an
 * Integer rather than a Boolean, plus unknown fields. The adapter decodes tag 1 into the builder
 * and keeps every other tag as unknown bytes. encode writes isStart only when it is non-null, then
 * appends the unknown bytes, and encodedSize must count the same bytes. Changes go through
 * newBuilder, the setter and build.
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

public final class StartFlagRequest extends Message<StartFlagRequest, StartFlagRequest.Builder> {
    public static final ProtoAdapter<StartFlagRequest> ADAPTER = new ProtoAdapter_SCS000045();
    /**
     * Decode and build do not use this default; a missing isStart stays null.
     */
    public static final Integer DEFAULT_IS_START = 0;
    public final Integer isStart;

    public StartFlagRequest(Integer isStart, ByteString unknownFieldsByteString) {
        super(ADAPTER, unknownFieldsByteString);
        this.isStart = isStart;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.isStart = isStart;
        // Copying the unknown bytes lets an unchanged rebuild equal this message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StartFlagRequest)) {
            return false;
        }
        StartFlagRequest other = (StartFlagRequest) obj;
        // Internal.equals is null-safe, so two messages with a null isStart are equal when their
        // unknown bytes match.
        if (Internal.equals(unknownFields(), other.unknownFields()) && Internal.equals(this.isStart, other.isStart)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // The hash is cached in the field inherited from Message; zero means not computed, so a
        // real hash of zero is recomputed on each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // unknown*37 + isStart, where a null isStart counts as 0.
        i = (unknownFields().hashCode() * 37) + (this.isStart != null ? this.isStart.hashCode() : 0);
        this.hashCode = i;
        return i;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.isStart != null) {
            stringBuilder.append(", isStart=").append(this.isStart);
        }
        // ", isStart=1" has its first two characters replaced by the label, which gives the label
        // followed by "{isStart=1}".
        return stringBuilder.replace(0, 2, "SCS000045{").append('}').toString();
    }

    private static final class ProtoAdapter_SCS000045 extends ProtoAdapter<StartFlagRequest> {
        ProtoAdapter_SCS000045() {
            super(FieldEncoding.LENGTH_DELIMITED, StartFlagRequest.class);
        }

        @Override
        public final int encodedSize(StartFlagRequest startFlagRequest) {
            // SINT32 zigzags the value: isStart=1 becomes 2 and isStart=-1 becomes 1, and either
            // takes one value byte plus one tag byte, 2 in total. This must match encode.
            return (startFlagRequest.isStart != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, startFlagRequest.isStart) : 0) + startFlagRequest.unknownFields().size();
        }

        @Override
        public final void encode(ProtoWriter writer, StartFlagRequest startFlagRequest) throws IOException {
            if (startFlagRequest.isStart != null) {
                ProtoAdapter.SINT32.encodeWithTag(writer, 1, startFlagRequest.isStart);
            }
            // Unknown bytes are appended after the field, unchanged from decoding.
            writer.writeBytes(startFlagRequest.unknownFields());
        }

        @Override
        public final StartFlagRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            // Any int is accepted, not only 0 or 1, and a repeated tag keeps the
                            // last value.
                            builder.isStart(ProtoAdapter.SINT32.decode(reader));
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

    public static final class Builder extends Message.Builder<StartFlagRequest, Builder> {
        public Integer isStart;

        /**
         * null is allowed and drops the field from the encoding.
         */
        public final Builder isStart(Integer isStart) {
            this.isStart = isStart;
            return this;
        }

        public final StartFlagRequest build() {
            return new StartFlagRequest(this.isStart, buildUnknownFields());
        }
    }
}
