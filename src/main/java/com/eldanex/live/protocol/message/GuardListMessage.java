/*
 * Holds a total count, an online count and a list of PBUser entries, and converts them to and from
 * protobuf bytes through Wire. The counts are zigzag int32 fields 1 and 2, and the entries are a
 * repeated nested message on field 3. Decoding appends each field-3 record, in arrival order, to
 * the builder's list, and build hands that list to the constructor. Unrecognised fields are kept
 * on decode and written back after the known ones.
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
 * Sent by the room server under command 33; RoomServerManager handles it.
 */
public final class GuardListMessage extends Message<GuardListMessage, GuardListMessage.Builder> {
  public static final ProtoAdapter<GuardListMessage> ADAPTER = new ProtoAdapter_GuardListMessage();

  /**
   * Null means the field was absent; zero is a real value and is encoded.
   */
  public final Integer totalCount;

  public final Integer onlineCount;

  public final List<PBUser> guards;

  public GuardListMessage(Integer totalCount, Integer onlineCount, List<PBUser> guards,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.totalCount = totalCount;
    this.onlineCount = onlineCount;
    this.guards = Internal.immutableCopyOf("guards", guards);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.totalCount = totalCount;
    builder.onlineCount = onlineCount;
    builder.guards = Internal.copyOf("guards", guards);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GuardListMessage)) return false;
    GuardListMessage o = (GuardListMessage) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(totalCount, o.totalCount)
        && Internal.equals(onlineCount, o.onlineCount)
        && Internal.equals(guards, o.guards);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.totalCount != null ? this.totalCount.hashCode() : 0);
      result = result * 37 + (this.onlineCount != null ? this.onlineCount.hashCode() : 0);
      // Lists add 1 when null, while the nullable counts add 0. An empty java.util.List also
      // hashes to 1, so null and empty contribute the same here.
      result = result * 37 + (this.guards != null ? this.guards.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (totalCount != null) builder.append(", totalCount=").append(totalCount);
    if (onlineCount != null) builder.append(", onlineCount=").append(onlineCount);
    // An empty list is left out of the text. With no counts set and no guards, the output is just
    // the prefix plus "}".
    if (!guards.isEmpty()) builder.append(", guards=").append(guards);
    return builder.replace(0, 2, "SSC000021{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GuardListMessage, Builder> {
    public Integer totalCount;

    public Integer onlineCount;

    /**
     * There is no setter for guards. Callers add to this public list directly, as decode does, and
     * build passes it to the constructor as it stands.
     */
    public List<PBUser> guards = Internal.newMutableList();

    public Builder setTotalCount(Integer totalCount) {
      this.totalCount = totalCount;
      return this;
    }

    public Builder setOnlineCount(Integer onlineCount) {
      this.onlineCount = onlineCount;
      return this;
    }

    @Override
    public GuardListMessage build() {
      return new GuardListMessage(totalCount, onlineCount, guards, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GuardListMessage extends ProtoAdapter<GuardListMessage> {
    ProtoAdapter_GuardListMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, GuardListMessage.class);
    }

    @Override
    public int encodedSize(GuardListMessage value) {
      // Example: totalCount 3 zigzags to 6, one value byte plus one key byte, giving 2. For field
      // 3, each entry costs a key, a length prefix and the entry's own bytes. An empty list adds
      // 0.
      return (value.totalCount != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.totalCount) : 0)
          + (value.onlineCount != null ? ProtoAdapter.SINT32.encodedSizeWithTag(2, value.onlineCount) : 0)
          + PBUser.ADAPTER.asRepeated().encodedSizeWithTag(3, value.guards)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GuardListMessage value) throws IOException {
      if (value.totalCount != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.totalCount);
      if (value.onlineCount != null) ProtoAdapter.SINT32.encodeWithTag(writer, 2, value.onlineCount);
      // Each element becomes a separate field-3 record in list order, which is the order decode
      // rebuilds.
      PBUser.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.guards);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GuardListMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the end of this message's bounds.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setTotalCount(ProtoAdapter.SINT32.decode(reader)); break;
          case 2: builder.setOnlineCount(ProtoAdapter.SINT32.decode(reader)); break;
          // Unlike fields 1 and 2, repeated field-3 tags accumulate entries instead of
          // overwriting.
          case 3: builder.guards.add(PBUser.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token pairs with beginMessage above, and the two calls must stay matched.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
