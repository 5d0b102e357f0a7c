/*
 * Protobuf message with no declared fields; the only state is the unknown-field bytes gathered
 * while decoding. Decoding pushes every tag raw into the builder, build() wraps the result, and
 * encode emits the bytes unchanged, so the encoded size is their length. equals and hashCode are
 * computed from those bytes alone.
 */
package com.eldanex.live.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

public final class EmptyResponse extends com.squareup.wire.Message<EmptyResponse, EmptyResponse.EmptyResponseBuilder> {
    public static final ProtoAdapter<EmptyResponse> ADAPTER = new EmptyResponseAdapter();

    public EmptyResponse() {
        // The empty ByteString makes this the zero-length encoding of the message.
        this(okio.ByteString.EMPTY);
    }

    public EmptyResponse(okio.ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public EmptyResponseBuilder newBuilder() {
        EmptyResponseBuilder builder = new EmptyResponseBuilder();
        // Keeps the unknown bytes, so build() on an unchanged builder returns an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // The class and the unknown fields are compared. A null argument fails instanceof and is unequal.
        return other instanceof EmptyResponse
                && unknownFields().equals(((EmptyResponse) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the same unknown bytes; every instance without unknown fields
        // gets the same hash.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With no fields, the builder is empty and replace only inserts the prefix before "}" is
        // appended.
        return builder.replace(0, 2, "SCS000008{").append('}').toString();
    }

    private static final class EmptyResponseAdapter extends ProtoAdapter<EmptyResponse> {
        EmptyResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, com.eldanex.live.proto.EmptyResponse.class);
        }

        @Override
        public int encodedSize(EmptyResponse value) {
            // Equals the number of bytes encode writes, which the writer relies on for the length
            // prefix of a nested message.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EmptyResponse value)
                throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EmptyResponse decode(ProtoReader reader) throws IOException {
            EmptyResponseBuilder builder = new EmptyResponseBuilder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1; no tag is declared, so each goes to default and is
            // stored raw.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }

    public static final class EmptyResponseBuilder extends com.squareup.wire.Message.Builder<EmptyResponse, EmptyResponseBuilder> {
        @Override
        public EmptyResponse build() {
            return new EmptyResponse(buildUnknownFields());
        }
    }
}
