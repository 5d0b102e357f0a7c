/*
 * Carries one protobuf message holding a boolean flag and four signed 64-bit IDs. Instances are
 * built through Builder and converted to and from bytes by the nested adapter kept in ADAPTER.
 * Decoding fills a Builder tag by tag and then calls build, so decoded and hand-built instances
 * pass through the same constructor. Unset fields stay null and are skipped on encode. Tags the
 * adapter does not know are kept as unknown fields and written back after the known ones.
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

/**
 * Holds isStart on tag 1 through BOOL, and pid, audioChannelId, videoChannelId and maxChannelId on
 * tags 2 to 5 through SINT64. The tag numbers are the wire form, so they must stay the same in
 * encodedSize, encode and decode.
 */
public final class ChannelConfig extends Message<ChannelConfig, ChannelConfig.Builder> {
  public static final ProtoAdapter<ChannelConfig> ADAPTER = new ProtoAdapter_ChannelConfig();

  /**
   * Neither decode nor build applies these defaults, so a field absent from the input stays null
   * rather than taking one of these values.
   */
  public static final Boolean DEFAULT_IS_START = false;

  public static final Long DEFAULT_PID = 0L;

  public static final Long DEFAULT_AUDIO_CHANNEL_ID = 0L;

  public static final Long DEFAULT_VIDEO_CHANNEL_ID = 0L;

  public static final Long DEFAULT_MAX_CHANNEL_ID = 0L;

  /**
   * 是否开通
   */
  public final Boolean isStart;

  /**
   * Null means the field is not written. Zero is still written, because encode tests for null and
   * not for the default.
   */
  public final Long pid;

  public final Long audioChannelId;

  /**
   * 视频频道ID
   */
  public final Long videoChannelId;

  /**
   * 最大频道ID
   */
  public final Long maxChannelId;

  public ChannelConfig(Boolean isStart, Long pid, Long audioChannelId, Long videoChannelId,
      Long maxChannelId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.isStart = isStart;
    this.pid = pid;
    this.audioChannelId = audioChannelId;
    this.videoChannelId = videoChannelId;
    this.maxChannelId = maxChannelId;
  }

  @Override
  public Builder newBuilder() {
    // Copies all five fields and the unknown fields, so calling build on the result unchanged
    // gives an instance equal to this one.
    Builder builder = new Builder();
    builder.isStart = isStart;
    builder.pid = pid;
    builder.audioChannelId = audioChannelId;
    builder.videoChannelId = videoChannelId;
    builder.maxChannelId = maxChannelId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ChannelConfig)) {
      return false;
    }
    ChannelConfig o = (ChannelConfig) other;
    // Unknown fields count toward equality, so two messages with the same five values but
    // different unknown bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(isStart, o.isStart)
        && Internal.equals(pid, o.pid)
        && Internal.equals(audioChannelId, o.audioChannelId)
        && Internal.equals(videoChannelId, o.videoChannelId)
        && Internal.equals(maxChannelId, o.maxChannelId);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, where zero means not yet computed. An
    // instance whose real hash is zero therefore recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (isStart != null ? isStart.hashCode() : 0);
      result = result * 37 + (pid != null ? pid.hashCode() : 0);
      result = result * 37 + (audioChannelId != null ? audioChannelId.hashCode() : 0);
      result = result * 37 + (videoChannelId != null ? videoChannelId.hashCode() : 0);
      result = result * 37 + (maxChannelId != null ? maxChannelId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (isStart != null) builder.append(", isStart=").append(isStart);
    if (pid != null) builder.append(", pid=").append(pid);
    if (audioChannelId != null) builder.append(", audioChannelId=").append(audioChannelId);
    if (videoChannelId != null) builder.append(", videoChannelId=").append(videoChannelId);
    if (maxChannelId != null) builder.append(", maxChannelId=").append(maxChannelId);
    // Each present field adds a leading comma and space, which this replace swaps for the prefix.
    // With all fields null the buffer is empty, replace clamps its end to zero, and the result is
    // the prefix followed by the closing brace.
    return builder.replace(0, 2, "SCS000029{").append('}').toString();
  }

  private static final class ProtoAdapter_ChannelConfig extends ProtoAdapter<ChannelConfig> {
    ProtoAdapter_ChannelConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, ChannelConfig.class);
    }

    @Override
    public int encodedSize(ChannelConfig value) {
      // Must equal the bytes encode writes, or a length prefix built from it would misframe the
      // data. For example, pid = -1 zigzags to 1 and takes two bytes with its tag, while pid = 64
      // zigzags to 128 and takes three.
      return (value.isStart != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.isStart) : 0)
          + (value.pid != null ? ProtoAdapter.SINT64.encodedSizeWithTag(2, value.pid) : 0)
          + (value.audioChannelId != null ? ProtoAdapter.SINT64.encodedSizeWithTag(3, value.audioChannelId) : 0)
          + (value.videoChannelId != null ? ProtoAdapter.SINT64.encodedSizeWithTag(4, value.videoChannelId) : 0)
          + (value.maxChannelId != null ? ProtoAdapter.SINT64.encodedSizeWithTag(5, value.maxChannelId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChannelConfig value) throws IOException {
      if (value.isStart != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isStart);
      if (value.pid != null) ProtoAdapter.SINT64.encodeWithTag(writer, 2, value.pid);
      if (value.audioChannelId != null) ProtoAdapter.SINT64.encodeWithTag(writer, 3, value.audioChannelId);
      if (value.videoChannelId != null) ProtoAdapter.SINT64.encodeWithTag(writer, 4, value.videoChannelId);
      if (value.maxChannelId != null) ProtoAdapter.SINT64.encodeWithTag(writer, 5, value.maxChannelId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChannelConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. A tag that appears twice is set
      // twice, and the later value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setIsStart(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.setPid(ProtoAdapter.SINT64.decode(reader)); break;
          case 3: builder.setAudioChannelId(ProtoAdapter.SINT64.decode(reader)); break;
          case 4: builder.setVideoChannelId(ProtoAdapter.SINT64.decode(reader)); break;
          case 5: builder.setMaxChannelId(ProtoAdapter.SINT64.decode(reader)); break;
          default: {
            // Other tags are read with the raw adapter for their wire type and stored in the
            // builder, so they reach build and are written out again by encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<ChannelConfig, Builder> {
    public Boolean isStart;

    public Long pid;

    public Long audioChannelId;

    public Long videoChannelId;

    public Long maxChannelId;

    public Builder setIsStart(Boolean isStart) {
      this.isStart = isStart;
      return this;
    }

    public Builder setPid(Long pid) {
      this.pid = pid;
      return this;
    }

    public Builder setAudioChannelId(Long audioChannelId) {
      this.audioChannelId = audioChannelId;
      return this;
    }

    public Builder setVideoChannelId(Long videoChannelId) {
      this.videoChannelId = videoChannelId;
      return this;
    }

    public Builder setMaxChannelId(Long maxChannelId) {
      this.maxChannelId = maxChannelId;
      return this;
    }

    @Override
    public ChannelConfig build() {
      return new ChannelConfig(isStart, pid, audioChannelId, videoChannelId, maxChannelId, buildUnknownFields());
    }
  }
}
