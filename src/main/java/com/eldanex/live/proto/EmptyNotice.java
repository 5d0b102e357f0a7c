package com.eldanex.live.proto;

import com.squareup.wire.b_2;
import com.squareup.wire.g_2;
import com.squareup.wire.v;
import com.squareup.wire.w;

import java.io.IOException;

/**
 * Message with no named fields. All decoded tags take the default branch.
 */
public final class EmptyNotice extends com.squareup.wire.d_2<EmptyNotice, EmptyNotice.EmptyNoticeBuilder> {
    public static final g_2<EmptyNotice> ADAPTER = new EmptyNoticeAdapter();

    public EmptyNotice() {
        this(h.j_2.b);
    }

    public EmptyNotice(h.j_2 unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public boolean equals(Object other) {
        // Only the class is compared. A null argument fails instanceof and is unequal.
        return other instanceof EmptyNotice;
    }

    @Override
    public int hashCode() {
        return a().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder stays empty, so replace(0, 2, ...) only inserts the prefix. The result is
        // always "SCS000009{}".
        return builder.replace(0, 2, "SCS000009{").append('}').toString();
    }

    private static final class EmptyNoticeAdapter extends g_2<EmptyNotice> {
        EmptyNoticeAdapter() {
            super(b_2.LENGTH_DELIMITED, com.eldanex.live.proto.EmptyNotice.class);
        }

        @Override
        public int a(EmptyNotice value) {
            return value.a().g();
        }

        @Override
        public void a(w writer, EmptyNotice value)
                throws IOException {
            writer.a(value.a());
        }

        @Override
        public EmptyNotice b(v reader) throws IOException {
            EmptyNoticeBuilder builder = new EmptyNoticeBuilder();
            long token = reader.a();
            // Loops until -1. Each value is read with the encoding the reader reports, so every
            // tag is consumed before the next read.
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

    public static final class EmptyNoticeBuilder extends com.squareup.wire.d_2.a_2<EmptyNotice, EmptyNoticeBuilder> {
        @Override
        public EmptyNotice a() {
            return new EmptyNotice(b());
        }
    }
}
