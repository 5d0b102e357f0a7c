/*
 * Reports a required status code plus an optional manager flag and an optional online user count,
 * and converts them to and from protobuf wire bytes. result under tag 1 is the only required
 * field: build throws when it is unset, so decoding input without tag 1 fails. encode and
 * encodedSize write result unconditionally and the other two only when non-null, with the unknown
 * bytes appended last.
 */
package com.eldanex.live.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;
import java.io.IOException;
import okio.ByteString;

public final class RoomStatusResponse extends Message<RoomStatusResponse, RoomStatusResponse.Builder> {
  public static final ProtoAdapter<RoomStatusResponse> ADAPTER = new RoomStatusResponseAdapter();

  /**
   * None of these defaults is applied by decode; the optional fields stay null when absent, and a
   * missing result makes build throw instead.
   */
  public static final Integer DEFAULT_RESULT = 0;

  public static final Boolean DEFAULT_ISMANAGER = false;

  public static final Long DEFAULT_ONLINEUSERS = 0L;

  /**
   * Required; build rejects a null result, but the public constructor does not check it, so code
   * that constructs directly must supply a value.
   */
  public final Integer result;

  public final Boolean isManager;

  /**
   * Boxed so that not sent (null) differs from an explicit count of zero.
   */
  public final Long onlineUsers;

  public RoomStatusResponse(Integer result, Boolean isManager, Long onlineUsers,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
    this.isManager = isManager;
    this.onlineUsers = onlineUsers;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    builder.isManager = isManager;
    builder.onlineUsers = onlineUsers;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoomStatusResponse)) return false;
    RoomStatusResponse o = (RoomStatusResponse) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(result, o.result)
        && Internal.equals(isManager, o.isManager)
        && Internal.equals(onlineUsers, o.onlineUsers);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // this. is needed because the local variable named result shadows the field in this method.
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      result = result * 37 + (this.isManager != null ? this.isManager.hashCode() : 0);
      result = result * 37 + (this.onlineUsers != null ? this.onlineUsers.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (result != null) builder.append(", result=").append(result);
    if (isManager != null) builder.append(", isManager=").append(isManager);
    if (onlineUsers != null) builder.append(", onlineUsers=").append(onlineUsers);
    return builder.replace(0, 2, "").append('}').toString();
  }

  private static final class RoomStatusResponseAdapter extends ProtoAdapter<RoomStatusResponse> {
    RoomStatusResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomStatusResponse.class);
    }

    @Override
    public int encodedSize(RoomStatusResponse value) {
      // There is no null check on result, unlike the other two terms; this relies on result having
      // been set, which build enforces.
      return ProtoAdapter.SINT32.encodedSizeWithTag(1, value.result)
          + (value.isManager != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.isManager) : 0)
          + (value.onlineUsers != null ? ProtoAdapter.SINT64.encodedSizeWithTag(3, value.onlineUsers) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomStatusResponse value) throws IOException {
      // The required field is written first and always, even when it holds 0.
      ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.result);
      if (value.isManager != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.isManager);
      if (value.onlineUsers != null) ProtoAdapter.SINT64.encodeWithTag(writer, 3, value.onlineUsers);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomStatusResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // SINT32 zigzag decoding matches how result was written: a status of -1 travels as 1 and
          // 2 travels as 4.
          case 1: builder.result(ProtoAdapter.SINT32.decode(reader)); break;
          case 2: builder.isManager(ProtoAdapter.BOOL.decode(reader)); break;
          // onlineUsers uses the 64-bit zigzag form, so a count of 3 travels as 6.
          case 3: builder.onlineUsers(ProtoAdapter.SINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<RoomStatusResponse, Builder> {
    public Integer result;

    public Boolean isManager;

    public Long onlineUsers;

    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    public Builder isManager(Boolean isManager) {
      this.isManager = isManager;
      return this;
    }

    public Builder onlineUsers(Long onlineUsers) {
      this.onlineUsers = onlineUsers;
      return this;
    }

    @Override
    public RoomStatusResponse build() {
      // Only result is checked here, so a response with both optional fields null still builds.
      if (result == null) {
        throw Internal.missingRequiredFields(new Object[] {});
      }
      return new RoomStatusResponse(result, isManager, onlineUsers, buildUnknownFields());
    }
  }
}
