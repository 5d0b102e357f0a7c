/*
 * Protobuf message with a single optional integer, type, stored at tag 1 as a zigzag SINT32, plus
 * retained unknown fields. Decoding collects tag 1 and any unknown tags into a builder whose
 * build() accepts a null type, so empty input decodes to a message with type null. encode skips a
 * null type and then appends the unknown bytes, and encodedSize mirrors those same two parts.
 */
package com.eldanex.live.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

public final class TypeMessage extends com.squareup.wire.Message<TypeMessage, TypeMessage.TypeMessageBuilder> {
    public static final ProtoAdapter<TypeMessage> ADAPTER = new TypeMessageAdapter();

    public static final Integer DEFAULT_TYPE = 0;

    
    public final Integer type;

    public TypeMessage(Integer type, okio.ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
    }

    @Override
    public TypeMessageBuilder newBuilder() {
        TypeMessageBuilder builder = new TypeMessageBuilder();
        // Copying type and the unknown bytes lets an unchanged rebuild compare equal.
        builder.type = type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TypeMessage)) return false;
        TypeMessage o = (TypeMessage) other;
        // Unknown fields are compared as well, so the same type with different unrecognised tags
        // is unequal.
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(type, o.type);
    }

    @Override
    public int hashCode() {
        // A stored 0 means "not computed", so a result of 0 is recomputed each time. Example: if
        // unknownFields() hashes to h and type is 3, the result is h * 37 + 3. With type null it is h * 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (type != null ? type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (type != null) builder.append(", type=").append(type);
        // When type is null, the builder is empty and replace inserts the prefix, giving the
        // prefix followed by {}.
        return builder.replace(0, 2, "SCS000012{").append('}').toString();
    }

    private static final class TypeMessageAdapter extends ProtoAdapter<TypeMessage> {
        TypeMessageAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, com.eldanex.live.proto.TypeMessage.class);
        }

        @Override
        public int encodedSize(TypeMessage value) {
            // Must equal what encode writes, since it sets the length prefix when nested. Example:
            // type 3 zigzags to 6, 1 tag byte + 1 varint byte = 2; -64 zigzags to 127, still 1
            // byte, but -65 becomes 129 and needs 2.
            return (value.type != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TypeMessage value)
                throws IOException {
            // A null type writes nothing, so it decodes back as null.
            if (value.type != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.type);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TypeMessage decode(ProtoReader reader) throws IOException {
            TypeMessageBuilder builder = new TypeMessageBuilder();
            long token = reader.beginMessage();
            // Reads until -1; a repeated tag 1 keeps the last value, and other tags go to the
            // unknown-field store.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setType(ProtoAdapter.SINT32.decode(reader));
                        break;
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

    public static final class TypeMessageBuilder extends com.squareup.wire.Message.Builder<TypeMessage, TypeMessageBuilder> {
        public Integer type;

        public TypeMessageBuilder setType(Integer type) {
            this.type = type;
            return this;
        }

        @Override
        public TypeMessage build() {
            // No required check, so a missing tag 1 yields a message with type null.
            return new TypeMessage(type, buildUnknownFields());
        }
    }
}
