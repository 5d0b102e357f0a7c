package com.eldanex.live.proto;

import com.squareup.wire.b_2;
import com.squareup.wire.g_2;
import com.squareup.wire.v;
import com.squareup.wire.w;

import java.io.IOException;

/**
 * Message whose two fields, questionId at tag 1 and option at tag 2, must both be set for the
 * builder to build.
 */
public final class AnswerMessage extends com.squareup.wire.d_2<AnswerMessage, AnswerMessage.AnswerMessageBuilder> {
    public static final g_2<AnswerMessage> ADAPTER = new AnswerMessageAdapter();

    
    /**
     * The default for questionId is 0. Decoding never fills it in, and a missing tag 1 makes the
     * build throw.
     */
    public static final Integer DEFAULT_QUESTION_ID = 0;

    
    public final Integer questionId;

    
    public final String option;

    public AnswerMessage(Integer questionId, String option,
                         h.j_2 unknownFields) {
        super(ADAPTER, unknownFields);
        this.questionId = questionId;
        this.option = option;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AnswerMessage)) return false;
        AnswerMessage o = (AnswerMessage) other;
        return com.squareup.wire.a.b_2.a(a(), o.a())
                && com.squareup.wire.a.b_2.a(questionId, o.questionId)
                && com.squareup.wire.a.b_2.a(option, o.option);
    }

    @Override
    public int hashCode() {
        // A stored 0 means "not computed", so a hash that works out to 0 is recomputed on each
        // call. Example: if a() hashes to h, questionId is 2 and option is null, the result is (h
        // * 37 + 2) * 37.
        int result = V;
        if (result == 0) {
            result = a().hashCode();
            result = result * 37 + (questionId != null ? questionId.hashCode() : 0);
            result = result * 37 + (option != null ? option.hashCode() : 0);
            V = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (questionId != null) builder.append(", questionId=").append(questionId);
        if (option != null) builder.append(", option=").append(option);
        // The first ", " is replaced by the prefix. With both fields null the result is
        // "SCS000010{}".
        return builder.replace(0, 2, "SCS000010{").append('}').toString();
    }

    private static final class AnswerMessageAdapter extends g_2<AnswerMessage> {
        AnswerMessageAdapter() {
            super(b_2.LENGTH_DELIMITED, com.eldanex.live.proto.AnswerMessage.class);
        }

        @Override
        public int a(AnswerMessage value) {
            // Both fields are counted and written with no null check. Values built through the
            // builder always have both. The size here must match what the write method emits.
            return g_2.f.a(1, value.questionId)
                    + g_2.p.a(2, value.option)
                    + value.a().g();
        }

        @Override
        public void a(w writer, AnswerMessage value)
                throws IOException {
            g_2.f.a(writer, 1, value.questionId);
            g_2.p.a(writer, 2, value.option);
            writer.a(value.a());
        }

        @Override
        public AnswerMessage b(v reader) throws IOException {
            AnswerMessageBuilder builder = new AnswerMessageBuilder();
            long token = reader.a();
            // Reads until -1, and a repeated tag keeps its last value. If tag 1 or 2 never
            // appears, builder.a() below throws, so such input fails instead of yielding a partial
            // message.
            for (int tag; (tag = reader.b()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setQuestionId(g_2.f.b(reader));
                        break;
                    case 2:
                        builder.setOption(g_2.p.b(reader));
                        break;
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

    public static final class AnswerMessageBuilder extends com.squareup.wire.d_2.a_2<AnswerMessage, AnswerMessageBuilder> {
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
        public AnswerMessage a() {
            // If either field is missing, this throws instead of building. An empty option string
            // still counts as set.
            if (questionId == null
                    || option == null) {
                throw com.squareup.wire.a.b_2.a(
                        questionId, "questionId",
                        option, "option");
            }
            return new AnswerMessage(questionId, option, b());
        }
    }
}
