/*
 * Has no known fields, so its bytes consist only of whatever unknown tags it was decoded with. A
 * freshly built instance encodes to zero bytes. Equality and hashing therefore depend only on
 * those unknown bytes.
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
 * Request body that PacketBuilder sends under command 2. It has no fields.
 */
public final class LogoutRequest extends Message<LogoutRequest, LogoutRequest.Builder> {
  public static final ProtoAdapter<LogoutRequest> ADAPTER = new ProtoAdapter_LogoutRequest();

  public LogoutRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LogoutRequest)) return false;
    return Internal.equals(unknownFields(), ((LogoutRequest) other).unknownFields());
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Nothing is ever appended here, and StringBuilder.replace clamps the end index to the length.
    // The result is therefore always SCS000002{}.
    return builder.replace(0, 2, "SCS000002{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LogoutRequest, Builder> {
    @Override
    public LogoutRequest build() {
      return new LogoutRequest(buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LogoutRequest extends ProtoAdapter<LogoutRequest> {
    ProtoAdapter_LogoutRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, LogoutRequest.class);
    }

    @Override
    public int encodedSize(LogoutRequest value) {
      // Returns 0 for a built instance with no unknown fields, which makes the body empty on the
      // wire.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LogoutRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LogoutRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The switch has only a default branch, so every tag read here is kept as an unknown field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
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
