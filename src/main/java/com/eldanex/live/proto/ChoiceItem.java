/*
 * Immutable protobuf message for one answer choice: a numeric id, the option text, a description
 * and how many people picked it. Decoding goes through ChoiceItemAdapter.decode, which fills a
 * ChoiceItemBuilder tag by tag and then calls build. Encoding writes each non-null field under its
 * tag and then appends the preserved unknown bytes. newBuilder copies an instance back into a
 * builder, so a changed copy can be made while the original stays as it is. Equality and hashing
 * cover all four fields plus the unknown bytes.
 */
package com.eldanex.live.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;
import java.io.IOException;
import okio.ByteString;

public final class ChoiceItem extends Message<ChoiceItem, ChoiceItem.ChoiceItemBuilder> {
    /**
     * One shared adapter instance. It is handed to every message through the super constructor, so
     * encoding and decoding a ChoiceItem always route through ChoiceItemAdapter.
     */
    public static final ProtoAdapter<ChoiceItem> ADAPTER =
            new ChoiceItemAdapter();
    /**
     * These defaults are not applied by decode. A field whose tag is missing from the input stays
     * null rather than becoming 0 or 0L.
     */
    public static final Integer DEFAULT_ID = 0;

    public static final Long DEFAULT_COUNT = 0L;

    /**
     * 选项
     */
    public final Integer id;

    /**
     * 具体内容
     */
    public final String option;

    /**
     * 描述
     */
    public final String desc;

    /**
     * 客户选择该选项的人数
     */
    public final Long count;

    /**
     * Any field may be null, meaning absent from the wire. unknownFields holds tags this class
     * does not recognise, so re-encoding a decoded message writes them back out.
     */
    public ChoiceItem(Integer id, String option, String desc, Long count, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.option = option;
        this.desc = desc;
        this.count = count;
    }

    @Override
    public ChoiceItemBuilder newBuilder() {
        ChoiceItemBuilder builder = new ChoiceItemBuilder();
        builder.id = id;
        builder.option = option;
        builder.desc = desc;
        builder.count = count;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChoiceItem)) return false;
        ChoiceItem o = (ChoiceItem) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(id, o.id)
                && Internal.equals(option, o.option)
                && Internal.equals(desc, o.desc)
                && Internal.equals(count, o.count);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means "not yet computed". A
        // combination that happens to hash to 0 is therefore recomputed on every call, with the
        // same result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (option != null ? option.hashCode() : 0);
            result = result * 37 + (desc != null ? desc.hashCode() : 0);
            result = result * 37 + (count != null ? count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (option != null) builder.append(", option=").append(option);
        if (desc != null) builder.append(", desc=").append(desc);
        if (count != null) builder.append(", count=").append(count);
        // replace swaps the leading ", " from the first appended field for the prefix. For
        // example, id=3 and count=5 give "Item{id=3, count=5}". With every field null, the empty
        // buffer becomes "Item{}", because replace clamps the end index to the length.
        return builder.replace(0, 2, "Item{").append('}').toString();
    }

    private static final class ChoiceItemAdapter extends ProtoAdapter<ChoiceItem> {
        ChoiceItemAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ChoiceItem.class);
        }

        @Override
        public int encodedSize(ChoiceItem value) {
            // This sum must match exactly what encode writes, since the length prefix used when
            // this message is embedded comes from it. For example, id = -1 zigzag-encodes to 1, so
            // field 1 costs one key byte plus one value byte, 2 in total.
            return (value.id != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.id) : 0)
                    + (value.option != null ? STRING.encodedSizeWithTag(2, value.option) : 0)
                    + (value.desc != null ? STRING.encodedSizeWithTag(3, value.desc) : 0)
                    + (value.count != null ? ProtoAdapter.SINT64.encodedSizeWithTag(4, value.count) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChoiceItem value) throws IOException {
            if (value.id != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.id);
            if (value.option != null) STRING.encodeWithTag(writer, 2, value.option);
            if (value.desc != null) STRING.encodeWithTag(writer, 3, value.desc);
            if (value.count != null) ProtoAdapter.SINT64.encodeWithTag(writer, 4, value.count);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChoiceItem decode(ProtoReader reader) throws IOException {
            ChoiceItemBuilder builder = new ChoiceItemBuilder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // If a tag appears more than once, the setter overwrites the earlier
                        // value, so the last occurrence wins.
                        builder.setId(ProtoAdapter.SINT32.decode(reader));
                        break;
                    case 2:
                        builder.setOption(STRING.decode(reader));
                        break;
                    case 3:
                        builder.setDesc(STRING.decode(reader));
                        break;
                    case 4:
                        builder.setCount(ProtoAdapter.SINT64.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read with its own wire encoding and kept, rather
                        // than dropped, so it survives a decode and re-encode round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }

    public static final class ChoiceItemBuilder extends Message.Builder<ChoiceItem, ChoiceItemBuilder> {
        public Integer id;

        public String option;

        public String desc;

        public Long count;

        public ChoiceItemBuilder setId(Integer id) {
            this.id = id;
            return this;
        }

        public ChoiceItemBuilder setOption(String option) {
            this.option = option;
            return this;
        }

        public ChoiceItemBuilder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public ChoiceItemBuilder setCount(Long count) {
            this.count = count;
            return this;
        }

        public ChoiceItem build() {
            return new ChoiceItem(id, option, desc, count, buildUnknownFields());
        }

    }
}
