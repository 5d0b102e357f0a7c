/*
 * Protocol message with no declared fields, built on the Wire library. Its adapter stores every
 * tag it reads in the builder as an unknown field. Encoding writes those bytes back as they came,
 * so decoding and then re-encoding reproduces the input. Equality and hashing depend only on those
 * kept bytes.
 */
package com.eldanex.live.protocol.message;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;
import okio.ByteString;

public final class EmptyNotice extends Message<EmptyNotice, EmptyNotice.Builder> {
    /**
     * Single adapter that every constructor passes to the superclass; callers encode or decode
     * this type through it.
     */
    public static final ProtoAdapter<EmptyNotice> ADAPTER = new ProtoAdapter_SCS000047();

    public EmptyNotice() {
        this(ByteString.EMPTY);
    }

    public EmptyNotice(ByteString unknownFieldsByteString) {
        super(ADAPTER, unknownFieldsByteString);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the kept unknown bytes, so that build() on the returned builder gives an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EmptyNotice) {
            return unknownFields().equals(((EmptyNotice) obj).unknownFields());
        }
        return false;
    }

    public final int hashCode() {
        // Not cached, unlike messages that have fields; the hash comes straight from the unknown
        // bytes each time.
        return unknownFields().hashCode();
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The builder is empty, so replace clamps its end to zero and just inserts the label,
        // giving the label followed by "{}".
        return stringBuilder.replace(0, 2, "SCS000047{").append('}').toString();
    }

    private static final class ProtoAdapter_SCS000047 extends ProtoAdapter<EmptyNotice> {
        ProtoAdapter_SCS000047() {
            // LENGTH_DELIMITED means that when this message is nested in another, it is written
            // with a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, EmptyNotice.class);
        }

        @Override
        public final int encodedSize(EmptyNotice emptyNotice) {
            // Must equal the byte count that encode writes, because it becomes that length prefix.
            return emptyNotice.unknownFields().size();
        }

        @Override
        public final void encode(ProtoWriter writer, EmptyNotice emptyNotice) throws IOException {
            writer.writeBytes(emptyNotice.unknownFields());
        }

        @Override
        public final EmptyNotice decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Each tag is kept with its wire encoding, so it survives re-encoding.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // nextTag returns -1 at the end of the message, and endMessage closes the
                    // scope that beginMessage opened, using its token.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }
    }

    public static final class Builder extends Message.Builder<EmptyNotice, Builder> {
        public final EmptyNotice build() {
            return new EmptyNotice(buildUnknownFields());
        }
    }
}
