/*
 * Wire protobuf message with no known fields. Decoding keeps every tag as unknown bytes in the
 * builder, and encoding writes those bytes back unchanged, so a decode followed by an encode loses
 * no data. Equality and hashing look only at those bytes.
 */
package com.eldanex.live.protocol.message;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;
import okio.ByteString;

public final class EmptyRequest extends Message<EmptyRequest, EmptyRequest.Builder> {
    /**
     * Shared adapter given to the superclass by each constructor; it is the codec for this type.
     */
    public static final ProtoAdapter<EmptyRequest> ADAPTER = new ProtoAdapter_SCS000039();

    public EmptyRequest() {
        this(ByteString.EMPTY);
    }

    public EmptyRequest(ByteString unknownFieldsByteString) {
        super(ADAPTER, unknownFieldsByteString);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Carrying the unknown bytes over lets build() return a message equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EmptyRequest) {
            return unknownFields().equals(((EmptyRequest) obj).unknownFields());
        }
        return false;
    }

    public final int hashCode() {
        // Computed from the unknown bytes on every call, with no cached value.
        return unknownFields().hashCode();
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // replace on an empty builder inserts the label at position 0, because the end index is
        // clamped to the length, which gives the label then "{}".
        return stringBuilder.replace(0, 2, "SCS000039{").append('}').toString();
    }

    private static final class ProtoAdapter_SCS000039 extends ProtoAdapter<EmptyRequest> {
        ProtoAdapter_SCS000039() {
            // With LENGTH_DELIMITED, a nested copy of this message is preceded by its byte length.
            super(FieldEncoding.LENGTH_DELIMITED, EmptyRequest.class);
        }

        @Override
        public final int encodedSize(EmptyRequest emptyRequest) {
            // Has to match what encode writes exactly, since the result is used as the length
            // prefix.
            return emptyRequest.unknownFields().size();
        }

        @Override
        public final void encode(ProtoWriter writer, EmptyRequest emptyRequest) throws IOException {
            writer.writeBytes(emptyRequest.unknownFields());
        }

        @Override
        public final EmptyRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Unrecognised tags are stored with their encoding, so re-encoding writes them
                    // back.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // A tag of -1 marks the end; endMessage uses the token from beginMessage to
                    // close the message scope.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }
    }

    public static final class Builder extends Message.Builder<EmptyRequest, Builder> {
        public final EmptyRequest build() {
            return new EmptyRequest(buildUnknownFields());
        }
    }
}
