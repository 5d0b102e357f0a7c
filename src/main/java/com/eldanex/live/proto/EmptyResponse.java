package com.eldanex.live.proto;

import com.squareup.wire.b_2;
import com.squareup.wire.g_2;
import com.squareup.wire.v;
import com.squareup.wire.w;

import java.io.IOException;

/**
 * Message with no named fields. Every decoded tag goes to the default branch.
 */
public final class EmptyResponse extends com.squareup.wire.d_2<EmptyResponse, EmptyResponse.EmptyResponseBuilder> {
    public static final g_2<EmptyResponse> ADAPTER = new EmptyResponseAdapter();

    public EmptyResponse() {
        this(h.j_2.b);
    }

    public EmptyResponse(h.j_2 unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public boolean equals(Object other) {
        // Only the class is compared. A null argument fails instanceof and is unequal.
        return other instanceof EmptyResponse;
    }

    @Override
    public int hashCode() {
        return a().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nothing is ever appended, so replace on the empty builder just inserts the prefix. The
        // result is always "SCS000008{}".
        return builder.replace(0, 2, "SCS000008{").append('}').toString();
    }

    private static final class EmptyResponseAdapter extends g_2<EmptyResponse> {
        EmptyResponseAdapter() {
            super(b_2.LENGTH_DELIMITED, com.eldanex.live.proto.EmptyResponse.class);
        }

        @Override
        public int a(EmptyResponse value) {
            return value.a().g();
        }

        @Override
        public void a(w writer, EmptyResponse value)
                throws IOException {
            writer.a(value.a());
        }

        @Override
        public EmptyResponse b(v reader) throws IOException {
            EmptyResponseBuilder builder = new EmptyResponseBuilder();
            long token = reader.a();
            // Runs until -1. Each tag's value is read with the encoding the reader reports, so
            // unnamed data does not stop decoding.
            for (int tag; (tag = reader.b()) != -1; ) {
                switch (tag) {
                    default: {
                        b_2 fieldEncoding = reader.c();
                        builder.a(tag, fieldEncoding, fieldEncoding.a().b(reader));
                        break;
                    }
                }
            }
            // Pairs with the token taken before the loop.
            reader.a(token);
            return builder.a();
        }
    }

    public static final class EmptyResponseBuilder extends com.squareup.wire.d_2.a_2<EmptyResponse, EmptyResponseBuilder> {
        @Override
        public EmptyResponse a() {
            return new EmptyResponse(b());
        }
    }
}
