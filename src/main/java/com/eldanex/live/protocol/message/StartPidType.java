/*
 * Carries one protobuf message with an integer flag, a signed 64-bit ID and an integer type, built
 * through Builder and converted by the adapter in ADAPTER. The adapter's decode gathers tags into
 * a Builder and ends in the same constructor that hand-built instances use. Null fields are
 * skipped on encode. Tags outside 1 to 3 are kept as unknown fields and written back after the
 * known ones.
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
 * pid goes on tag 2 through SINT64 and type on tag 3 through SINT32. Unlike StartType, isStart is an
 * Integer on tag 1 sent through SINT32, not BOOL.
 */
public final class StartPidType extends Message<StartPidType, StartPidType.Builder> {
  public static final ProtoAdapter<StartPidType> ADAPTER = new ProtoAdapter_StartPidType();

  /**
   * Decode never substitutes these defaults, so a field missing from the input comes out null.
   */
  public static final Integer DEFAULT_IS_START = 0;

  public static final Long DEFAULT_PID = 0L;

  public static final Integer DEFAULT_TYPE = 0;

  /**
   * SINT32 zigzags this value, so 1 becomes 2 and -1 becomes 1, each a single byte after the tag
   * byte.
   */
  public final Integer isStart;

  public final Long pid;

  public final Integer type;

  public StartPidType(Integer isStart, Long pid, Integer type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.isStart = isStart;
    this.pid = pid;
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.isStart = isStart;
    builder.pid = pid;
    builder.type = type;
    // Carries the unknown fields over, so a rebuilt copy still equals and encodes like this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof StartPidType)) {
      return false;
    }
    StartPidType o = (StartPidType) other;
    // Unknown fields are compared first, so messages whose known fields match but whose unknown
    // bytes differ are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(isStart, o.isStart)
        && Internal.equals(pid, o.pid)
        && Internal.equals(type, o.type);
  }

  @Override
  public int hashCode() {
    // Reads the cache inherited from Message, where zero is treated as not computed. A real hash
    // of zero is therefore worked out again on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (isStart != null ? isStart.hashCode() : 0);
      result = result * 37 + (pid != null ? pid.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (isStart != null) builder.append(", isStart=").append(isStart);
    if (pid != null) builder.append(", pid=").append(pid);
    if (type != null) builder.append(", type=").append(type);
    // Fields add a leading comma and space that this replace turns into the prefix. An all-null
    // message prints just the prefix and closing brace.
    return builder.replace(0, 2, "SCS000034{").append('}').toString();
  }

  private static final class ProtoAdapter_StartPidType extends ProtoAdapter<StartPidType> {
    ProtoAdapter_StartPidType() {
      super(FieldEncoding.LENGTH_DELIMITED, StartPidType.class);
    }

    @Override
    public int encodedSize(StartPidType value) {
      // The tags and adapters here must match encode exactly: SINT32 for tags 1 and 3, SINT64 for tag 2.
      return (value.isStart != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.isStart) : 0)
          + (value.pid != null ? ProtoAdapter.SINT64.encodedSizeWithTag(2, value.pid) : 0)
          + (value.type != null ? ProtoAdapter.SINT32.encodedSizeWithTag(3, value.type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StartPidType value) throws IOException {
      if (value.isStart != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.isStart);
      if (value.pid != null) ProtoAdapter.SINT64.encodeWithTag(writer, 2, value.pid);
      // type is written even when it is zero, because only null is skipped. Zero takes two bytes,
      // the tag and then the value.
      if (value.type != null) ProtoAdapter.SINT32.encodeWithTag(writer, 3, value.type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StartPidType decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1. A repeated tag overwrites the earlier value in the
      // builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setIsStart(ProtoAdapter.SINT32.decode(reader)); break;
          case 2: builder.setPid(ProtoAdapter.SINT64.decode(reader)); break;
          case 3: builder.setType(ProtoAdapter.SINT32.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded raw by wire type and saved on the builder so that
            // encode can write them out again.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<StartPidType, Builder> {
    public Integer isStart;

    public Long pid;

    public Integer type;

    public Builder setIsStart(Integer isStart) {
      this.isStart = isStart;
      return this;
    }

    public Builder setPid(Long pid) {
      this.pid = pid;
      return this;
    }

    public Builder setType(Integer type) {
      this.type = type;
      return this;
    }

    @Override
    public StartPidType build() {
      return new StartPidType(isStart, pid, type, buildUnknownFields());
    }
  }
}
