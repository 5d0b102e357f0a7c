package com.eldanex.live.proto;

import com.squareup.wire.b_2;
import com.squareup.wire.g_2;
import com.squareup.wire.v;
import com.squareup.wire.w;

import java.io.IOException;

/**
 * Message with two optional fields: type at tag 1 and content at tag 2. A null field is left out
 * of the encoding, the size and toString.
 */
public final class ChatMessage extends com.squareup.wire.d_2<ChatMessage, ChatMessage.ChatMessageBuilder> {
    public static final g_2<ChatMessage> ADAPTER = new ChatMessageAdapter();

    /**
     * The default for type is 0, but a message decoded without tag 1 has type null, not 0.
     */
    public static final Integer DEFAULT_TYPE = 0;

    
    public final Integer type;

    
    public final String content;

    public ChatMessage(Integer type, String content,
                       h.j_2 unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.content = content;
    }

    @Override
    public boolean equals(Object other) {
        // Identity is checked first. A null argument fails instanceof and is unequal.
        if (other == this) return true;
        if (!(other instanceof ChatMessage)) return false;
        ChatMessage o = (ChatMessage) other;
        return com.squareup.wire.a.b_2.a(a(), o.a())
                && com.squareup.wire.a.b_2.a(type, o.type)
                && com.squareup.wire.a.b_2.a(content, o.content);
    }

    @Override
    public int hashCode() {
        // A stored 0 means "not yet computed", so a message whose hash works out to 0 recomputes
        // it on every call. Example: if a() hashes to h, type is 5 and content is null, the result
        // is (h * 37 + 5) * 37.
        int result = V;
        if (result == 0) {
            result = a().hashCode();
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            V = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (type != null) builder.append(", type=").append(type);
        if (content != null) builder.append(", content=").append(content);
        // Each field adds a leading ", ", and replace(0, 2, ...) swaps the first one for the
        // prefix. With both fields null the builder is empty, and the result is "SCS000006{}".
        return builder.replace(0, 2, "SCS000006{").append('}').toString();
    }

    private static final class ChatMessageAdapter extends g_2<ChatMessage> {
        ChatMessageAdapter() {
            super(b_2.LENGTH_DELIMITED, com.eldanex.live.proto.ChatMessage.class);
        }

        @Override
        public int a(ChatMessage value) {
            // This must count exactly what the write method below writes, with the same null
            // checks, or the computed size will disagree with the bytes written.
            return (value.type != null ? g_2.f.a(1, value.type) : 0)
                    + (value.content != null ? g_2.p.a(2, value.content) : 0)
                    + value.a().g();
        }

        @Override
        public void a(w writer, ChatMessage value)
                throws IOException {
            if (value.type != null) g_2.f.a(writer, 1, value.type);
            if (value.content != null) g_2.p.a(writer, 2, value.content);
            writer.a(value.a());
        }

        @Override
        public ChatMessage b(v reader) throws IOException {
            ChatMessageBuilder builder = new ChatMessageBuilder();
            long token = reader.a();
            // Reads tags until -1. A repeated tag overwrites the earlier value. Any other tag is
            // read with the encoding the reader reports and handed to the builder, so it does not
            // stop decoding.
            for (int tag; (tag = reader.b()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setType(g_2.f.b(reader));
                        break;
                    case 2:
                        builder.setContent(g_2.p.b(reader));
                        break;
                    default: {
                        b_2 fieldEncoding = reader.c();
                        builder.a(tag, fieldEncoding, fieldEncoding.a().b(reader));
                        break;
                    }
                }
            }
            // Takes back the token taken before the loop. The two calls bracket this message's
            // fields.
            reader.a(token);
            return builder.a();
        }
    }

    public static final class ChatMessageBuilder extends com.squareup.wire.d_2.a_2<ChatMessage, ChatMessageBuilder> {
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
        public ChatMessage a() {
            return new ChatMessage(type, content, b());
        }
    }
}
