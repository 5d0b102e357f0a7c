package com.eldanex.live.proto;

import com.squareup.wire.b_2;
import com.squareup.wire.g_2;
import com.squareup.wire.v;
import com.squareup.wire.w;

import java.io.IOException;

/**
 * Message with no named fields. Every tag read while decoding goes to the default branch.
 */
public final class EmptyRequest extends com.squareup.wire.d_2<EmptyRequest, EmptyRequest.EmptyRequestBuilder> {
    public static final g_2<EmptyRequest> ADAPTER = new EmptyRequestAdapter();

    public EmptyRequest() {
        this(h.j_2.b);
    }

    public EmptyRequest(h.j_2 unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public boolean equals(Object other) {
        // Only the class is compared. A null argument fails instanceof and is unequal.
        return other instanceof EmptyRequest;
    }

    @Override
    public int hashCode() {
        return a().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is always empty here, so replace only inserts the prefix. The result is
        // always "SCS000007{}".
        return builder.replace(0, 2, "SCS000007{").append('}').toString();
    }

    private static final class EmptyRequestAdapter extends g_2<EmptyRequest> {
        EmptyRequestAdapter() {
            super(b_2.LENGTH_DELIMITED, com.eldanex.live.proto.EmptyRequest.class);
        }

        @Override
        public int a(EmptyRequest value) {
            return value.a().g();
        }

        @Override
        public void a(w writer, EmptyRequest value)
                throws IOException {
            writer.a(value.a());
        }

        @Override
        public EmptyRequest b(v reader) throws IOException {
            EmptyRequestBuilder builder = new EmptyRequestBuilder();
            long token = reader.a();
            // Loops until -1. Each tag's value is read with the encoding the reader reports, so
            // decoding moves past it.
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

    public static final class EmptyRequestBuilder extends com.squareup.wire.d_2.a_2<EmptyRequest, EmptyRequestBuilder> {
        @Override
        public EmptyRequest a() {
            return new EmptyRequest(b());
        }
    }
}
