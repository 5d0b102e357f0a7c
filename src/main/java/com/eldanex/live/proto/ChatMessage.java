/*
 * Immutable protobuf message with an optional integer type and optional text content, either of
 * which may be null. ADAPTER writes type as a zigzag SINT32 at tag 1 and content as a STRING at
 * tag 2, skips any null field, then appends the unknown fields kept from decoding. Decoding fills
 * a builder tag by tag, and build() does no checks, so a tag absent from the input leaves its
 * field null.
 */
package com.eldanex.live.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

public final class ChatMessage extends com.squareup.wire.Message<ChatMessage, ChatMessage.ChatMessageBuilder> {
    public static final ProtoAdapter<ChatMessage> ADAPTER = new ChatMessageAdapter();

    public static final Integer DEFAULT_TYPE = 0;

    
    public final Integer type;

    
    public final String content;

    public ChatMessage(Integer type, String content,
                       okio.ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.content = content;
    }

    @Override
    public ChatMessageBuilder newBuilder() {
        ChatMessageBuilder builder = new ChatMessageBuilder();
        builder.type = type;
        builder.content = content;
        // Carrying the unknown bytes into the builder keeps an unchanged rebuild equal to this
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChatMessage)) return false;
        ChatMessage o = (ChatMessage) other;
        // Unknown fields are part of equality, as they are of hashCode, so the two stay
        // consistent.
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(type, o.type)
                && com.squareup.wire.internal.Internal.equals(content, o.content);
    }

    @Override
    public int hashCode() {
        // A stored 0 means "not yet computed", so a message whose hash works out to 0 recomputes
        // it on every call. Example: if unknownFields() hashes to h, type is 5 and content is null, the result
        // is (h * 37 + 5) * 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (type != null) builder.append(", type=").append(type);
        if (content != null) builder.append(", content=").append(content);
        // Present fields each start with ", "; replace(0, 2, ...) turns the first separator into
        // the prefix, and on an empty builder it simply inserts it.
        return builder.replace(0, 2, "SCS000006{").append('}').toString();
    }

    private static final class ChatMessageAdapter extends ProtoAdapter<ChatMessage> {
        ChatMessageAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, com.eldanex.live.proto.ChatMessage.class);
        }

        @Override
        public int encodedSize(ChatMessage value) {
            // The null checks must mirror encode, or the length prefix written around this message
            // would be wrong. Example: type -3 zigzags to 5, one varint byte plus one tag byte =
            // 2; content null adds 0; total 2 with no unknown fields.
            return (value.type != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.type) : 0)
                    + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.content) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChatMessage value)
                throws IOException {
            // A null field writes nothing at all, so a decoder sees it as absent and leaves it
            // null again.
            if (value.type != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.type);
            if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChatMessage decode(ProtoReader reader) throws IOException {
            ChatMessageBuilder builder = new ChatMessageBuilder();
            long token = reader.beginMessage();
            // Reads until -1; tags may arrive in any order, and a repeated tag keeps the last
            // value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setType(ProtoAdapter.SINT32.decode(reader));
                        break;
                    case 2:
                        builder.setContent(ProtoAdapter.STRING.decode(reader));
                        break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unknown tags are stored raw with their wire encoding so encode can
                        // append them unchanged.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }

    public static final class ChatMessageBuilder extends com.squareup.wire.Message.Builder<ChatMessage, ChatMessageBuilder> {
        public Integer type;

        public String content;

        public ChatMessageBuilder setType(Integer type) {
            this.type = type;
            return this;
        }

        
        public ChatMessageBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        @Override
        public ChatMessage build() {
            // No required fields: a null type or content passes straight into the message.
            return new ChatMessage(type, content, buildUnknownFields());
        }
    }
}
