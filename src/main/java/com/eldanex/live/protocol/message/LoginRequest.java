/*
 * Holds the optional login fields and converts them to and from protobuf bytes through the static
 * ADAPTER. The fields are string identifiers, numeric type and version, a 64-bit pid, a guardian
 * flag and a token. They map to tags 1 to 8 in declaration order. Strings travel as
 * length-prefixed UTF-8, integers as zigzag varints and the flag as a single varint byte. Decoding
 * fills a fresh Builder and builds an immutable message, while newBuilder copies a message back
 * for edits. A null field is left off the wire, and unrecognised tags are carried along as unknown
 * fields.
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
 * Request body that PacketBuilder sends under command 1.
 * The server answers with PlayersInfo.
 */
public final class LoginRequest extends Message<LoginRequest, LoginRequest.Builder> {
  public static final ProtoAdapter<LoginRequest> ADAPTER = new ProtoAdapter_LoginRequest();

  public final String uid;

  public final Integer type;

  public final Long pid;

  public final String nick;

  public final String avatar;

  public final Boolean guardian;

  public final String token;

  public final Integer version;

  public LoginRequest(String uid, Integer type, Long pid, String nick, String avatar,
      Boolean guardian, String token, Integer version, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uid = uid;
    this.type = type;
    this.pid = pid;
    this.nick = nick;
    this.avatar = avatar;
    this.guardian = guardian;
    this.token = token;
    this.version = version;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uid = uid;
    builder.type = type;
    builder.pid = pid;
    builder.nick = nick;
    builder.avatar = avatar;
    builder.guardian = guardian;
    builder.token = token;
    builder.version = version;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginRequest)) return false;
    LoginRequest o = (LoginRequest) other;
    // Each of the eight fields and the unknown bytes must match. Internal.equals treats two nulls
    // as equal, so two requests with nothing set compare equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(uid, o.uid)
        && Internal.equals(type, o.type)
        && Internal.equals(pid, o.pid)
        && Internal.equals(nick, o.nick)
        && Internal.equals(avatar, o.avatar)
        && Internal.equals(guardian, o.guardian)
        && Internal.equals(token, o.token)
        && Internal.equals(version, o.version);
  }

  @Override
  public int hashCode() {
    // Folds in the unknown bytes and then each field in declaration order with a multiplier of 37,
    // using 0 for null fields, and caches the result in the inherited hashCode field. Reordering
    // these lines changes every hash value, though not correctness.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.uid != null ? this.uid.hashCode() : 0);
      result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
      result = result * 37 + (this.pid != null ? this.pid.hashCode() : 0);
      result = result * 37 + (this.nick != null ? this.nick.hashCode() : 0);
      result = result * 37 + (this.avatar != null ? this.avatar.hashCode() : 0);
      result = result * 37 + (this.guardian != null ? this.guardian.hashCode() : 0);
      result = result * 37 + (this.token != null ? this.token.hashCode() : 0);
      result = result * 37 + (this.version != null ? this.version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uid != null) builder.append(", uid=").append(uid);
    if (type != null) builder.append(", type=").append(type);
    if (pid != null) builder.append(", pid=").append(pid);
    if (nick != null) builder.append(", nick=").append(nick);
    if (avatar != null) builder.append(", avatar=").append(avatar);
    if (guardian != null) builder.append(", guardian=").append(guardian);
    if (token != null) builder.append(", token=").append(token);
    if (version != null) builder.append(", version=").append(version);
    // Drops the leading comma and space of the first present field. With only uid set to abc, the
    // output is SCS000001{uid=abc}.
    return builder.replace(0, 2, "SCS000001{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoginRequest, Builder> {
    public String uid;

    public Integer type;

    public Long pid;

    public String nick;

    public String avatar;

    public Boolean guardian;

    public String token;

    public Integer version;

    public Builder setUid(String uid) {
      this.uid = uid;
      return this;
    }

    public Builder setType(Integer type) {
      this.type = type;
      return this;
    }

    public Builder setPid(Long pid) {
      this.pid = pid;
      return this;
    }

    public Builder setNick(String nick) {
      this.nick = nick;
      return this;
    }

    public Builder setAvatar(String avatar) {
      this.avatar = avatar;
      return this;
    }

    public Builder setGuardian(Boolean guardian) {
      this.guardian = guardian;
      return this;
    }

    public Builder setToken(String token) {
      this.token = token;
      return this;
    }

    public Builder setVersion(Integer version) {
      this.version = version;
      return this;
    }

    @Override
    public LoginRequest build() {
      // The Builder performs no checks, so build succeeds with any combination of nulls, including
      // nothing set at all.
      return new LoginRequest(uid, type, pid, nick, avatar, guardian, token, version,
          buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoginRequest extends ProtoAdapter<LoginRequest> {
    ProtoAdapter_LoginRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, LoginRequest.class);
    }

    @Override
    public int encodedSize(LoginRequest value) {
      // The sizes must mirror encode field for field. For uid abc the cost is one key byte, one
      // length byte and three bytes of text, 5 in all. pid 100 zigzags to 200, which needs two
      // varint bytes plus the key, 3 in all.
      return (value.uid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.uid) : 0)
          + (value.type != null ? ProtoAdapter.SINT32.encodedSizeWithTag(2, value.type) : 0)
          + (value.pid != null ? ProtoAdapter.SINT64.encodedSizeWithTag(3, value.pid) : 0)
          + (value.nick != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.nick) : 0)
          + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.avatar) : 0)
          + (value.guardian != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.guardian) : 0)
          + (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.token) : 0)
          + (value.version != null ? ProtoAdapter.SINT32.encodedSizeWithTag(8, value.version) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoginRequest value) throws IOException {
      // Fields are written in ascending tag order. Null ones are skipped entirely rather than
      // written as defaults.
      if (value.uid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid);
      if (value.type != null) ProtoAdapter.SINT32.encodeWithTag(writer, 2, value.type);
      if (value.pid != null) ProtoAdapter.SINT64.encodeWithTag(writer, 3, value.pid);
      if (value.nick != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.nick);
      if (value.avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.avatar);
      if (value.guardian != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.guardian);
      if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.token);
      if (value.version != null) ProtoAdapter.SINT32.encodeWithTag(writer, 8, value.version);
      // Unknown bytes are appended unchanged after the known fields, so tags from a newer schema
      // pass through.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage after the loop, which takes
      // the reader back out of this message's bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setUid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setType(ProtoAdapter.SINT32.decode(reader)); break;
          case 3: builder.setPid(ProtoAdapter.SINT64.decode(reader)); break;
          case 4: builder.setNick(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.setAvatar(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.setGuardian(ProtoAdapter.BOOL.decode(reader)); break;
          case 7: builder.setToken(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.setVersion(ProtoAdapter.SINT32.decode(reader)); break;
          // A tag outside 1 to 8 is read with the raw adapter for its wire encoding and kept as an
          // unknown field instead of being dropped.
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
