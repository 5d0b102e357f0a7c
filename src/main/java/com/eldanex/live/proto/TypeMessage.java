package com.eldanex.live.proto;

import com.squareup.wire.b_2;
import com.squareup.wire.g_2;
import com.squareup.wire.v;
import com.squareup.wire.w;

import java.io.IOException;

/**
 * Message with one optional field, type at tag 1. A null type is left out of the encoding, the
 * size and toString.
 */
public final class TypeMessage extends com.squareup.wire.d_2<TypeMessage, TypeMessage.TypeMessageBuilder> {
    public static final g_2<TypeMessage> ADAPTER = new TypeMessageAdapter();

    /**
     * The default is 0, but a message decoded without tag 1 has type null.
     */
    public static final Integer DEFAULT_TYPE = 0;

    
    public final Integer type;

    public TypeMessage(Integer type, h.j_2 unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TypeMessage)) return false;
        TypeMessage o = (TypeMessage) other;
        return com.squareup.wire.a.b_2.a(a(), o.a())
                && com.squareup.wire.a.b_2.a(type, o.type);
    }

    @Override
    public int hashCode() {
        // A stored 0 means "not computed", so a result of 0 is recomputed each time. Example: if
        // a() hashes to h and type is 3, the result is h * 37 + 3. With type null it is h * 37.
        int result = V;
        if (result == 0) {
            result = a().hashCode();
            result = result * 37 + (type != null ? type.hashCode() : 0);
            V = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (type != null) builder.append(", type=").append(type);
        // With type null the builder is empty, and the result is "SCS000012{}".
        return builder.replace(0, 2, "SCS000012{").append('}').toString();
    }

    private static final class TypeMessageAdapter extends g_2<TypeMessage> {
        TypeMessageAdapter() {
            super(b_2.LENGTH_DELIMITED, com.eldanex.live.proto.TypeMessage.class);
        }

        @Override
        public int a(TypeMessage value) {
            // This must apply the same null check as the write method, or the size will disagree
            // with the bytes written.
            return (value.type != null ? g_2.f.a(1, value.type) : 0)
                    + value.a().g();
        }

        @Override
        public void a(w writer, TypeMessage value)
                throws IOException {
            if (value.type != null) g_2.f.a(writer, 1, value.type);
            writer.a(value.a());
        }

        @Override
        public TypeMessage b(v reader) throws IOException {
            TypeMessageBuilder builder = new TypeMessageBuilder();
            long token = reader.a();
            // Runs until -1. A repeated tag 1 overwrites the earlier value. Other tags are read
            // with the encoding the reader reports and passed to the builder.
            for (int tag; (tag = reader.b()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setType(g_2.f.b(reader));
                        break;
                    default: {
                        b_2 fieldEncoding = reader.c();
                        builder.a(tag, fieldEncoding, fieldEncoding.a().b(reader));
                        break;
                    }
                }
            }
            reader.a(token);
            return builder.a();
        }
    }

    public static final class TypeMessageBuilder extends com.squareup.wire.d_2.a_2<TypeMessage, TypeMessageBuilder> {
        public Integer type;

        public TypeMessageBuilder setType(Integer type) {
            this.type = type;
            return this;
        }

        @Override
        public TypeMessage a() {
            return new TypeMessage(type, b());
        }
    }
}
