/*
 * Immutable protobuf message for a goods notice with seven required fields: a room id (int64, tag
 * 1), user and anchor names (tags 2–3), a goods count (uint32, tag 4), and goods name, content and
 * file URL strings (tags 5–7). Instances come from the nested Builder, whose build() refuses to
 * create a message while any of the seven is null. The private adapter encodes all seven in tag
 * order without null guards and decodes by filling a Builder and calling build(). A stream missing
 * any field therefore makes decoding fail instead of returning a partial notice.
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

public final class GoodsNoticeMessage extends Message<GoodsNoticeMessage, GoodsNoticeMessage.Builder> {
    public static final ProtoAdapter<GoodsNoticeMessage> ADAPTER = new ProtoAdapter_GoodsNoticeMessage();

    /**
     * These defaults are not applied anywhere in this class; because every field is required, a
     * missing value causes an exception in build() instead.
     */
    public static final Long DEFAULT_ROOMID = 0L;

    public static final Integer DEFAULT_GOODS_COUNT = 0;

    /**
     * roomid
     */
    public final Long roomId;

    /**
     * user
     */
    public final String userName;

    /**
     * anchor
     */
    public final String anchorName;

    /**
     * Sent as UINT32. Values 0–127 take one byte, while a negative int is written as its unsigned
     * 32-bit pattern in five bytes and reads back as the same int.
     */
    public final Integer goods_count;

    public final String goodsName;

    public final String content;

    /**
     * Kept as a plain string; nothing here checks its format.
     */
    public final String fileUrl;

    /**
     * Performs no null checks; the required-field rule lives only in Builder.build(), so this
     * constructor can produce an instance with null fields.
     */
    public GoodsNoticeMessage(Long roomId, String userName, String anchorName, Integer goods_count, String goodsName, String content, String fileUrl, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.roomId = roomId;
        this.userName = userName;
        this.anchorName = anchorName;
        this.goods_count = goods_count;
        this.goodsName = goodsName;
        this.content = content;
        this.fileUrl = fileUrl;
    }

    @Override
    public Builder newBuilder() {
        // Copies all seven fields, so calling build() on the result passes the required check
        // unless a caller clears a field first.
        Builder builder = new Builder();
        builder.roomId = roomId;
        builder.userName = userName;
        builder.anchorName = anchorName;
        builder.goods_count = goods_count;
        builder.goodsName = goodsName;
        builder.content = content;
        builder.fileUrl = fileUrl;
        // Unknown fields are copied too, so edit-and-rebuild keeps bytes from tags this class does
        // not recognise.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GoodsNoticeMessage)) return false;
        GoodsNoticeMessage o = (GoodsNoticeMessage) other;
        // Equality includes unknown fields, so two notices equal in all seven fields but carrying
        // different extra bytes are unequal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(roomId, o.roomId)
                && Internal.equals(userName, o.userName)
                && Internal.equals(anchorName, o.anchorName)
                && Internal.equals(goods_count, o.goods_count)
                && Internal.equals(goodsName, o.goodsName)
                && Internal.equals(content, o.content)
                && Internal.equals(fileUrl, o.fileUrl);
    }

    @Override
    public int hashCode() {
        // cached in Message.hashCode; 0 means not computed yet
        int result = super.hashCode;
        if (result == 0) {
            // Folds fields in a fixed order with multiplier 37, matching the fields compared in
            // equals, so equal notices hash alike.
            result = unknownFields().hashCode();
            result = result * 37 + (roomId != null ? roomId.hashCode() : 0);
            result = result * 37 + (userName != null ? userName.hashCode() : 0);
            result = result * 37 + (anchorName != null ? anchorName.hashCode() : 0);
            result = result * 37 + (goods_count != null ? goods_count.hashCode() : 0);
            result = result * 37 + (goodsName != null ? goodsName.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (fileUrl != null ? fileUrl.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (roomId != null) builder.append(", roomId=").append(roomId);
        if (userName != null) builder.append(", userName=").append(userName);
        if (anchorName != null) builder.append(", anchorName=").append(anchorName);
        if (goods_count != null) builder.append(", goods_count=").append(goods_count);
        if (goodsName != null) builder.append(", goodsName=").append(goodsName);
        if (content != null) builder.append(", content=").append(content);
        if (fileUrl != null) builder.append(", fileUrl=").append(fileUrl);
        // Each non-null field is appended after ", ", and replace(0, 2, ...) turns the first
        // separator into the label and brace. roomId 7 alone gives "SSC000032{roomId=7}".
        return builder.replace(0, 2, "SSC000032{").append('}').toString();
    }

    /**
     * Fields are public, so they can be assigned directly as newBuilder does; the setters only add
     * chaining.
     */
    public static final class Builder extends Message.Builder<GoodsNoticeMessage, Builder> {
        public Long roomId;

        public String userName;

        public String anchorName;

        public Integer goods_count;

        public String goodsName;

        public String content;

        public String fileUrl;

        /**
         * Starts with every field null; all seven must be set before build() succeeds.
         */
        public Builder() {
        }

        /**
         * roomid
         */
        public Builder setRoomId(Long roomId) {
            this.roomId = roomId;
            return this;
        }

        /**
         * user
         */
        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        /**
         * anchor
         */
        public Builder setAnchorName(String anchorName) {
            this.anchorName = anchorName;
            return this;
        }

        /**
         * The camel-case setter writes the goods_count field that decode fills from tag 4.
         */
        public Builder setGoodsCount(Integer goods_count) {
            this.goods_count = goods_count;
            return this;
        }

        public Builder setGoodsName(String goodsName) {
            this.goodsName = goodsName;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
            return this;
        }

        @Override
        public GoodsNoticeMessage build() {
            // Any single null fails the whole build; the returned exception names each missing
            // field, so a builder lacking only fileUrl reports just "fileUrl".
            if (roomId == null
                    || userName == null
                    || anchorName == null
                    || goods_count == null
                    || goodsName == null
                    || content == null
                    || fileUrl == null) {
                throw Internal.missingRequiredFields(roomId, "roomId",
                        userName, "userName",
                        anchorName, "anchorName",
                        goods_count, "goods_count",
                        goodsName, "goodsName",
                        content, "content",
                        fileUrl, "fileUrl");
            }
            // Unknown fields gathered during decode or via addUnknownFields are frozen into the
            // message here.
            return new GoodsNoticeMessage(roomId, userName, anchorName, goods_count, goodsName, content, fileUrl, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GoodsNoticeMessage extends ProtoAdapter<GoodsNoticeMessage> {
        ProtoAdapter_GoodsNoticeMessage() {
            super(FieldEncoding.LENGTH_DELIMITED, GoodsNoticeMessage.class);
        }

        @Override
        public int encodedSize(GoodsNoticeMessage value) {
            // No null guards are needed because build() guarantees all fields. Each term is tag
            // plus value: roomId 1 costs 2 bytes (tag 8, value 1), and userName "ab" costs 4 bytes
            // (tag 18, length 2, two characters).
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.roomId)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.userName)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.anchorName)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.goods_count)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.goodsName)
                    + ProtoAdapter.STRING.encodedSizeWithTag(6, value.content)
                    + ProtoAdapter.STRING.encodedSizeWithTag(7, value.fileUrl)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GoodsNoticeMessage value) throws IOException {
            // Writes tags 1 through 7 in order, the same fields encodedSize summed, so an
            // enclosing length prefix matches the bytes produced.
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.roomId);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.userName);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.anchorName);
            ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.goods_count);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.goodsName);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.content);
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.fileUrl);
            // Retained unknown bytes follow the seven known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GoodsNoticeMessage decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Fields may arrive in any order; each case stores through its setter, and a repeated
            // tag overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setRoomId(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        builder.setUserName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.setAnchorName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        // UINT32 decoding yields an int, so a value above Integer.MAX_VALUE on the
                        // wire appears here as negative.
                        builder.setGoodsCount(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 5:
                        builder.setGoodsName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.setContent(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.setFileUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Tags outside 1–7 are decoded by wire type and stored, so they are
                        // re-emitted when this notice is encoded.
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            // build() runs the required-field check, so decode throws when any of tags 1–7 never
            // appeared in the stream.
            return builder.build();
        }
    }
}
