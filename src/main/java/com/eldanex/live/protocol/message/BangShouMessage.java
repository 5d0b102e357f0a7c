/*
 * Wire protobuf message with a listType and a totalCount (tags 1 and 2, sint32) and a list of
 * PBUser entries (tag 3). ADAPTER.decode collects tags into a Builder and build() freezes the list
 * into a new message; newBuilder() returns an editable copy. encode writes present scalars, every
 * user, then unknown fields kept from decoding, and encodedSize adds up exactly those parts.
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
 * Sent by the room server under command 32; RoomServerManager handles it.
 */
public final class BangShouMessage extends Message<BangShouMessage, BangShouMessage.Builder> {
  /**
   * Adapter shared by all instances and given to Message in the constructor.
   */
  public static final ProtoAdapter<BangShouMessage> ADAPTER = new ProtoAdapter_BangShouMessage();

  public final Integer listType;

  public final Integer totalCount;

  public final List<PBUser> users;

  public BangShouMessage(Integer listType, Integer totalCount, List<PBUser> users,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.listType = listType;
    this.totalCount = totalCount;
    // Copied into an immutable list so edits to the builder afterwards cannot change this message;
    // Wire's copy rejects a null list.
    this.users = Internal.immutableCopyOf("users", users);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.listType = listType;
    builder.totalCount = totalCount;
    // Mutable copy of the users so a builder can be edited independently.
    builder.users = Internal.copyOf("users", users);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BangShouMessage)) return false;
    BangShouMessage o = (BangShouMessage) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(listType, o.listType)
        && Internal.equals(totalCount, o.totalCount)
        && Internal.equals(users, o.users);
  }

  @Override
  public int hashCode() {
    // Message's cached hash, where 0 means not yet computed; null scalars contribute 0, and a null
    // list contributes 1, after multiplying by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.listType != null ? this.listType.hashCode() : 0);
      result = result * 37 + (this.totalCount != null ? this.totalCount.hashCode() : 0);
      result = result * 37 + (this.users != null ? this.users.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (listType != null) builder.append(", listType=").append(listType);
    if (totalCount != null) builder.append(", totalCount=").append(totalCount);
    if (!users.isEmpty()) builder.append(", users=").append(users);
    // Example: listType 1 and totalCount 0 with no users give ", listType=1, totalCount=0", which
    // becomes "SSC000020{listType=1, totalCount=0}".
    return builder.replace(0, 2, "SSC000020{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BangShouMessage, Builder> {
    public Integer listType;

    public Integer totalCount;

    public List<PBUser> users = Internal.newMutableList();

    public Builder setListType(Integer listType) {
      this.listType = listType;
      return this;
    }

    public Builder setTotalCount(Integer totalCount) {
      this.totalCount = totalCount;
      return this;
    }

    @Override
    public BangShouMessage build() {
      return new BangShouMessage(listType, totalCount, users, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BangShouMessage extends ProtoAdapter<BangShouMessage> {
    ProtoAdapter_BangShouMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, BangShouMessage.class);
    }

    @Override
    public int encodedSize(BangShouMessage value) {
      // Counts the same fields encode writes, with the same null checks; an empty users list costs
      // 0 bytes.
      return (value.listType != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.listType) : 0)
          + (value.totalCount != null ? ProtoAdapter.SINT32.encodedSizeWithTag(2, value.totalCount) : 0)
          + PBUser.ADAPTER.asRepeated().encodedSizeWithTag(3, value.users)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BangShouMessage value) throws IOException {
      // Null scalars are left out, so a reader sees them as absent; present ones are
      // zigzag-encoded, turning -1 into 1.
      if (value.listType != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.listType);
      if (value.totalCount != null) ProtoAdapter.SINT32.encodeWithTag(writer, 2, value.totalCount);
      PBUser.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.users);
      // Unknown fields from an earlier decode are written last.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BangShouMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag gives -1 at this message's end. Each tag 3 adds one PBUser in arrival order; a
      // repeated tag 1 or 2 overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setListType(ProtoAdapter.SINT32.decode(reader)); break;
          case 2: builder.setTotalCount(ProtoAdapter.SINT32.decode(reader)); break;
          case 3: builder.users.add(PBUser.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unknown tag is decoded raw by wire type and kept, so it re-encodes unchanged.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Ends the message with the token from beginMessage, restoring the reader's limit.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
