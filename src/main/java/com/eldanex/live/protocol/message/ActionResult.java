/*
 * Immutable protobuf message that holds one optional signed integer, result, at field number 1.
 * The nested Builder collects the value, build() freezes it together with any unknown fields, and
 * newBuilder() turns an instance back into an editable Builder. The private adapter does the wire
 * conversion. Its decode fills a Builder tag by tag and ends with build(). Its encode and
 * encodedSize skip result when it is null and then append the preserved unknown bytes unchanged.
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

public final class ActionResult extends Message<ActionResult, ActionResult.Builder> {
    /**
     * Passed to super() in the constructor, so every instance is encoded and decoded through this
     * one adapter.
     */
    public static final ProtoAdapter<ActionResult> ADAPTER = new ProtoAdapter_ActionResult();

    public static final Integer DEFAULT_RESULT = 0;

    /**
     * Null means tag 1 was absent on the wire; neither decode nor build substitutes
     * DEFAULT_RESULT, so callers wanting zero must apply it themselves.
     */
    public final Integer result;

    public ActionResult(Integer result, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.result = result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.result = result;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ActionResult)) return false;
        ActionResult o = (ActionResult) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(result, o.result);
    }

    @Override
    public int hashCode() {
        // cached in Message.hashCode; 0 means not computed yet
        int hash = super.hashCode;
        if (hash == 0) {
            hash = unknownFields().hashCode();
            hash = hash * 37 + (result != null ? result.hashCode() : 0);
            super.hashCode = hash;
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (result != null) builder.append(", result=").append(result);
        // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps that
        // first separator for the label and brace: result 5 gives ", result=5" and then
        // "SSC000033{result=5}". With result null the buffer is empty, replace only inserts the
        // label, and the output ends in "{}".
        return builder.replace(0, 2, "SSC000033{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ActionResult, Builder> {
        public Integer result;

        public Builder() {
        }

        public Builder setResult(Integer result) {
            this.result = result;
            return this;
        }

        @Override
        public ActionResult build() {
            return new ActionResult(result, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ActionResult extends ProtoAdapter<ActionResult> {
        ProtoAdapter_ActionResult() {
            super(FieldEncoding.LENGTH_DELIMITED, ActionResult.class);
        }

        @Override
        public int encodedSize(ActionResult value) {
            // SINT32 uses zigzag varints, so small negatives stay short: -1 zigzags to 1 and 1 to
            // 2. Each costs one tag byte (8) plus one value byte, 2 bytes in total.
            return (value.result != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.result) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ActionResult value) throws IOException {
            if (value.result != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.result);
            // Unknown bytes go after the known field, so data kept from decode survives a round
            // trip, though its position relative to tag 1 may move.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ActionResult decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks this message's bounds; nextTag returns -1 at their end, and
            // endMessage(token) must follow the loop to return the reader to the enclosing level.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A repeated tag 1 simply overwrites the builder field, so the last value
                        // in the stream wins.
                        builder.setResult(ProtoAdapter.SINT32.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Any other tag is read with the raw adapter for its wire type and stored,
                        // so fields this class does not know still come out again on encode.
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }
}
