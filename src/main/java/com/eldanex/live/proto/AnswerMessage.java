/*
 * Immutable protobuf message carrying a question id and an option string, both required. The
 * builder's build() throws if either is null, and decode goes through build(), so every decoded
 * message holds both. ADAPTER writes questionId as a zigzag SINT32 at tag 1 and option as a STRING
 * at tag 2, then appends the unknown fields kept from decoding, so unrecognised tags survive a
 * decode and re-encode.
 */
package com.eldanex.live.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

public final class AnswerMessage extends com.squareup.wire.Message<AnswerMessage, AnswerMessage.AnswerMessageBuilder> {
    public static final ProtoAdapter<AnswerMessage> ADAPTER = new AnswerMessageAdapter();

    
    public static final Integer DEFAULT_QUESTION_ID = 0;

    
    public final Integer questionId;

    
    public final String option;

    /**
     * Stores the arguments as given; the null checks for the required fields happen in build(),
     * not here.
     */
    public AnswerMessage(Integer questionId, String option,
                         okio.ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.questionId = questionId;
        this.option = option;
    }

    @Override
    public AnswerMessageBuilder newBuilder() {
        AnswerMessageBuilder builder = new AnswerMessageBuilder();
        builder.questionId = questionId;
        builder.option = option;
        // Copying the unknown fields over means build() on an unmodified copy yields a message
        // equal to this one, since equals compares them too.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AnswerMessage)) return false;
        AnswerMessage o = (AnswerMessage) other;
        // Unknown fields take part in equality, so two messages with the same questionId and
        // option but different unrecognised tags are unequal.
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(questionId, o.questionId)
                && com.squareup.wire.internal.Internal.equals(option, o.option);
    }

    @Override
    public int hashCode() {
        // A stored 0 means "not computed", so a hash that works out to 0 is recomputed on each
        // call. Example: if unknownFields() hashes to h, questionId is 2 and option is null, the result is (h
        // * 37 + 2) * 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (questionId != null ? questionId.hashCode() : 0);
            result = result * 37 + (option != null ? option.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (questionId != null) builder.append(", questionId=").append(questionId);
        if (option != null) builder.append(", option=").append(option);
        // Each present field adds a leading ", ", and replace(0, 2, ...) swaps the first pair for
        // the prefix. With no field set, the builder is empty and replace, whose end is clamped to
        // the length, just inserts the prefix.
        return builder.replace(0, 2, "SCS000010{").append('}').toString();
    }

    private static final class AnswerMessageAdapter extends ProtoAdapter<AnswerMessage> {
        AnswerMessageAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, com.eldanex.live.proto.AnswerMessage.class);
        }

        @Override
        public int encodedSize(AnswerMessage value) {
            // Must count exactly the bytes encode writes, because an enclosing writer uses it as
            // the length prefix. Example: questionId 2 zigzags to 4, giving 1 tag byte plus 1
            // varint byte = 2; option "abc" is tag 1 + length 1 + 3 = 5; with no unknown fields
            // the total is 7.
            return ProtoAdapter.SINT32.encodedSizeWithTag(1, value.questionId)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.option)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AnswerMessage value)
                throws IOException {
            ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.questionId);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.option);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AnswerMessage decode(ProtoReader reader) throws IOException {
            AnswerMessageBuilder builder = new AnswerMessageBuilder();
            // The token from beginMessage must be passed to endMessage after the loop to close
            // this message's bounds in the reader.
            long token = reader.beginMessage();
            // Reads until -1, and a repeated tag keeps its last value. If tag 1 or 2 never
            // appears, builder.build() below throws, so such input fails instead of yielding a partial
            // message.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setQuestionId(ProtoAdapter.SINT32.decode(reader));
                        break;
                    case 2:
                        builder.setOption(ProtoAdapter.STRING.decode(reader));
                        break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognised tags are read raw by their wire encoding and stored in the
                        // builder, so encode writes them back unchanged.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }

    public static final class AnswerMessageBuilder extends com.squareup.wire.Message.Builder<AnswerMessage, AnswerMessageBuilder> {
        public Integer questionId;

        public String option;

        
        public AnswerMessageBuilder setQuestionId(Integer questionId) {
            this.questionId = questionId;
            return this;
        }

        
        public AnswerMessageBuilder setOption(String option) {
            this.option = option;
            return this;
        }

        @Override
        public AnswerMessage build() {
            // missingRequiredFields builds an exception naming only the fields still null, e.g.
            // just "option" when only questionId was set.
            if (questionId == null
                    || option == null) {
                throw com.squareup.wire.internal.Internal.missingRequiredFields(
                        questionId, "questionId",
                        option, "option");
            }
            return new AnswerMessage(questionId, option, buildUnknownFields());
        }
    }
}
