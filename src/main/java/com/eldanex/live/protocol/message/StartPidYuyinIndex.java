/*
 * Carries one protobuf message with an integer flag, a signed 64-bit ID and an integer index,
 * built through Builder and read or written by the adapter in ADAPTER. Decoding collects tags in a
 * Builder and calls build, so every decoded instance comes through the public constructor. Null
 * fields are left out of the encoding. Unknown tags are held as unknown fields and appended after
 * the known ones on encode.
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
 * isStart goes on tag 1 and yuyinIndex on tag 3, both through SINT32, and pid on tag 2 through SINT64. The
 * layout matches StartPidType except that tag 3 holds yuyinIndex instead of type.
 */
public final class StartPidYuyinIndex extends Message<StartPidYuyinIndex, StartPidYuyinIndex.Builder> {
  public static final ProtoAdapter<StartPidYuyinIndex> ADAPTER = new ProtoAdapter_StartPidYuyinIndex();

  /**
   * Not applied by decode or build, so a field the input omits stays null.
   */
  public static final Integer DEFAULT_IS_START = 0;

  public static final Long DEFAULT_PID = 0L;

  public static final Integer DEFAULT_YUYIN_INDEX = 0;

  /**
   * Like StartPidType, and unlike StartType, this is an Integer sent through SINT32, not BOOL.
   */
  public final Integer isStart;

  /**
   * Sent through SINT64 on tag 2. A null pid is skipped, while zero is still written as two bytes.
   */
  public final Long pid;

  /**
   * 语音索引
   */
  public final Integer yuyinIndex;

  /**
   * Takes the values as they are with no checks, so a null here simply means the field is absent
   * on the wire.
   */
  public StartPidYuyinIndex(Integer isStart, Long pid, Integer yuyinIndex,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.isStart = isStart;
    this.pid = pid;
    this.yuyinIndex = yuyinIndex;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.isStart = isStart;
    builder.pid = pid;
    builder.yuyinIndex = yuyinIndex;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof StartPidYuyinIndex)) {
      return false;
    }
    StartPidYuyinIndex o = (StartPidYuyinIndex) other;
    // Equality includes the unknown fields, so a message carrying extra unknown tags differs from
    // one without them.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(isStart, o.isStart)
        && Internal.equals(pid, o.pid)
        && Internal.equals(yuyinIndex, o.yuyinIndex);
  }

  @Override
  public int hashCode() {
    // Uses the cache field from Message, where zero stands for not yet computed, so a true hash of
    // zero is recomputed every time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (isStart != null ? isStart.hashCode() : 0);
      result = result * 37 + (pid != null ? pid.hashCode() : 0);
      result = result * 37 + (yuyinIndex != null ? yuyinIndex.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (isStart != null) builder.append(", isStart=").append(isStart);
    if (pid != null) builder.append(", pid=").append(pid);
    if (yuyinIndex != null) builder.append(", yuyinIndex=").append(yuyinIndex);
    // The first field's leading comma and space is replaced by the prefix. With no fields set, the
    // empty buffer becomes the prefix plus the closing brace.
    return builder.replace(0, 2, "SCS000036{").append('}').toString();
  }

  private static final class ProtoAdapter_StartPidYuyinIndex extends ProtoAdapter<StartPidYuyinIndex> {
    ProtoAdapter_StartPidYuyinIndex() {
      super(FieldEncoding.LENGTH_DELIMITED, StartPidYuyinIndex.class);
    }

    @Override
    public int encodedSize(StartPidYuyinIndex value) {
      // Must match encode byte for byte. For example, yuyinIndex = 5 zigzags to 10 and takes two
      // bytes with its tag, and yuyinIndex = -70 zigzags to 139 and takes three.
      return (value.isStart != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.isStart) : 0)
          + (value.pid != null ? ProtoAdapter.SINT64.encodedSizeWithTag(2, value.pid) : 0)
          + (value.yuyinIndex != null ? ProtoAdapter.SINT32.encodedSizeWithTag(3, value.yuyinIndex) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StartPidYuyinIndex value) throws IOException {
      if (value.isStart != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.isStart);
      if (value.pid != null) ProtoAdapter.SINT64.encodeWithTag(writer, 2, value.pid);
      if (value.yuyinIndex != null) ProtoAdapter.SINT32.encodeWithTag(writer, 3, value.yuyinIndex);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StartPidYuyinIndex decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1. If a tag repeats, the last value read is the one kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setIsStart(ProtoAdapter.SINT32.decode(reader)); break;
          case 2: builder.setPid(ProtoAdapter.SINT64.decode(reader)); break;
          case 3: builder.setYuyinIndex(ProtoAdapter.SINT32.decode(reader)); break;
          default: {
            // Tags other than 1 to 3 are decoded raw for their wire type and stored, so encode can
            // write them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<StartPidYuyinIndex, Builder> {
    public Integer isStart;

    public Long pid;

    public Integer yuyinIndex;

    public Builder setIsStart(Integer isStart) {
      this.isStart = isStart;
      return this;
    }

    public Builder setPid(Long pid) {
      this.pid = pid;
      return this;
    }

    public Builder setYuyinIndex(Integer yuyinIndex) {
      this.yuyinIndex = yuyinIndex;
      return this;
    }

    @Override
    public StartPidYuyinIndex build() {
      return new StartPidYuyinIndex(isStart, pid, yuyinIndex, buildUnknownFields());
    }
  }
}
