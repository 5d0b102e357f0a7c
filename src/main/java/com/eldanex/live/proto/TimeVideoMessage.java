package com.eldanex.live.proto;

import com.squareup.wire.b_2;
import com.squareup.wire.g_2;
import com.squareup.wire.v;
import com.squareup.wire.w;

import java.io.IOException;

/**
 * Message with two optional Integer fields, serverTime at tag 1 and video at tag 2. Both go
 * through g_2.e rather than the g_2.f used by the other messages in this package.
 */
public final class TimeVideoMessage extends com.squareup.wire.d_2<TimeVideoMessage, TimeVideoMessage.TimeVideoMessageBuilder> {
    public static final g_2<TimeVideoMessage> ADAPTER = new TimeVideoMessageAdapter();

    
    /**
     * The default is 0. A message decoded without tag 1 has serverTime null.
     */
    public static final Integer DEFAULT_SERVERTIME = 0;

    
    public static final Integer DEFAULT_VIDEO = 0;

    public final Integer serverTime;

    public final Integer video;

    public TimeVideoMessage(Integer serverTime, Integer video,
                            h.j_2 unknownFields) {
        super(ADAPTER, unknownFields);
        this.serverTime = serverTime;
        this.video = video;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TimeVideoMessage)) return false;
        TimeVideoMessage o = (TimeVideoMessage) other;
        return com.squareup.wire.a.b_2.a(a(), o.a())
                && com.squareup.wire.a.b_2.a(serverTime, o.serverTime)
                && com.squareup.wire.a.b_2.a(video, o.video);
    }

    @Override
    public int hashCode() {
        // A stored 0 means "not computed", so a hash of 0 is recomputed on every call. Example: if
        // a() hashes to h, serverTime is 10 and video is 1, the result is (h * 37 + 10) * 37 + 1.
        int result = V;
        if (result == 0) {
            result = a().hashCode();
            result = result * 37 + (serverTime != null ? serverTime.hashCode() : 0);
            result = result * 37 + (video != null ? video.hashCode() : 0);
            V = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (serverTime != null) builder.append(", serverTime=").append(serverTime);
        if (video != null) builder.append(", video=").append(video);
        // The first ", " is replaced by the prefix. With both fields null the result is
        // "SSC000000{}".
        return builder.replace(0, 2, "SSC000000{").append('}').toString();
    }

    private static final class TimeVideoMessageAdapter extends g_2<TimeVideoMessage> {
        TimeVideoMessageAdapter() {
            super(b_2.LENGTH_DELIMITED, com.eldanex.live.proto.TimeVideoMessage.class);
        }

        @Override
        public int a(TimeVideoMessage value) {
            // Same adapter and same null checks as the write method. A mismatch makes the computed
            // size disagree with the bytes written.
            return (value.serverTime != null ? g_2.e.a(1, value.serverTime) : 0)
                    + (value.video != null ? g_2.e.a(2, value.video) : 0)
                    + value.a().g();
        }

        @Override
        public void a(w writer, TimeVideoMessage value)
                throws IOException {
            if (value.serverTime != null) g_2.e.a(writer, 1, value.serverTime);
            if (value.video != null) g_2.e.a(writer, 2, value.video);
            writer.a(value.a());
        }

        @Override
        public TimeVideoMessage b(v reader) throws IOException {
            TimeVideoMessageBuilder builder = new TimeVideoMessageBuilder();
            long token = reader.a();
            // Reads until -1. Each tag must be decoded with the same adapter, g_2.e, that encoded
            // it. A repeated tag keeps the last value.
            for (int tag; (tag = reader.b()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setServerTime(g_2.e.b(reader));
                        break;
                    case 2:
                        builder.setVideo(g_2.e.b(reader));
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

    public static final class TimeVideoMessageBuilder extends com.squareup.wire.d_2.a_2<TimeVideoMessage, TimeVideoMessageBuilder> {
        public Integer serverTime;

        public Integer video;

        public TimeVideoMessageBuilder setServerTime(Integer serverTime) {
            this.serverTime = serverTime;
            return this;
        }

        public TimeVideoMessageBuilder setVideo(Integer video) {
            this.video = video;
            return this;
        }

        @Override
        public TimeVideoMessage a() {
            return new TimeVideoMessage(serverTime, video, b());
        }
    }
}
