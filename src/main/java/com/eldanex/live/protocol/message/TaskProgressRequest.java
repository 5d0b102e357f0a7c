/*
 * Wraps one optional nested DoLike message as protobuf field 1. It encodes and decodes that
 * message through DoLike.ADAPTER, inside its own ADAPTER's byte stream. A sender sets doLike on a
 * Builder and calls build(). The nested message is length-delimited, so its size from
 * DoLike.ADAPTER has to be right for the outer bytes to parse.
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
 * Request body that PacketBuilder sends under command 16. The like is nested as field 1.
 */
public final class TaskProgressRequest extends Message<TaskProgressRequest, TaskProgressRequest.Builder> {
  public static final ProtoAdapter<TaskProgressRequest> ADAPTER = new ProtoAdapter_TaskProgressRequest();

  /**
   * Null omits field 1 entirely; the nested message is held by reference, not copied.
   */
  public final DoLike doLike;

  public TaskProgressRequest(DoLike doLike, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.doLike = doLike;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.doLike = doLike;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TaskProgressRequest)) return false;
    TaskProgressRequest o = (TaskProgressRequest) other;
    // Equality delegates to DoLike's own equals, plus this message's unknown fields.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(doLike, o.doLike);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Folds in DoLike's hashCode, which is its own cached value, times 37 on top of the unknown
      // fields' hash.
      result = result * 37 + (this.doLike != null ? this.doLike.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (doLike != null) builder.append(", doLike=").append(doLike);
    // Embeds the nested message's own toString text after the label.
    return builder.replace(0, 2, "SCS000010{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TaskProgressRequest, Builder> {
    public DoLike doLike;

    public Builder setDoLike(DoLike doLike) {
      this.doLike = doLike;
      return this;
    }

    @Override
    public TaskProgressRequest build() {
      return new TaskProgressRequest(doLike, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TaskProgressRequest extends ProtoAdapter<TaskProgressRequest> {
    ProtoAdapter_TaskProgressRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskProgressRequest.class);
    }

    @Override
    public int encodedSize(TaskProgressRequest value) {
      // DoLike.ADAPTER counts the tag, the length prefix and the nested body, so this total grows
      // with whatever DoLike holds.
      return (value.doLike != null ? DoLike.ADAPTER.encodedSizeWithTag(1, value.doLike) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskProgressRequest value) throws IOException {
      if (value.doLike != null) DoLike.ADAPTER.encodeWithTag(writer, 1, value.doLike);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskProgressRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // DoLike.ADAPTER reads only the bytes of this length-delimited field. A second field 1
          // replaces the earlier DoLike rather than merging with it.
          case 1: builder.setDoLike(DoLike.ADAPTER.decode(reader)); break;
          // Any other tag is stored raw so it is written back unchanged on encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
