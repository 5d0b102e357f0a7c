/*
 * Carries an optional integer result, as zigzag field 1, and an optional boolean success, on field
 * 2, and converts them to and from protobuf bytes through Wire. The two fields are independent,
 * and nothing here ties success to the result value. Unrecognised fields are kept on decode and
 * written after both known fields on encode.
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
 * Sent by the room server under command 38; RoomServerManager handles it.
 */
public final class LinkRequestCallbackMessage extends Message<LinkRequestCallbackMessage, LinkRequestCallbackMessage.Builder> {
  public static final ProtoAdapter<LinkRequestCallbackMessage> ADAPTER = new ProtoAdapter_LinkRequestCallbackMessage();

  /**
   * Null means absent; zero and negative values are encoded.
   */
  public final Integer result;

  /**
   * A boxed Boolean has three states: null means absent, while true and false are both written,
   * since only null is skipped.
   */
  public final Boolean success;

  public LinkRequestCallbackMessage(Integer result, Boolean success, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
    this.success = success;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    builder.success = success;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LinkRequestCallbackMessage)) return false;
    LinkRequestCallbackMessage o = (LinkRequestCallbackMessage) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(result, o.result)
        && Internal.equals(success, o.success);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      // Boolean.hashCode is 1231 for true and 1237 for false, and null adds 0, so each of the
      // three states hashes differently.
      result = result * 37 + (this.success != null ? this.success.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (result != null) builder.append(", result=").append(result);
    if (success != null) builder.append(", success=").append(success);
    // Fields that are set appear in field order after the prefix; with neither set, the output is
    // the prefix plus "}".
    return builder.replace(0, 2, "SSC000026{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LinkRequestCallbackMessage, Builder> {
    public Integer result;

    public Boolean success;

    public Builder setResult(Integer result) {
      this.result = result;
      return this;
    }

    public Builder setSuccess(Boolean success) {
      this.success = success;
      return this;
    }

    @Override
    public LinkRequestCallbackMessage build() {
      return new LinkRequestCallbackMessage(result, success, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LinkRequestCallbackMessage extends ProtoAdapter<LinkRequestCallbackMessage> {
    ProtoAdapter_LinkRequestCallbackMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, LinkRequestCallbackMessage.class);
    }

    @Override
    public int encodedSize(LinkRequestCallbackMessage value) {
      // Example: result 2 zigzags to 4, one value byte plus a key byte, giving 2. success true is
      // a key byte plus one value byte, giving 2. The total is 4 plus the unknown fields.
      return (value.result != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.result) : 0)
          + (value.success != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.success) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LinkRequestCallbackMessage value) throws IOException {
      if (value.result != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.result);
      // The write order is result, then success, then unknown fields, matching the terms summed in
      // encodedSize.
      if (value.success != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.success);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LinkRequestCallbackMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setResult(ProtoAdapter.SINT32.decode(reader)); break;
          // If either field repeats, its setter overwrites the earlier value, so the last one
          // wins.
          case 2: builder.setSuccess(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // An unknown tag is stored with its encoding so encode can append it unchanged.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must come back here before building.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
