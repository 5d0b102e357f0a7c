/*
 * Holds one optional signed integer result as an immutable protobuf message and converts it to and
 * from bytes through the Wire library. SendResultBuilder takes the value, and build seals it
 * together with any unknown fields; newBuilder turns a message back into an editable builder. The
 * adapter writes the result under tag 1 as a zig-zag varint, then the unknown fields. Decode loops
 * over tags into a new builder until the message ends.
 */
package com.eldanex.live.protocol.message;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;
import java.io.IOException;
import okio.ByteString;

public final class SendResultResponse extends Message<SendResultResponse, SendResultResponse.SendResultBuilder> {
    public static final ProtoAdapter<SendResultResponse> ADAPTER = new SendResultAdapter();
    /**
     * Zero constant for result; decode never uses it, so a missing tag 1 yields null.
     */
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public final Integer result;

    public SendResultResponse(Integer result2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.result = result2;
    }

    @Override
    public SendResultBuilder newBuilder() {
        SendResultBuilder builder = new SendResultBuilder();
        builder.result = result;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof SendResultResponse) {
            SendResultResponse o = (SendResultResponse) other;
            // Unknown fields are compared along with the result.
            if (Internal.equals(unknownFields(), o.unknownFields()) && Internal.equals(this.result, o.result)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A cached value of 0 marks the hash as not yet computed, so a real hash of 0 is
        // recomputed every call.
        int result2 = this.hashCode;
        if (result2 != 0) {
            return result2;
        }
        // A null result adds 0, exactly as a result of 0 does, so both hash the same while equals
        // still separates them.
        int result3 = ((unknownFields().hashCode() * 37) + (this.result != null ? this.result.hashCode() : 0));
        this.hashCode = result3;
        return result3;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.result != null) {
            builder.append(", result=").append(this.result);
        }
        // The prefix overwrites the leading ", "; with result null the output is the prefix
        // followed by "{}".
        return builder.replace(0, 2, "SSC000038{").append('}').toString();
    }

    private static final class SendResultAdapter extends ProtoAdapter<SendResultResponse> {
        SendResultAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SendResultResponse.class);
        }

        @Override
        public int encodedSize(SendResultResponse value) {
            int result;
            // Example: 63 zig-zags to 126 and fits one varint byte, while 64 becomes 128 and needs
            // two, so the field costs 2 or 3 bytes with its tag.
            if (value.result != null) {
                result = ProtoAdapter.SINT32.encodedSizeWithTag(1, value.result);
            } else {
                result = 0;
            }
            return result + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SendResultResponse value) throws IOException {
            if (value.result != null) {
                ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.result);
            }
            // Unknown fields are written after the result, so unread data survives a round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SendResultResponse decode(ProtoReader reader) throws IOException {
            SendResultBuilder builder = new SendResultBuilder();
            // The token must be returned to endMessage to close this message.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        // When tag 1 repeats, the last value read replaces the earlier ones.
                        builder.setResult(ProtoAdapter.SINT32.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognized tags are stored raw, with the encoding read from the wire.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }
    }

    public static final class SendResultBuilder extends Message.Builder<SendResultResponse, SendResultBuilder> {
        public Integer result;

        public SendResultBuilder setResult(Integer result2) {
            this.result = result2;
            return this;
        }

        @Override
        public SendResultResponse build() {
            // A null result is accepted and leaves tag 1 out of the encoding.
            return new SendResultResponse(this.result, buildUnknownFields());
        }
    }
}
