/*
 * Protobuf message for the user status the server returns: a numeric user id, a head image string
 * and a money amount. The adapter writes the id as a zigzag varint, the image as a string and the
 * money as a fixed four-byte float. Decode fills a UserSessionBuilder and builds it. Unrecognised
 * tags are carried along as unknown bytes and written back after the known fields. Equality and
 * hashing cover all three fields plus those bytes.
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

/**
 * 服务器返回用户状态
 */
public final class UserSession extends Message<UserSession, UserSession.UserSessionBuilder> {

    public static final ProtoAdapter<UserSession> ADAPTER =
            new UserSessionAdapter();

    /**
     * decode does not apply these defaults. An absent tag leaves id or money null.
     */
    public static final Long DEFAULT_ID = 0L;

    public static final Float DEFAULT_MONEY = 0.0f;

    /**
     * 用户Id编号
     */
    public final Long id;

    public final String headImg;

    public final Float money;

    /**
     * Each argument may be null, meaning that field is absent on the wire.
     */
    public UserSession(Long id, String headImg, Float money, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.headImg = headImg;
        this.money = money;
    }

    @Override
    public UserSessionBuilder newBuilder() {
        UserSessionBuilder builder = new UserSessionBuilder();
        builder.id = id;
        builder.headImg = headImg;
        builder.money = money;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserSession)) return false;
        UserSession o = (UserSession) other;
        // money is compared with Float.equals. Two NaN values count as equal, while 0.0f and -0.0f
        // do not.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(id, o.id)
                && Internal.equals(headImg, o.headImg)
                && Internal.equals(money, o.money);
    }

    @Override
    public int hashCode() {
        // The cached hash uses 0 as "not computed". A message whose hash works out to 0 recomputes
        // it each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (headImg != null ? headImg.hashCode() : 0);
            result = result * 37 + (money != null ? money.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (headImg != null) builder.append(", headImg=").append(headImg);
        if (money != null) builder.append(", money=").append(money);
        // The leading ", " becomes the prefix. For example, id=7 and money=1.5 print
        // "UserSessionResult{id=7, money=1.5}", and all fields null print "UserSessionResult{}".
        return builder.replace(0, 2, "UserSessionResult{").append('}').toString();
    }

    private static final class UserSessionAdapter extends ProtoAdapter<UserSession> {
        UserSessionAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, UserSession.class);
        }

        @Override
        public int encodedSize(UserSession value) {
            // This must equal what encode writes. id=1 zigzags to 2, so it costs 2 bytes with its
            // key. money always costs 5: one key byte plus a fixed 4 bytes.
            return (value.id != null ? ProtoAdapter.SINT64.encodedSizeWithTag(1, value.id) : 0)
                    + (value.headImg != null ? STRING.encodedSizeWithTag(2, value.headImg) : 0)
                    + (value.money != null ? FLOAT.encodedSizeWithTag(3, value.money) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserSession value) throws IOException {
            // Fields are written only when non-null, in tag order, followed by the preserved
            // unknown bytes.
            if (value.id != null) ProtoAdapter.SINT64.encodeWithTag(writer, 1, value.id);
            if (value.headImg != null) STRING.encodeWithTag(writer, 2, value.headImg);
            if (value.money != null) FLOAT.encodeWithTag(writer, 3, value.money);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserSession decode(ProtoReader reader) throws IOException {
            UserSessionBuilder builder = new UserSessionBuilder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A tag that appears twice is overwritten by its later value.
                        builder.setId(ProtoAdapter.SINT64.decode(reader));
                        break;
                    case 2:
                        builder.setHeadImg(STRING.decode(reader));
                        break;
                    case 3:
                        builder.setMoney(FLOAT.decode(reader));
                        break;
                    default:
                        // An unrecognised tag keeps its wire encoding, so re-encoding the built
                        // message reproduces it.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }

    public static final class UserSessionBuilder extends Message.Builder<UserSession, UserSessionBuilder> {
        public Long id;

        public String headImg;

        public Float money;

        public UserSessionBuilder() {
        }

        public UserSessionBuilder setId(Long id) {
            this.id = id;
            return this;
        }

        public UserSessionBuilder setHeadImg(String headImg) {
            this.headImg = headImg;
            return this;
        }

        public UserSessionBuilder setMoney(Float money) {
            this.money = money;
            return this;
        }

        public UserSession build() {
            return new UserSession(id, headImg, money, buildUnknownFields());
        }

    }
}
