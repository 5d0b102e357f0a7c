/*
 * Immutable protobuf message that holds one optional signed integer, result, at field number 1,
 * built through the nested Builder and converted by the private adapter. decode walks the tags
 * into a Builder and finishes with build(), while encode and encodedSize leave result out when it
 * is null and append the retained unknown bytes. Its layout matches ActionResult, but equals
 * checks instanceof ActionResultReply, so an ActionResult and an ActionResultReply with the same
 * result are never equal.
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

public final class ActionResultReply extends Message<ActionResultReply, ActionResultReply.Builder> {
    public static final ProtoAdapter<ActionResultReply> ADAPTER = new ProtoAdapter_ActionResultReply();

    /**
     * Neither build nor decode applies this constant; an absent tag 1 leaves result null.
     */
    public static final Integer DEFAULT_RESULT = 0;

    public final Integer result;

    public ActionResultReply(Integer result, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.result = result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.result = result;
        // Carries the unknown fields over as well, so a message rebuilt from this Builder encodes
        // the same extra bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ActionResultReply)) return false;
        ActionResultReply o = (ActionResultReply) other;
        // Unknown fields take part in equality, so two replies with equal result but different
        // unrecognised bytes compare unequal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(result, o.result);
    }

    @Override
    public int hashCode() {
        // cached in Message.hashCode; 0 means not computed yet
        int hash = super.hashCode;
        if (hash == 0) {
            // A computed hash of exactly 0 is indistinguishable from "not computed", so such an
            // instance recomputes on every call; the value itself stays correct.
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
        // The leading ", " of the first appended field is overwritten by the label; with no fields
        // set the result is just the label followed by "{}".
        return builder.replace(0, 2, "SSC000034{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ActionResultReply, Builder> {
        public Integer result;

        public Builder() {
        }

        public Builder setResult(Integer result) {
            this.result = result;
            return this;
        }

        @Override
        public ActionResultReply build() {
            return new ActionResultReply(result, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ActionResultReply extends ProtoAdapter<ActionResultReply> {
        ProtoAdapter_ActionResultReply() {
            super(FieldEncoding.LENGTH_DELIMITED, ActionResultReply.class);
        }

        @Override
        public int encodedSize(ActionResultReply value) {
            // A null result adds nothing; otherwise zigzag sizing applies, e.g. result 64 zigzags
            // to 128, which needs two varint bytes, plus one tag byte for 3 in total.
            return (value.result != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.result) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ActionResultReply value) throws IOException {
            if (value.result != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.result);
            // Known field first, retained unknown bytes last; encodedSize counts the same parts,
            // so the length an enclosing writer prefixes matches what is written here.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ActionResultReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag skips nothing on its own: every tag must be consumed in the switch, or the
            // reader would lose its place.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setResult(ProtoAdapter.SINT32.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Unknown tags are decoded by wire type and kept on the Builder, to be
                        // re-emitted when this reply is encoded.
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            // No required-field check exists here, so a stream with no fields at all decodes to a
            // reply with result null.
            return builder.build();
        }
    }
}
