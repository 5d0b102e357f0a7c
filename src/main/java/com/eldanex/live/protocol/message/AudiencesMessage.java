/*
 * Wire protobuf message carrying an index and a total (tags 1 and 2, both sint32) and a list of
 * players (tag 3). Decoding fills a Builder tag by tag and build() returns a message with an
 * immutable copy of the list; newBuilder() goes the other way with a mutable copy. Encoding writes
 * only non-null scalars, every player, then unknown fields retained from decoding. encodedSize
 * follows the same steps so the sizes agree.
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
 * Sent by the room server under command 7; RoomServerManager handles it.
 * One page of the audience list, starting at index.
 */
public final class AudiencesMessage extends Message<AudiencesMessage, AudiencesMessage.Builder> {
  /**
   * The adapter passed to Message in the constructor and used to decode and encode this type.
   */
  public static final ProtoAdapter<AudiencesMessage> ADAPTER = new ProtoAdapter_AudiencesMessage();

  public final Integer index;

  public final Integer total;

  public final List<PBPlayer> users;

  public AudiencesMessage(Integer index, Integer total, List<PBPlayer> users,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.index = index;
    this.total = total;
    // An immutable copy, so the builder's list can change afterwards without affecting this
    // message; a null list is refused by Wire's copy.
    this.users = Internal.immutableCopyOf("users", users);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.index = index;
    builder.total = total;
    // A mutable copy lets the caller add players without touching this message.
    builder.users = Internal.copyOf("users", users);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AudiencesMessage)) return false;
    AudiencesMessage o = (AudiencesMessage) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(index, o.index)
        && Internal.equals(total, o.total)
        && Internal.equals(users, o.users);
  }

  @Override
  public int hashCode() {
    // Reuses Message's cached hash; 0 means not yet computed, so it is recomputed then stored.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.index != null ? this.index.hashCode() : 0);
      result = result * 37 + (this.total != null ? this.total.hashCode() : 0);
      result = result * 37 + (this.users != null ? this.users.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (index != null) builder.append(", index=").append(index);
    if (total != null) builder.append(", total=").append(total);
    if (!users.isEmpty()) builder.append(", users=").append(users);
    // Example: index 0, total 30 and no users give ", index=0, total=30", which becomes
    // "SSC000007{index=0, total=30}".
    return builder.replace(0, 2, "SSC000007{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AudiencesMessage, Builder> {
    public Integer index;

    public Integer total;

    public List<PBPlayer> users = Internal.newMutableList();

    public Builder setIndex(Integer index) {
      this.index = index;
      return this;
    }

    public Builder setTotal(Integer total) {
      this.total = total;
      return this;
    }

    @Override
    public AudiencesMessage build() {
      return new AudiencesMessage(index, total, users, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AudiencesMessage extends ProtoAdapter<AudiencesMessage> {
    ProtoAdapter_AudiencesMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, AudiencesMessage.class);
    }

    @Override
    public int encodedSize(AudiencesMessage value) {
      // Must match encode byte for byte; null index or total adds nothing and an empty users list
      // adds 0.
      return (value.index != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.index) : 0)
          + (value.total != null ? ProtoAdapter.SINT32.encodedSizeWithTag(2, value.total) : 0)
          + PBPlayer.ADAPTER.asRepeated().encodedSizeWithTag(3, value.users)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AudiencesMessage value) throws IOException {
      // SINT32 zigzag-encodes, so -1 becomes 1 and 1 becomes 2 on the wire, keeping small negative
      // values short.
      if (value.index != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.index);
      if (value.total != null) ProtoAdapter.SINT32.encodeWithTag(writer, 2, value.total);
      PBPlayer.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.users);
      // Retained unknown fields go after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AudiencesMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // -1 from nextTag marks the end of this message. Every tag 3 appends one player in arrival
      // order; a duplicated tag 1 or 2 keeps the last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setIndex(ProtoAdapter.SINT32.decode(reader)); break;
          case 2: builder.setTotal(ProtoAdapter.SINT32.decode(reader)); break;
          case 3: builder.users.add(PBPlayer.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unknown tag is read by its wire type and stored on the builder rather than
            // dropped.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage using its token.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
