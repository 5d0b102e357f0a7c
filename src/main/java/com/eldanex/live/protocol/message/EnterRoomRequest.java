/*
 * Builds and parses the protobuf message that carries a token string as field 1 and a pid as field
 * 2. Callers fill the Builder, call build, and encode the result through ADAPTER. Decoding runs
 * the other way through the same Builder and keeps unrecognized fields, which are written back
 * after the two known ones.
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
 * Request body that PacketBuilder sends under command 6.
 */
public final class EnterRoomRequest extends Message<EnterRoomRequest, EnterRoomRequest.Builder> {
  public static final ProtoAdapter<EnterRoomRequest> ADAPTER = new ProtoAdapter_EnterRoomRequest();

  /**
   * Coded with STRING, so an empty token is still sent as a key byte and a zero length; a null
   * token is left out.
   */
  public final String token;

  /**
   * Coded as SINT32; a null pid is left out of the bytes rather than sent as 0.
   */
  public final Integer pid;

  public EnterRoomRequest(String token, Integer pid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.token = token;
    this.pid = pid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.token = token;
    builder.pid = pid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EnterRoomRequest)) return false;
    EnterRoomRequest o = (EnterRoomRequest) other;
    // Unknown bytes take part, so a decoded request with extra fields differs from a freshly built
    // one with the same token and pid.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(token, o.token)
        && Internal.equals(pid, o.pid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.token != null ? this.token.hashCode() : 0);
      result = result * 37 + (this.pid != null ? this.pid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (token != null) builder.append(", token=").append(token);
    if (pid != null) builder.append(", pid=").append(pid);
    // toString prints the token in full, so any output of this message contains it.
    return builder.replace(0, 2, "SCS000006{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<EnterRoomRequest, Builder> {
    public String token;

    public Integer pid;

    public Builder setToken(String token) {
      this.token = token;
      return this;
    }

    public Builder setPid(Integer pid) {
      this.pid = pid;
      return this;
    }

    @Override
    public EnterRoomRequest build() {
      return new EnterRoomRequest(token, pid, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_EnterRoomRequest extends ProtoAdapter<EnterRoomRequest> {
    ProtoAdapter_EnterRoomRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, EnterRoomRequest.class);
    }

    @Override
    public int encodedSize(EnterRoomRequest value) {
      // For pid 5 and no token, zigzag turns 5 into 10, one varint byte, plus key byte 16 for
      // field 2, giving 2 bytes. A pid of -3 zigzags to 5 and also costs 2 bytes.
      return (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.token) : 0)
          + (value.pid != null ? ProtoAdapter.SINT32.encodedSizeWithTag(2, value.pid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EnterRoomRequest value) throws IOException {
      if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.token);
      if (value.pid != null) ProtoAdapter.SINT32.encodeWithTag(writer, 2, value.pid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EnterRoomRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This local token is the reader's limit token, not the message field of that name, and it
      // must reach endMessage unchanged.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setToken(ProtoAdapter.STRING.decode(reader)); break;
          // SINT32 decoding reverses the zigzag, so negatives come back as encode wrote them.
          case 2: builder.setPid(ProtoAdapter.SINT32.decode(reader)); break;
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
