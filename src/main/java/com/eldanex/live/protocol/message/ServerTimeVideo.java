/*
 * Wire protobuf message with two optional unsigned 32-bit integers, serverTime in field 1 and
 * video in field 2, plus any unknown fields. The adapter reads both tags into the builder and
 * keeps any other tag as unknown bytes. encode writes only non-null fields in tag order, then the
 * unknown bytes, and encodedSize totals the same pieces. newBuilder and build copy values between
 * the immutable message and its builder.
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

public final class ServerTimeVideo extends Message<ServerTimeVideo, ServerTimeVideo.Builder> {
    public static final ProtoAdapter<ServerTimeVideo> ADAPTER = new ProtoAdapter_SSC000000();
    /**
     * Absent fields remain null after decode or build; these defaults are not put in their place.
     */
    public static final Integer DEFAULT_SERVER_TIME = 0;
    public static final Integer DEFAULT_VIDEO = 0;
    public final Integer serverTime;
    public final Integer video;

    public ServerTimeVideo(Integer serverTime, Integer video, ByteString unknownFieldsByteString) {
        super(ADAPTER, unknownFieldsByteString);
        this.serverTime = serverTime;
        this.video = video;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.serverTime = serverTime;
        builder.video = video;
        // The unknown bytes come along, so an unchanged rebuild is equal to this message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ServerTimeVideo)) {
            return false;
        }
        ServerTimeVideo other = (ServerTimeVideo) obj;
        // Null-safe comparisons: a null field matches only null, and the unknown bytes must match
        // as well.
        if (Internal.equals(unknownFields(), other.unknownFields()) && Internal.equals(this.serverTime, other.serverTime) && Internal.equals(this.video, other.video)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // A zero in the inherited cache field means not computed yet, so a real hash of zero is
        // recomputed on each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Works out to (unknown*37 + serverTime)*37 + video, with a null field counting as 0.
        i = ((((this.serverTime != null ? this.serverTime.hashCode() : 0) + (unknownFields().hashCode() * 37)) * 37) + (this.video != null ? this.video.hashCode() : 0));
        this.hashCode = i;
        return i;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.serverTime != null) {
            stringBuilder.append(", serverTime=").append(this.serverTime);
        }
        if (this.video != null) {
            stringBuilder.append(", video=").append(this.video);
        }
        // The leading ", " becomes the label, so serverTime=1 and video=2 give the label followed
        // by "{serverTime=1, video=2}".
        return stringBuilder.replace(0, 2, "SSC000000{").append('}').toString();
    }

    private static final class ProtoAdapter_SSC000000 extends ProtoAdapter<ServerTimeVideo> {
        ProtoAdapter_SSC000000() {
            super(FieldEncoding.LENGTH_DELIMITED, ServerTimeVideo.class);
        }

        @Override
        public final int encodedSize(ServerTimeVideo serverTimeVideo) {
            // UINT32 has no zigzag step. Example: serverTime=1 is a tag byte and a value byte, 2
            // in total; video=200 needs a two-byte varint plus a tag byte, 3; together 5 plus
            // unknown bytes. A negative Java int is treated as its unsigned 32-bit pattern and
            // takes a five-byte varint.
            return ((serverTimeVideo.serverTime != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, serverTimeVideo.serverTime) : 0) + (serverTimeVideo.video != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, serverTimeVideo.video) : 0)) + serverTimeVideo.unknownFields().size();
        }

        @Override
        public final void encode(ProtoWriter writer, ServerTimeVideo serverTimeVideo) throws IOException {
            if (serverTimeVideo.serverTime != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, serverTimeVideo.serverTime);
            }
            if (serverTimeVideo.video != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 2, serverTimeVideo.video);
            }
            // Unknown bytes follow the known fields, written as they were read.
            writer.writeBytes(serverTimeVideo.unknownFields());
        }

        @Override
        public final ServerTimeVideo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            // A decoded value above Integer.MAX_VALUE wraps to a negative Integer,
                            // since Java has no unsigned int.
                            builder.serverTime(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 2:
                            // If a tag repeats, the later value replaces the earlier one.
                            builder.video(ProtoAdapter.UINT32.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }
    }

    public static final class Builder extends Message.Builder<ServerTimeVideo, Builder> {
        public Integer serverTime;
        public Integer video;

        public final Builder serverTime(Integer serverTime) {
            this.serverTime = serverTime;
            return this;
        }

        /**
         * Accepts null, which leaves video out of the encoding.
         */
        public final Builder video(Integer video) {
            this.video = video;
            return this;
        }

        public final ServerTimeVideo build() {
            return new ServerTimeVideo(this.serverTime, this.video, buildUnknownFields());
        }
    }
}
