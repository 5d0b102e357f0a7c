/*
 * Protobuf message pairing an optional numeric type with a repeated list of strings. It comes with
 * an adapter and a builder. The message holds an immutable copy of the list, and newBuilder hands
 * out a fresh mutable copy, so edits through a builder never reach an existing message. On the
 * wire, each list entry is a separate tag-2 field. Decode appends these entries in the order they
 * arrive, straight into the list that the builder's constructor creates.
 */
package com.eldanex.live.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;
import java.io.IOException;
import java.util.List;
import okio.ByteString;

public final class TypedContent extends Message<TypedContent, TypedContent.TypedContentBuilder> {

    public static final ProtoAdapter<TypedContent> ADAPTER =
            new TypedContentAdapter();

    /**
     * decode does not apply this default. A missing tag 1 leaves type null.
     */
    public static final Integer DEFAULT_TYPE = 0;

    public final Integer type;

    public final List<String> content;

    public TypedContent(Integer type, List<String> content, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        // Copying here means later changes to the caller's list cannot alter this message.
        this.content = Internal.immutableCopyOf("content", content);
    }

    @Override
    public TypedContentBuilder newBuilder() {
        TypedContentBuilder builder = new TypedContentBuilder();
        builder.type = type;
        // The builder gets its own mutable copy. Adding to builder.content does not affect this
        // instance.
        builder.content = Internal.copyOf("content", content);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TypedContent)) return false;
        TypedContent o = (TypedContent) other;
        // The list comparison is element by element in order, so the same strings in a different
        // order make the messages unequal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(type, o.type)
                && Internal.equals(content, o.content);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (type != null) builder.append(", type=").append(type);
        if (content != null) builder.append(", content=").append(content);
        return builder.replace(0, 2, "SSC000018{").append('}').toString();
    }

    private static final class TypedContentAdapter extends ProtoAdapter<TypedContent> {
        TypedContentAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, TypedContent.class);
        }

        @Override
        public int encodedSize(TypedContent value) {
            // Each element is sized as its own tag-2 entry, and an empty list adds 0 bytes. For
            // example, ["a", "bc"] costs (1 key + 1 length + 1) plus (1 + 1 + 2), which is 7
            // bytes.
            return (value.type != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.type) : 0)
                    + STRING.asRepeated().encodedSizeWithTag(2, value.content)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TypedContent value) throws IOException {
            if (value.type != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.type);
            // Every string is written as a separate field 2, in list order, which is the order
            // decode appends them back.
            if (value.content != null) STRING.asRepeated().encodeWithTag(writer, 2, value.content);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TypedContent decode(ProtoReader reader) throws IOException {
            TypedContentBuilder builder = new TypedContentBuilder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setType(ProtoAdapter.SINT32.decode(reader));
                        break;
                    case 2:
                        // Each occurrence of tag 2 appends rather than replaces, so duplicates and
                        // their order are preserved. This works only because the builder
                        // constructor already created the list.
                        builder.content.add(STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // An unrecognised tag is kept with its wire encoding and re-emitted by
                        // encode after the known fields.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }

    public static final class TypedContentBuilder extends Message.Builder<TypedContent, TypedContentBuilder> {
        public Integer type;

        public List<String> content;

        public TypedContentBuilder() {
            // The list starts out empty and mutable, so decode can call add without a null check.
            // Without it, the first tag 2 would throw a NullPointerException.
            content = Internal.newMutableList();
        }

        public TypedContentBuilder setType(Integer type) {
            this.type = type;
            return this;
        }

        public TypedContent build() {
            return new TypedContent(type, content, buildUnknownFields());
        }

    }
}
