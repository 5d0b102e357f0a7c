/*
 * Protobuf message for a quiz question, with an id, a description, a repeated list of ChoiceItem
 * options, an answer, a picture, a last-question flag and an index, as Wire fields 1 to 7.
 * Decoding appends each field-3 entry to the builder's mutable list in arrival order. The
 * constructor then takes an immutable copy, so a built Question's list cannot be changed through
 * the builder. newBuilder hands back a fresh mutable copy for edits. No field is required, and the
 * adapter skips null scalars when sizing and encoding.
 */
package com.eldanex.live.proto;

import java.io.IOException;
import java.util.List;

public final class Question extends com.squareup.wire.Message<Question, Question.QuestionBuilder> {
    public static final com.squareup.wire.ProtoAdapter<Question> ADAPTER = new QuestionAdapter();
    public static final Integer DEFAULT_ID = 0;
    public static final Boolean DEFAULT_IS_LAST_QUESTION = false;
    public static final Integer DEFAULT_INDEX = 0;



    /**
     * 题目ID
     */
    public final Integer questionId;

    /**
     * 题面描述
     */
    public final String desc;

    /**
     * 题目选项
     */
    public final List<com.eldanex.live.proto.ChoiceItem> items;

    /**
     * 答案
     */
    public final String answer;

    /**
     * 题目图像
     */
    public final String pic;

    /**
     * 是否最后一题
     */

    public final Boolean isLastQuestion;
    /**
     * 索引
     */
    public final Integer index;

    /**
     * The flag arrives as isLastQuest and is stored in isLastQuestion. The items list is copied
     * rather than kept, so later changes to the caller's list do not show here.
     */
    public Question(Integer id, String desc, List<com.eldanex.live.proto.ChoiceItem> items, String answer, String pic, Boolean isLastQuest,Integer index,okio.ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.questionId = id;
        this.desc = desc;
        this.items = com.squareup.wire.internal.Internal.immutableCopyOf("items", items);
        this.answer = answer;
        this.pic = pic;
        this.isLastQuestion = isLastQuest;
        this.index = index;
    }

    @Override
    public QuestionBuilder newBuilder() {
        QuestionBuilder builder = new QuestionBuilder();
        builder.questionId = questionId;
        builder.desc = desc;
        // A mutable copy, so adding to builder.items never alters this message's list.
        builder.items = com.squareup.wire.internal.Internal.copyOf("items", items);
        builder.answer = answer;
        builder.pic = pic;
        builder.isLastQuestion = isLastQuestion;
        builder.index = index;
        // Unknown fields are carried over so a rebuilt question re-encodes them unchanged.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Question)) return false;
        Question o = (Question) other;
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(questionId, o.questionId)
                && com.squareup.wire.internal.Internal.equals(desc, o.desc)
                && com.squareup.wire.internal.Internal.equals(items, o.items)
                && com.squareup.wire.internal.Internal.equals(answer, o.answer)
                && com.squareup.wire.internal.Internal.equals(pic, o.pic)
                && com.squareup.wire.internal.Internal.equals(isLastQuestion, o.isLastQuestion)
                && com.squareup.wire.internal.Internal.equals(index, o.index);
    }

    @Override public int hashCode() {
        // The hash is cached in the inherited hashCode field; a hash that works out to 0 is
        // recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (questionId != null ? questionId.hashCode() : 0);
            result = result * 37 + (desc != null ? desc.hashCode() : 0);
            result = result * 37 + (items != null ? items.hashCode() : 1);
            result = result * 37 + (answer != null ? answer.hashCode() : 0);
            result = result * 37 + (pic != null ? pic.hashCode() : 0);
            result = result * 37 + (isLastQuestion != null ? isLastQuestion.hashCode() : 0);
            result = result * 37 + (index != null ? index.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override public String toString() {
        StringBuilder builder = new StringBuilder();
        if (questionId != null) builder.append(", id=").append(questionId);
        if (desc != null) builder.append(", desc=").append(desc);
        // Items are printed with the list's own toString, which in turn uses each element's
        // toString.
        if (items != null) builder.append(", items=").append(items);
        if (answer != null) builder.append(", answer=").append(answer);
        if (pic != null) builder.append(", pic=").append(pic);
        if (isLastQuestion != null) builder.append(", isLastQuestion=").append(isLastQuestion);
        if (index != null) builder.append(", index=").append(index);
        return builder.replace(0, 2, "Question{").append('}').toString();
    }

    private static final class QuestionAdapter extends com.squareup.wire.ProtoAdapter<Question> {
        QuestionAdapter() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, Question.class);
        }

        @Override public int encodedSize(Question value) {
            // SINT32 zigzag encoding keeps negative ids and indexes short. The repeated adapter
            // adds one tag-3 entry per element, so an empty list adds nothing to the size.
            return (value.questionId != null ? com.squareup.wire.ProtoAdapter.SINT32.encodedSizeWithTag(1, value.questionId) : 0)
                    + (value.desc != null ? com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(2, value.desc) : 0)
                    + com.eldanex.live.proto.ChoiceItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.items)
                    + (value.answer != null ? com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(4, value.answer) : 0)
                    + (value.pic != null ? com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(5, value.pic) : 0)
                    + (value.isLastQuestion != null ? com.squareup.wire.ProtoAdapter.BOOL.encodedSizeWithTag(6, value.isLastQuestion) : 0)
                    + (value.index != null ? com.squareup.wire.ProtoAdapter.SINT32.encodedSizeWithTag(7, value.index) : 0)
                    + value.unknownFields().size();
        }

        @Override public void encode(com.squareup.wire.ProtoWriter writer, Question value) throws IOException {
            if (value.questionId != null) com.squareup.wire.ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.questionId);
            if (value.desc != null) com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 2, value.desc);
            // Items are written as separate field-3 entries, one per element, in list order.
            if (value.items != null) com.eldanex.live.proto.ChoiceItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.items);
            if (value.answer != null) com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 4, value.answer);
            if (value.pic != null) com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 5, value.pic);
            if (value.isLastQuestion != null) com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.isLastQuestion);
            if (value.index != null) com.squareup.wire.ProtoAdapter.SINT32.encodeWithTag(writer, 7, value.index);
            // Unknown fields follow all seven known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override public Question decode(com.squareup.wire.ProtoReader reader) throws IOException {
            QuestionBuilder builder = new QuestionBuilder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.setQuestionId(com.squareup.wire.ProtoAdapter.SINT32.decode(reader)); break;
                    case 2: builder.setDesc(com.squareup.wire.ProtoAdapter.STRING.decode(reader)); break;
                    // There is no items setter. Each field-3 occurrence is decoded as one
                    // ChoiceItem and appended, so three tag-3 fields on the wire become a
                    // three-element list in the same order.
                    case 3: builder.items.add(com.eldanex.live.proto.ChoiceItem.ADAPTER.decode(reader)); break;
                    case 4: builder.setAnswer(com.squareup.wire.ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.setPic(com.squareup.wire.ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.setIsLastQuestion(com.squareup.wire.ProtoAdapter.BOOL.decode(reader)); break;
                    case 7: builder.setIndex(com.squareup.wire.ProtoAdapter.SINT32.decode(reader)); break;
                    default: {
                        com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Tags other than 1 to 7 are kept as unknown fields rather than dropped.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }

    public static final class QuestionBuilder extends com.squareup.wire.Message.Builder<Question, QuestionBuilder> {
        public Integer questionId;
        public String desc;
        /**
         * Public and mutable; options are set by adding to this list or replacing it, since no
         * setter exists.
         */
        public List<com.eldanex.live.proto.ChoiceItem> items;
        public String answer;
        public String pic;
        public Boolean isLastQuestion;
        public Integer index;

        public QuestionBuilder() {
            // Starts with an empty mutable list, so decode and callers can add items straight away
            // without a null check.
            items = com.squareup.wire.internal.Internal.newMutableList();
        }

        /**
         * 题目ID
         */
        public QuestionBuilder setQuestionId(Integer id) {
            this.questionId = id;
            return this;
        }

        /**
         * 题面描述
         */
        public QuestionBuilder setDesc(String desc) {
            this.desc = desc;
            return this;
        }


        /**
         * 答案
         */
        public QuestionBuilder setAnswer(String answer) {
            this.answer = answer;
            return this;
        }

        /**
         * 题目图像
         */
        public QuestionBuilder setPic(String pic) {
            this.pic = pic;
            return this;
        }

        /**
         * 是否是最后一题
         */
        public QuestionBuilder setIsLastQuestion(Boolean isLastQuestion) {
            this.isLastQuestion = isLastQuestion;
            return this;
        }

        /**
         * 索引
         */
        public QuestionBuilder setIndex(Integer index) {
            this.index = index;
            return this;
        }

        @Override public Question build() {
            // No required fields. The list is passed to the constructor, which takes its own copy,
            // so the builder can keep being modified afterward.
            return new Question(questionId, desc, items, answer, pic, isLastQuestion, index,buildUnknownFields());
        }
    }
}
