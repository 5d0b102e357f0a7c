/*
 * Protobuf message with no declared fields; its only content is the unknown-field bytes retained
 * from decoding. Decode routes every tag to the unknown-field store, and encode writes those bytes
 * back verbatim, so encodedSize is just their length. Unlike the other field-less messages here,
 * equality ignores the unknown fields.
 */
package com.eldanex.live.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

public final class EmptyAck extends com.squareup.wire.Message<EmptyAck, EmptyAck.EmptyAckBuilder> {
    public static final ProtoAdapter<EmptyAck> ADAPTER = new EmptyAckAdapter();

    public EmptyAck() {
        // Starts from empty unknown fields, so this instance encodes to zero bytes.
        this(okio.ByteString.EMPTY);
    }

    public EmptyAck(okio.ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public EmptyAckBuilder newBuilder() {
        EmptyAckBuilder builder = new EmptyAckBuilder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Any EmptyAck equals any other regardless of unknown fields; null fails instanceof and is
        // unequal.
        return other instanceof EmptyAck;
    }

    @Override
    public int hashCode() {
        // A constant hash matches an equals that treats all instances as equal.
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replace clamps its end to 0 and just inserts the prefix, and
        // the result is the prefix followed by "}".
        return builder.replace(0, 2, "SCS000020{").append('}').toString();
    }

    private static final class EmptyAckAdapter extends ProtoAdapter<EmptyAck> {
        EmptyAckAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, com.eldanex.live.proto.EmptyAck.class);
        }

        @Override
        public int encodedSize(EmptyAck value) {
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EmptyAck value)
                throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EmptyAck decode(ProtoReader reader) throws IOException {
            EmptyAckBuilder builder = new EmptyAckBuilder();
            long token = reader.beginMessage();
            // With no known tags, every tag falls to default and is kept raw.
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

    public static final class EmptyAckBuilder extends com.squareup.wire.Message.Builder<EmptyAck, EmptyAckBuilder> {
        @Override
        public EmptyAck build() {
            return new EmptyAck(buildUnknownFields());
        }
    }
}
