/*
 * Wire protobuf message holding two player lists, users (tag 1) and guards (tag 2), plus an
 * audienceCount (tag 3, sint64). Bytes go through ADAPTER.decode, which fills a Builder; build()
 * then copies the lists into a new immutable message. newBuilder() turns a message back into a
 * mutable Builder. encode and encodedSize visit the same fields in the same order, then append any
 * unknown fields kept from decoding, so fields this code does not know survive a decode and encode
 * round trip.
 */
package com.eldanex.live.protocol.message;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;
import java.io.IOException;
import java.util.List;
import okio.ByteString;

/**
 * Sent by the room server under command 4; RoomServerManager handles it.
 */
public final class AudienceComeMessage extends Message<AudienceComeMessage, AudienceComeMessage.Builder> {
  /**
   * The one adapter for this type, handed to Message in the constructor; decoding and encoding
   * both go through it.
   */
  public static final ProtoAdapter<AudienceComeMessage> ADAPTER = new ProtoAdapter_AudienceComeMessage();

  public final List<PBPlayer> users;

  public final List<PBPlayer> guards;

  public final Long audienceCount;

  public AudienceComeMessage(List<PBPlayer> users, List<PBPlayer> guards, Long audienceCount,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Both lists are copied into immutable lists, so later edits to a Builder's lists never reach
    // a built message; Wire's copy refuses a null list.
    this.users = Internal.immutableCopyOf("users", users);
    this.guards = Internal.immutableCopyOf("guards", guards);
    this.audienceCount = audienceCount;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copies, so adding players to the builder leaves this message untouched.
    builder.users = Internal.copyOf("users", users);
    builder.guards = Internal.copyOf("guards", guards);
    builder.audienceCount = audienceCount;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AudienceComeMessage)) return false;
    AudienceComeMessage o = (AudienceComeMessage) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(users, o.users)
        && Internal.equals(guards, o.guards)
        && Internal.equals(audienceCount, o.audienceCount);
  }

  @Override
  public int hashCode() {
    // hashCode is Message's cache, where 0 means not yet computed; a message whose real hash is 0
    // is recomputed on every call, which is harmless.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.users != null ? this.users.hashCode() : 1);
      result = result * 37 + (this.guards != null ? this.guards.hashCode() : 1);
      result = result * 37 + (this.audienceCount != null ? this.audienceCount.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!users.isEmpty()) builder.append(", users=").append(users);
    if (!guards.isEmpty()) builder.append(", guards=").append(guards);
    if (audienceCount != null) builder.append(", audienceCount=").append(audienceCount);
    // The first appended field starts with ", ", which replace overwrites. For example, with both
    // lists empty and audienceCount 12, ", audienceCount=12" becomes
    // "SSC000004{audienceCount=12}"; with nothing set, replacing on an empty builder gives
    // "SSC000004{}".
    return builder.replace(0, 2, "SSC000004{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AudienceComeMessage, Builder> {
    public List<PBPlayer> users = Internal.newMutableList();

    public List<PBPlayer> guards = Internal.newMutableList();

    public Long audienceCount;

    public Builder setAudienceCount(Long audienceCount) {
      this.audienceCount = audienceCount;
      return this;
    }

    @Override
    public AudienceComeMessage build() {
      return new AudienceComeMessage(users, guards, audienceCount, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AudienceComeMessage extends ProtoAdapter<AudienceComeMessage> {
    ProtoAdapter_AudienceComeMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, AudienceComeMessage.class);
    }

    @Override
    public int encodedSize(AudienceComeMessage value) {
      // This must count exactly the bytes encode writes, with the same null checks, or the length
      // prefix of an enclosing message would be wrong; an empty list adds 0.
      return PBPlayer.ADAPTER.asRepeated().encodedSizeWithTag(1, value.users)
          + PBPlayer.ADAPTER.asRepeated().encodedSizeWithTag(2, value.guards)
          + (value.audienceCount != null ? ProtoAdapter.SINT64.encodedSizeWithTag(3, value.audienceCount) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AudienceComeMessage value) throws IOException {
      PBPlayer.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.users);
      PBPlayer.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.guards);
      // SINT64 uses zigzag encoding, where -1 writes as 1 and 1 as 2, so small negative values
      // stay one byte.
      if (value.audienceCount != null) ProtoAdapter.SINT64.encodeWithTag(writer, 3, value.audienceCount);
      // Unknown fields kept by decode are written after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AudienceComeMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. Each tag 1 or 2 appends one player
      // in wire order; a repeated tag 3 overwrites the earlier count.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.users.add(PBPlayer.ADAPTER.decode(reader)); break;
          case 2: builder.guards.add(PBPlayer.ADAPTER.decode(reader)); break;
          case 3: builder.setAudienceCount(ProtoAdapter.SINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognised tag is read raw by its wire type and kept on the builder, so encode
            // writes it back.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with the token from beginMessage, closing this message's bounds before build copies
      // the lists.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
