/*
 * Protobuf message type with no declared fields, serialized through the Wire library. Every tag
 * read from the wire is kept as an unknown field, and encoding writes those bytes back unchanged,
 * so a decoded message re-encodes to the same content. The nested adapter handles sizing, encoding
 * and decoding, and the nested builder collects unknown fields and produces immutable instances.
 */
package com.eldanex.live.proto;

import java.io.IOException;

public final class EmptyMessage extends com.squareup.wire.Message<EmptyMessage, EmptyMessage.EmptyMessageBuilder> {
    public static final com.squareup.wire.ProtoAdapter<EmptyMessage> ADAPTER = new EmptyMessageAdapter();

    public EmptyMessage() {
        this(okio.ByteString.EMPTY);
    }

    public EmptyMessage(okio.ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public EmptyMessageBuilder newBuilder() {
        EmptyMessageBuilder builder = new EmptyMessageBuilder();
        // Carries the unknown fields over so a message rebuilt from this builder keeps every byte
        // it was decoded with.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override public boolean equals(Object other) {
        return other instanceof EmptyMessage
                && unknownFields().equals(((EmptyMessage) other).unknownFields());
    }

    @Override public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replace clamps its range to nothing and only inserts the
        // prefix; the result is always "SCS000002{}".
        return builder.replace(0, 2, "SCS000002{").append('}').toString();
    }

    private static final class EmptyMessageAdapter extends com.squareup.wire.ProtoAdapter<EmptyMessage> {
        EmptyMessageAdapter() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, EmptyMessage.class);
        }

        @Override public int encodedSize(EmptyMessage value) {
            // Size is just the raw unknown bytes, because there are no declared fields to add.
            return value.unknownFields().size();
        }

        @Override public void encode(com.squareup.wire.ProtoWriter writer, EmptyMessage value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override public EmptyMessage decode(com.squareup.wire.ProtoReader reader) throws IOException {
            EmptyMessageBuilder builder = new EmptyMessageBuilder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {

                    // With no case labels, every tag lands here. The field's encoding is peeked
                    // first so its raw adapter can read the value and the builder can store it
                    // under its original tag.
                    default: {
                        com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }

    public static final class EmptyMessageBuilder extends com.squareup.wire.Message.Builder<EmptyMessage, EmptyMessageBuilder> {
        public EmptyMessageBuilder() {
        }

        @Override public EmptyMessage build() {
            // Only unknown fields exist, so build wraps whatever the decode loop or newBuilder
            // collected.
            return new EmptyMessage(buildUnknownFields());
        }
    }
}
