/*
 * Bundles a nested SeatRequest under tag 1, a nested PBPlayer under tag 2 and a judous value under
 * tag 3 into one protobuf message. No field is required: build() accepts any combination,
 * including all null. A null field is skipped by encodedSize, encode, hashCode and toString. The
 * nested messages are sized, written and read through their own ADAPTER constants, so their byte
 * layout is defined there. Unknown tags are kept and written after the known ones.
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

public final class PresentGiftInfo extends Message<PresentGiftInfo, PresentGiftInfo.Builder> {
    public static final ProtoAdapter<PresentGiftInfo> ADAPTER = new Adapter();
    /**
     * Zero default for judous. build() leaves an unset judous null instead of applying it.
     */
    public static final Long DEFAULT_JUDOUS = Long.valueOf(0);
    /**
     * 送出的礼物
     */
    public final SeatRequest presentGift;
    public final PBPlayer player;
    /**
     * Sent as zigzag SINT64 under tag 3, so -2 is written as 3 and fits in one value byte.
     */
    public final Long judous;

    /**
     * Used by callers and by decode. Each setter returns this for chaining, and a later call
     * replaces the earlier value.
     */
    public static final class Builder extends Message.Builder<PresentGiftInfo, Builder> {
        public SeatRequest presentGift;
        public PBPlayer player;
        public Long judous;

        public Builder setPresentGift(SeatRequest seatRequest) {
            this.presentGift = seatRequest;
            return this;
        }

        public Builder setPlayer(PBPlayer player) {
            this.player = player;
            return this;
        }

        public Builder setJudous(Long judous) {
            this.judous = judous;
            return this;
        }

        /**
         * Checks nothing, so an empty builder yields a message whose three fields are all null.
         */
        @Override
        public PresentGiftInfo build() {
            return new PresentGiftInfo(this.presentGift, this.player, this.judous, buildUnknownFields());
        }
    }

    private static final class Adapter extends ProtoAdapter<PresentGiftInfo> {
        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PresentGiftInfo.class);
        }

        @Override
        public int encodedSize(PresentGiftInfo presentGiftInfo) {
            // A nested message counts its tag, a varint length prefix and the encodedSize reported
            // by its own ADAPTER. The total must match what encode writes byte for byte, or an
            // enclosing message gets a wrong length prefix.
            return ((presentGiftInfo.presentGift != null ? SeatRequest.ADAPTER.encodedSizeWithTag(1, presentGiftInfo.presentGift) : 0) + (presentGiftInfo.player != null ? PBPlayer.ADAPTER.encodedSizeWithTag(2, presentGiftInfo.player) : 0)) + (presentGiftInfo.judous != null ? ProtoAdapter.SINT64.encodedSizeWithTag(3, presentGiftInfo.judous) : 0) + presentGiftInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PresentGiftInfo presentGiftInfo) throws IOException {
            if (presentGiftInfo.presentGift != null) {
                SeatRequest.ADAPTER.encodeWithTag(writer, 1, presentGiftInfo.presentGift);
            }
            if (presentGiftInfo.player != null) {
                PBPlayer.ADAPTER.encodeWithTag(writer, 2, presentGiftInfo.player);
            }
            if (presentGiftInfo.judous != null) {
                ProtoAdapter.SINT64.encodeWithTag(writer, 3, presentGiftInfo.judous);
            }
            // Unknown bytes go after the three known fields, so tags this adapter does not read
            // still survive a round trip.
            writer.writeBytes(presentGiftInfo.unknownFields());
        }

        @Override
        public PresentGiftInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // The nested message is decoded from its length-delimited slice by
                        // SeatRequest.ADAPTER. If tag 1 appears twice, the second value replaces
                        // the first without merging.
                        builder.setPresentGift(SeatRequest.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.setPlayer(PBPlayer.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.setJudous(ProtoAdapter.SINT64.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }

    public PresentGiftInfo(SeatRequest seatRequest, PBPlayer player, Long judous, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.presentGift = seatRequest;
        this.player = player;
        this.judous = judous;
    }

    @Override
    public Builder newBuilder() {
        // Copies the three field references and the unknown bytes into a fresh builder. Building
        // again gives a new message, and this one is unchanged.
        Builder builder = new Builder();
        builder.presentGift = presentGift;
        builder.player = player;
        builder.judous = judous;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PresentGiftInfo)) {
            return false;
        }
        PresentGiftInfo presentGiftInfo = (PresentGiftInfo) obj;
        // The nested messages are compared through their own equals, so equality reaches down into
        // the SeatRequest and PBPlayer contents.
        if (!(Internal.equals(unknownFields(), presentGiftInfo.unknownFields()) && Internal.equals(this.presentGift, presentGiftInfo.presentGift) && Internal.equals(this.player, presentGiftInfo.player) && Internal.equals(this.judous, presentGiftInfo.judous))) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Example: with unknown hash h, presentGift hash g, player null and judous 5 (a Long
        // hashes to 5 here), the result is (h*37 + g) * 37 * 37 + 5.
        result = unknownFields().hashCode() * 37;
        result = (result + (this.presentGift != null ? this.presentGift.hashCode() : 0)) * 37;
        result = (result + (this.player != null ? this.player.hashCode() : 0)) * 37;
        result += this.judous != null ? this.judous.hashCode() : 0;
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.presentGift != null) {
            stringBuilder.append(", presentGift=").append(this.presentGift);
        }
        if (this.player != null) {
            stringBuilder.append(", player=").append(this.player);
        }
        if (this.judous != null) {
            stringBuilder.append(", judous=").append(this.judous);
        }
        // Drops the leading ", " of the first present field before closing with '}'.
        return stringBuilder.replace(0, 2, "").append('}').toString();
    }
}
