package com.eldanex.live.proto;

import com.squareup.wire.b_2;
import com.squareup.wire.g_2;
import com.squareup.wire.v;
import com.squareup.wire.w;

import java.io.IOException;

/**
 * Message with no named fields. Every decoded tag goes to the default branch.
 */
public final class EmptyAck extends com.squareup.wire.d_2<EmptyAck, EmptyAck.EmptyAckBuilder> {
    public static final g_2<EmptyAck> ADAPTER = new EmptyAckAdapter();

    public EmptyAck() {
        this(h.j_2.b);
    }

    public EmptyAck(h.j_2 unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public boolean equals(Object other) {
        // Only the class is compared. A null argument fails instanceof and is unequal.
        return other instanceof EmptyAck;
    }

    @Override
    public int hashCode() {
        return a().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is always empty, so only the prefix is inserted. The result is always
        // "SCS000020{}".
        return builder.replace(0, 2, "SCS000020{").append('}').toString();
    }

    private static final class EmptyAckAdapter extends g_2<EmptyAck> {
        EmptyAckAdapter() {
            super(b_2.LENGTH_DELIMITED, com.eldanex.live.proto.EmptyAck.class);
        }

        @Override
        public int a(EmptyAck value) {
            return value.a().g();
        }

        @Override
        public void a(w writer, EmptyAck value)
                throws IOException {
            writer.a(value.a());
        }

        @Override
        public EmptyAck b(v reader) throws IOException {
            EmptyAckBuilder builder = new EmptyAckBuilder();
            long token = reader.a();
            // Runs until -1. Each value is read with the encoding the reader reports, so decoding
            // advances past every tag.
            for (int tag; (tag = reader.b()) != -1; ) {
                switch (tag) {
                    default: {
                        b_2 fieldEncoding = reader.c();
                        builder.a(tag, fieldEncoding, fieldEncoding.a().b(reader));
                        break;
                    }
                }
            }
            // Must get the token taken before the loop.
            reader.a(token);
            return builder.a();
        }
    }

    public static final class EmptyAckBuilder extends com.squareup.wire.d_2.a_2<EmptyAck, EmptyAckBuilder> {
        @Override
        public EmptyAck a() {
            return new EmptyAck(b());
        }
    }
}
