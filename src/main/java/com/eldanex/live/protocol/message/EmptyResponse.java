/*
 * Protobuf message built on Wire that declares no fields. The adapter keeps every decoded tag as
 * an unknown field in the builder, and encode writes those bytes back as read, so a
 * decode-then-encode round trip keeps the payload. equals and hashCode compare and hash only those
 * retained bytes.
 */
package com.eldanex.live.protocol.message;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;
import okio.ByteString;

public final class EmptyResponse extends Message<EmptyResponse, EmptyResponse.Builder> {
    /**
     * The one adapter every instance passes to the superclass; it encodes and decodes this type.
     */
    public static final ProtoAdapter<EmptyResponse> ADAPTER = new ProtoAdapter_SCS000043();

    public EmptyResponse() {
        this(ByteString.EMPTY);
    }

    public EmptyResponse(ByteString unknownFieldsByteString) {
        super(ADAPTER, unknownFieldsByteString);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The unknown bytes travel with the builder, so build() yields an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EmptyResponse) {
            return unknownFields().equals(((EmptyResponse) obj).unknownFields());
        }
        return false;
    }

    public final int hashCode() {
        // The hash is recomputed from the unknown bytes on each call, and nothing is cached.
        return unknownFields().hashCode();
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // With nothing appended, replace clamps its range to the empty builder and only inserts
        // the label, so the output is the label followed by "{}".
        return stringBuilder.replace(0, 2, "SCS000043{").append('}').toString();
    }

    private static final class ProtoAdapter_SCS000043 extends ProtoAdapter<EmptyResponse> {
        ProtoAdapter_SCS000043() {
            // LENGTH_DELIMITED makes an embedded copy of this message carry a byte-length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, EmptyResponse.class);
        }

        @Override
        public final int encodedSize(EmptyResponse emptyResponse) {
            // Must agree with the bytes encode writes, because this size is the length prefix.
            return emptyResponse.unknownFields().size();
        }

        @Override
        public final void encode(ProtoWriter writer, EmptyResponse emptyResponse) throws IOException {
            writer.writeBytes(emptyResponse.unknownFields());
        }

        @Override
        public final EmptyResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Each tag is stored as an unknown field with its wire encoding, so it is
                    // written back on the next encode.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // nextTag gives -1 once the message ends, and endMessage then closes the scope
                    // opened by beginMessage.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }
    }

    public static final class Builder extends Message.Builder<EmptyResponse, Builder> {
        public final EmptyResponse build() {
            return new EmptyResponse(buildUnknownFields());
        }
    }
}
