/*
 * Holds an immutable gift notice with a list of players, a gift name and a signed count, and
 * converts it to and from protobuf bytes with the Wire library. GiftNoticeBuilder gathers the
 * values, and build copies the player list into an immutable list; newBuilder goes the other way
 * so a copy can be edited. The nested adapter writes fields 1 to 3 in tag order and then any
 * unknown fields. Its decode loop fills a fresh builder tag by tag until the message ends.
 */
package com.eldanex.live.protocol.message;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;
import java.io.IOException;
import java.util.List;
import okio.ByteString;

public final class GiftNotice extends Message<GiftNotice, GiftNotice.GiftNoticeBuilder> {
    public static final ProtoAdapter<GiftNotice> ADAPTER = new GiftNoticeAdapter();
    /**
     * Zero constant for giftNum; decode never substitutes it, so an absent tag 3 leaves the count
     * null.
     */
    public static final Integer DEFAULT_GIFT_NUM = Integer.valueOf(0);
    public final String giftName;
    public final Integer giftNum;
    public final List<PBPlayer> player;

    public GiftNotice(List<PBPlayer> player2, String giftName2, Integer giftNum2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Kept as an immutable copy, so later changes to the builder's list do not reach this
        // message.
        this.player = Internal.immutableCopyOf("player", player2);
        this.giftName = giftName2;
        this.giftNum = giftNum2;
    }

    @Override
    public GiftNoticeBuilder newBuilder() {
        GiftNoticeBuilder builder = new GiftNoticeBuilder();
        builder.giftName = giftName;
        builder.giftNum = giftNum;
        // A fresh mutable copy, so adding players to the builder leaves this message's list
        // untouched.
        builder.player = Internal.copyOf("player", player);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof GiftNotice) {
            GiftNotice o = (GiftNotice) other;
            // Unknown fields count toward equality, so notices with the same players, name and
            // count but different extra bytes are not equal.
            if (Internal.equals(unknownFields(), o.unknownFields()) && Internal.equals(this.player, o.player) && Internal.equals(this.giftName, o.giftName) && Internal.equals(this.giftNum, o.giftNum)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash is not yet computed, so a message whose hash really is 0 is
        // recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds in unknown fields, then player, giftName and giftNum, multiplying by 37 at each
        // step; a null name or count adds 0.
        int result2 = (((((unknownFields().hashCode() * 37) + (this.player != null ? this.player.hashCode() : 1)) * 37) + (this.giftName != null ? this.giftName.hashCode() : 0)) * 37) + (this.giftNum != null ? this.giftNum.hashCode() : 0);
        this.hashCode = result2;
        return result2;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.player != null) {
            builder.append(", player=").append(this.player);
        }
        if (this.giftName != null) {
            builder.append(", giftName=").append(this.giftName);
        }
        if (this.giftNum != null) {
            builder.append(", giftNum=").append(this.giftNum);
        }
        // Each present field starts with ", ", so overwriting the first two characters trims that
        // separator; with every field null the result is the prefix followed by "{}".
        return builder.replace(0, 2, "SSC000044{").append('}').toString();
    }

    private static final class GiftNoticeAdapter extends ProtoAdapter<GiftNotice> {
        GiftNoticeAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, GiftNotice.class);
        }

        @Override
        public int encodedSize(GiftNotice value) {
            // Example: an empty player list and a null name add 0, and giftNum 5 zig-zags to 10,
            // one varint byte plus a one-byte tag, so the total is 2 bytes plus any unknown
            // fields.
            int result = (PBPlayer.ADAPTER.asRepeated().encodedSizeWithTag(1, value.player) + (value.giftName != null ? STRING.encodedSizeWithTag(2, value.giftName) : 0)) + (value.giftNum != null ? ProtoAdapter.SINT32.encodedSizeWithTag(3, value.giftNum) : 0);
            return result + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GiftNotice value) throws IOException {
            if (value.player != null) {
                PBPlayer.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.player);
            }
            if (value.giftName != null) {
                STRING.encodeWithTag(writer, 2, value.giftName);
            }
            if (value.giftNum != null) {
                // SINT32 zig-zags the value before writing it as a varint, so a small negative
                // count stays short: -1 is written as 1.
                ProtoAdapter.SINT32.encodeWithTag(writer, 3, value.giftNum);
            }
            // Unknown fields go last, so a decoded message re-encodes with its extra data intact.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GiftNotice decode(ProtoReader reader) throws IOException {
            GiftNoticeBuilder builder = new GiftNoticeBuilder();
            // The token from beginMessage must be handed back to endMessage to close this
            // message's bounds.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        // Each tag-1 record appends one player, so repeated records build up the
                        // list in wire order.
                        builder.player.add(PBPlayer.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.setGiftName(STRING.decode(reader));
                        break;
                    case 3:
                        // A later tag 3 overwrites an earlier one, so the last count read wins.
                        builder.setGiftNum(ProtoAdapter.SINT32.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognized tags are read with their own wire encoding and kept raw
                        // rather than dropped.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }
    }

    public static final class GiftNoticeBuilder extends Message.Builder<GiftNotice, GiftNoticeBuilder> {
        public String giftName;
        public Integer giftNum;
        public List<PBPlayer> player = Internal.newMutableList();

        public GiftNoticeBuilder setGiftName(String giftName2) {
            this.giftName = giftName2;
            return this;
        }

        public GiftNoticeBuilder setGiftNum(Integer giftNum2) {
            this.giftNum = giftNum2;
            return this;
        }

        @Override
        public GiftNotice build() {
            // Nothing is validated here; a null name or count passes straight into the message.
            return new GiftNotice(this.player, this.giftName, this.giftNum, buildUnknownFields());
        }
    }
}
