/*
 * Protobuf message with no declared fields, carrying only the unknown-field bytes retained while
 * decoding. Decoding stores each tag raw in the builder, build() wraps those bytes, and encode
 * writes them back unchanged, so a decode followed by an encode reproduces the input's fields.
 * equals and hashCode both depend only on those bytes.
 */
package com.eldanex.live.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

public final class EmptyNotice extends com.squareup.wire.Message<EmptyNotice, EmptyNotice.EmptyNoticeBuilder> {
    public static final ProtoAdapter<EmptyNotice> ADAPTER = new EmptyNoticeAdapter();

    public EmptyNotice() {
        // Uses ByteString.EMPTY, so encodedSize is 0 and encode writes nothing.
        this(okio.ByteString.EMPTY);
    }

    public EmptyNotice(okio.ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public EmptyNoticeBuilder newBuilder() {
        EmptyNoticeBuilder builder = new EmptyNoticeBuilder();
        // The copied unknown bytes let build() return a message equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // The class and the unknown fields are compared. A null argument fails instanceof and is unequal.
        return other instanceof EmptyNotice && unknownFields().equals(((EmptyNotice) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal unknown bytes give equal hashes, and instances with none all
        // share the hash of an empty ByteString.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replace inserts the prefix, giving the prefix followed by "}".
        return builder.replace(0, 2, "SCS000009{").append('}').toString();
    }

    private static final class EmptyNoticeAdapter extends ProtoAdapter<EmptyNotice> {
        EmptyNoticeAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, com.eldanex.live.proto.EmptyNotice.class);
        }

        @Override
        public int encodedSize(EmptyNotice value) {
            // Must match what encode writes, since an enclosing writer uses it as the length
            // prefix; here both are just the unknown bytes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EmptyNotice value)
                throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EmptyNotice decode(ProtoReader reader) throws IOException {
            EmptyNoticeBuilder builder = new EmptyNoticeBuilder();
            long token = reader.beginMessage();
            // Every tag reaches default because no field is declared; the loop ends when nextTag
            // returns -1.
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

    public static final class EmptyNoticeBuilder extends com.squareup.wire.Message.Builder<EmptyNotice, EmptyNoticeBuilder> {
        @Override
        public EmptyNotice build() {
            return new EmptyNotice(buildUnknownFields());
        }
    }
}
