/*
 * Wraps one optional signed integer result in an immutable protobuf message and translates it to
 * and from bytes with the Wire library. StatusResultBuilder holds the value during construction,
 * and build locks it in with any unknown fields; newBuilder produces an editable copy. The adapter
 * emits tag 1 as a zig-zag varint and then the unknown fields. The decode loop reads tags into a
 * fresh builder until the message ends.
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

public final class StatusResultResponse extends Message<StatusResultResponse, StatusResultResponse.StatusResultBuilder> {
    public static final ProtoAdapter<StatusResultResponse> ADAPTER = new StatusResultAdapter();
    /**
     * Zero constant for result; a message without tag 1 decodes to null rather than to this value.
     */
    public static final Integer DEFAULT_RESULT = 0;
    public final Integer result;

    public StatusResultResponse(Integer result2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.result = result2;
    }

    @Override
    public StatusResultBuilder newBuilder() {
        StatusResultBuilder builder = new StatusResultBuilder();
        builder.result = result;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof StatusResultResponse) {
            StatusResultResponse o = (StatusResultResponse) other;
            // Equality needs both the result and the unknown fields to match.
            if (Internal.equals(unknownFields(), o.unknownFields()) && Internal.equals(this.result, o.result)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Reuses the cached hash unless it is 0, which stands for "not computed", so a true 0 is
        // recomputed each time.
        int result2 = this.hashCode;
        if (result2 != 0) {
            return result2;
        }
        // Multiplies the unknown-fields hash by 37 and adds the result's hash, using 0 for a null
        // result.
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
        // A null result leaves only the prefix followed by "{}"; otherwise the prefix replaces the
        // leading ", ".
        return builder.replace(0, 2, "SSC000043{").append('}').toString();
    }

    private static final class StatusResultAdapter extends ProtoAdapter<StatusResultResponse> {
        StatusResultAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, StatusResultResponse.class);
        }

        @Override
        public int encodedSize(StatusResultResponse value) {
            int result;
            // Example: -64 zig-zags to 127 and fits one varint byte, while -65 becomes 129 and
            // takes two, so with the tag the field adds 2 or 3 bytes.
            if (value.result != null) {
                result = ProtoAdapter.SINT32.encodedSizeWithTag(1, value.result);
            } else {
                result = 0;
            }
            return result + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, StatusResultResponse value) throws IOException {
            if (value.result != null) {
                ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.result);
            }
            // Unknown fields are written last so data from unread tags is not lost on re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public StatusResultResponse decode(ProtoReader reader) throws IOException {
            StatusResultBuilder builder = new StatusResultBuilder();
            // Matches the endMessage call through this token to bound the message.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        // A second tag 1 overwrites the first, so the last value read wins.
                        builder.setResult(ProtoAdapter.SINT32.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Any other tag is read raw by its wire encoding and kept as an unknown
                        // field.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }
    }

    public static final class StatusResultBuilder extends Message.Builder<StatusResultResponse, StatusResultBuilder> {
        public Integer result;

        public StatusResultBuilder setResult(Integer result2) {
            this.result = result2;
            return this;
        }

        @Override
        public StatusResultResponse build() {
            // Nothing is validated; a null result builds a message that encodes without tag 1.
            return new StatusResultResponse(this.result, buildUnknownFields());
        }
    }
}
