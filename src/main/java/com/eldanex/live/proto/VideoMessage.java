/*
 * Protobuf message with a single optional integer field, video, sent as Wire field 1 in UINT32
 * varint form. The adapter skips the field when it is null. Decoding routes any other tag into
 * unknown fields, which are written back unchanged after field 1. The builder has no required
 * fields, so build() accepts an unset video.
 */
package com.eldanex.live.proto;

import java.io.IOException;

public final class VideoMessage extends com.squareup.wire.Message<VideoMessage, VideoMessage.VideoMessageBuilder> {
    public static final com.squareup.wire.ProtoAdapter<VideoMessage> ADAPTER = new VideoMessageAdapter();
    public static final Integer DEFAULT_VIDEO = 0;

    /**
     * 是否打开视频
     */
    public final Integer video;

    public VideoMessage(Integer video, okio.ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.video = video;
    }

    @Override
    public VideoMessageBuilder newBuilder() {
        VideoMessageBuilder builder = new VideoMessageBuilder();
        builder.video = video;
        // Unknown fields are copied so a rebuilt message keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VideoMessage)) return false;
        VideoMessage o = (VideoMessage) other;
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(video, o.video) ;
    }

    @Override public int hashCode() {
        // The hash is cached in the inherited hashCode field; a hash that works out to 0 is
        // recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (video != null ? video.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override public String toString() {
        StringBuilder builder = new StringBuilder();
        if (video != null) builder.append(", video=").append(video);
        // Gives "SCS000000{video=1}" when video is 1. When video is null it gives "SCS000000{}",
        // because replace on an empty builder only inserts the prefix.
        return builder.replace(0, 2, "SCS000000{").append('}').toString();
    }

    private static final class VideoMessageAdapter extends com.squareup.wire.ProtoAdapter<VideoMessage> {
        VideoMessageAdapter() {
            super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, VideoMessage.class);
        }

        @Override public int encodedSize(VideoMessage value) {
            // UINT32 writes a small value as a plain varint, so video 1 takes one value byte plus
            // one tag byte, two in all, before any unknown fields are added.
            return (value.video != null ? com.squareup.wire.ProtoAdapter.UINT32.encodedSizeWithTag(1, value.video) : 0)
                    + value.unknownFields().size();
        }

        @Override public void encode(com.squareup.wire.ProtoWriter writer, VideoMessage value) throws IOException {
            // The null guard here must match the one in encodedSize, or the declared size and the
            // written bytes would differ.
            if (value.video != null) com.squareup.wire.ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.video);
            writer.writeBytes(value.unknownFields());
        }

        @Override public VideoMessage decode(com.squareup.wire.ProtoReader reader) throws IOException {
            VideoMessageBuilder builder = new VideoMessageBuilder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Must read UINT32 to match encode; a repeated tag 1 overwrites the earlier
                    // value.
                    case 1: builder.setVideo(com.squareup.wire.ProtoAdapter.UINT32.decode(reader)); break;
                    default: {
                        com.squareup.wire.FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Any tag other than 1 is stored as an unknown field under its original
                        // tag and encoding.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }

    public static final class VideoMessageBuilder extends com.squareup.wire.Message.Builder<VideoMessage, VideoMessageBuilder> {
        /**
         * Null until set; if left null, the field is omitted on the wire.
         */
        public Integer video;

        public VideoMessageBuilder() {
        }

        /**
         * 是否打开视频
         */
        public VideoMessageBuilder setVideo(Integer video) {
            this.video = video;
            return this;
        }

        @Override public VideoMessage build() {
            // No checks are made, so an unset video simply becomes a null field in the message.
            return new VideoMessage(video, buildUnknownFields());
        }
    }
}
