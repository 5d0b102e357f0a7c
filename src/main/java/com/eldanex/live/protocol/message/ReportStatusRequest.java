/*
 * Carries four optional fields as protobuf fields 1 to 4: a Boolean, isStart, and three Longs,
 * pid, serverTime and judous. Wire encodes and decodes them through ADAPTER. Instances are
 * immutable and made through Builder; newBuilder() copies every field plus the unknown fields into
 * a fresh builder, so build() on it gives an equal message. Any null field is skipped on the wire.
 * encodedSize must stay in step with encode field for field, because Wire uses that size for the
 * length prefix of this body.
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
 * Request body that PacketBuilder sends under command 38.
 */
public final class ReportStatusRequest extends Message<ReportStatusRequest, ReportStatusRequest.Builder> {
  public static final ProtoAdapter<ReportStatusRequest> ADAPTER = new ProtoAdapter_ReportStatusRequest();

  /**
   * Null and false differ on the wire: null writes nothing, while false writes field 1 with value
   * 0.
   */
  public final Boolean isStart;

  public final Long pid;

  /**
   * Sent as SINT64, so a small negative value stays a few bytes instead of the ten a plain int64
   * varint would take.
   */
  public final Long serverTime;

  public final Long judous;

  public ReportStatusRequest(Boolean isStart, Long pid, Long serverTime, Long judous,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.isStart = isStart;
    this.pid = pid;
    this.serverTime = serverTime;
    this.judous = judous;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.isStart = isStart;
    builder.pid = pid;
    builder.serverTime = serverTime;
    builder.judous = judous;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReportStatusRequest)) return false;
    ReportStatusRequest o = (ReportStatusRequest) other;
    // Unknown fields take part in equality, so two requests with the same four values but
    // different retained unknown bytes are unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(isStart, o.isStart)
        && Internal.equals(pid, o.pid)
        && Internal.equals(serverTime, o.serverTime)
        && Internal.equals(judous, o.judous);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field after the first call; each field adds to the running value
    // times 37, so field order affects the hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.isStart != null ? this.isStart.hashCode() : 0);
      result = result * 37 + (this.pid != null ? this.pid.hashCode() : 0);
      result = result * 37 + (this.serverTime != null ? this.serverTime.hashCode() : 0);
      result = result * 37 + (this.judous != null ? this.judous.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (isStart != null) builder.append(", isStart=").append(isStart);
    if (pid != null) builder.append(", pid=").append(pid);
    if (serverTime != null) builder.append(", serverTime=").append(serverTime);
    if (judous != null) builder.append(", judous=").append(judous);
    // With every field null the output is only the label and braces; otherwise the first field's
    // leading ", " is replaced by the label.
    return builder.replace(0, 2, "SCS000026{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ReportStatusRequest, Builder> {
    public Boolean isStart;

    public Long pid;

    public Long serverTime;

    public Long judous;

    public Builder setIsStart(Boolean isStart) {
      this.isStart = isStart;
      return this;
    }

    public Builder setPid(Long pid) {
      this.pid = pid;
      return this;
    }

    public Builder setServerTime(Long serverTime) {
      this.serverTime = serverTime;
      return this;
    }

    public Builder setJudous(Long judous) {
      this.judous = judous;
      return this;
    }

    @Override
    public ReportStatusRequest build() {
      return new ReportStatusRequest(isStart, pid, serverTime, judous, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ReportStatusRequest extends ProtoAdapter<ReportStatusRequest> {
    ProtoAdapter_ReportStatusRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ReportStatusRequest.class);
    }

    @Override
    public int encodedSize(ReportStatusRequest value) {
      // BOOL under tag 1 always costs two bytes. For pid 5, the zigzag value 10 fits one byte, so
      // that term adds two more, giving four for just these two fields.
      return (value.isStart != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.isStart) : 0)
          + (value.pid != null ? ProtoAdapter.SINT64.encodedSizeWithTag(2, value.pid) : 0)
          + (value.serverTime != null ? ProtoAdapter.SINT64.encodedSizeWithTag(3, value.serverTime) : 0)
          + (value.judous != null ? ProtoAdapter.SINT64.encodedSizeWithTag(4, value.judous) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReportStatusRequest value) throws IOException {
      if (value.isStart != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isStart);
      if (value.pid != null) ProtoAdapter.SINT64.encodeWithTag(writer, 2, value.pid);
      if (value.serverTime != null) ProtoAdapter.SINT64.encodeWithTag(writer, 3, value.serverTime);
      if (value.judous != null) ProtoAdapter.SINT64.encodeWithTag(writer, 4, value.judous);
      // Unknown fields always go last, after the known fields, whatever their tag numbers.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReportStatusRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage marks the bounds of this message and returns a token that endMessage must get
      // back. nextTag returns -1 once those bounds are reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each known tag goes to its own setter, so a tag seen twice keeps only its last value.
          case 1: builder.setIsStart(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.setPid(ProtoAdapter.SINT64.decode(reader)); break;
          case 3: builder.setServerTime(ProtoAdapter.SINT64.decode(reader)); break;
          case 4: builder.setJudous(ProtoAdapter.SINT64.decode(reader)); break;
          // Any other tag is read by its wire encoding and stored raw, so fields this class does
          // not know survive a decode and re-encode.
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
