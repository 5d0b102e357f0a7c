/*
 * Field-less protobuf message whose whole state is the unknown bytes kept during decoding. ADAPTER
 * stores every incoming tag raw through the builder and writes those bytes back out unchanged.
 * Size, equality and hash are all computed from that one ByteString, so two instances decoded from
 * different tags are unequal.
 */
package com.eldanex.live.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

public final class EmptyRequest extends com.squareup.wire.Message<EmptyRequest, EmptyRequest.EmptyRequestBuilder> {
    public static final ProtoAdapter<EmptyRequest> ADAPTER = new EmptyRequestAdapter();

    public EmptyRequest() {
        // Delegates with an empty ByteString, producing a message that encodes to zero bytes.
        this(okio.ByteString.EMPTY);
    }

    public EmptyRequest(okio.ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public EmptyRequestBuilder newBuilder() {
        EmptyRequestBuilder builder = new EmptyRequestBuilder();
        // Unknown bytes are copied so an unchanged rebuild compares equal.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // The class and the unknown fields are compared. A null argument fails instanceof and is unequal.
        return other instanceof EmptyRequest && unknownFields().equals(((EmptyRequest) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which also looks only at the unknown bytes.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nothing is appended first, so replace on the empty builder inserts the prefix instead of
        // replacing a separator.
        return builder.replace(0, 2, "SCS000007{").append('}').toString();
    }

    private static final class EmptyRequestAdapter extends ProtoAdapter<EmptyRequest> {
        EmptyRequestAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, com.eldanex.live.proto.EmptyRequest.class);
        }

        @Override
        public int encodedSize(EmptyRequest value) {
            // Has to equal the byte count encode writes, because it is used as the length prefix
            // when this message is nested.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EmptyRequest value)
                throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EmptyRequest decode(ProtoReader reader) throws IOException {
            EmptyRequestBuilder builder = new EmptyRequestBuilder();
            long token = reader.beginMessage();
            // Reads to -1; with no declared fields, each tag is kept raw along with its wire
            // encoding.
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

    public static final class EmptyRequestBuilder extends com.squareup.wire.Message.Builder<EmptyRequest, EmptyRequestBuilder> {
        @Override
        public EmptyRequest build() {
            return new EmptyRequest(buildUnknownFields());
        }
    }
}
