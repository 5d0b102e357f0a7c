/*
 * Carries one required integer code as a protobuf message, encoded as zigzag SINT32 under tag 1.
 * Builder.build() refuses to create it while code is null. Because decode ends in that same
 * build(), bytes without tag 1 cannot be decoded into a ResultCode. Any other tags are kept as
 * unknown fields, written after the code, and counted in equals and hashCode.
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

public final class ResultCode extends Message<ResultCode, ResultCode.Builder> {
    public static final ProtoAdapter<ResultCode> ADAPTER = new Adapter();
    /**
     * Zero default for code. build() does not apply it; it rejects a null code instead.
     */
    public static final Integer DEFAULT_CODE = Integer.valueOf(0);
    /**
     * 返回码
     */
    public final Integer code;

    public static final class Builder extends Message.Builder<ResultCode, Builder> {
        public Integer code;

        /**
         * Returns the builder for chaining. Calling it again, or meeting tag 1 twice while
         * decoding, keeps the last value.
         */
        public Builder setCode(Integer code) {
            this.code = code;
            return this;
        }

        @Override
        public ResultCode build() {
            // code is required
            if (this.code != null) {
                return new ResultCode(this.code, buildUnknownFields());
            }
            // Thrown whenever code was never set, whether by a caller or because the decoded bytes
            // held no tag 1.
            throw Internal.missingRequiredFields();
        }
    }

    private static final class Adapter extends ProtoAdapter<ResultCode> {
        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ResultCode.class);
        }

        @Override
        public int encodedSize(ResultCode resultCode) {
            // Zigzag keeps negative codes short: -3 maps to 5, so with the one-byte tag the field
            // takes two bytes in total.
            return ProtoAdapter.SINT32.encodedSizeWithTag(1, resultCode.code) + resultCode.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ResultCode resultCode) throws IOException {
            // Written with no null check because build() never yields a ResultCode with a null
            // code. Unknown bytes follow it.
            ProtoAdapter.SINT32.encodeWithTag(writer, 1, resultCode.code);
            writer.writeBytes(resultCode.unknownFields());
        }

        @Override
        public ResultCode decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // -1 marks the end of this message's bytes. endMessage then needs the token from
                // beginMessage to leave the message correctly.
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        builder.setCode(ProtoAdapter.SINT32.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept, so re-encoding reproduces them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }

    public ResultCode(Integer code, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = code;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResultCode)) {
            return false;
        }
        ResultCode resultCode = (ResultCode) obj;
        if (!(Internal.equals(unknownFields(), resultCode.unknownFields()) && Internal.equals(this.code, resultCode.code))) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Example: with unknown-field hash h and code 5, the result is h*37 + 5, since an Integer
        // hashes to its own value. A zero result is not cached and is computed again on the next
        // call.
        result = (unknownFields().hashCode() * 37) + (this.code != null ? this.code.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.code != null) {
            stringBuilder.append(", code=").append(this.code);
        }
        return stringBuilder.replace(0, 2, "").append('}').toString();
    }
}
