/*
 * Holds three lists of PBPlayer, on repeated fields 1, 2 and 3, and converts them to and from
 * protobuf bytes through Wire. There are no scalar fields, so the builder exposes the three lists
 * publicly with no setters, and decode appends into them. Each list's element order is its arrival
 * order, and build passes the lists to the constructor in the order request, connected, waiting.
 * Unrecognised fields are kept and written after the lists.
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
 * Sent by the room server under command 40; RoomServerManager handles it.
 */
public final class LinkListHostMessage extends Message<LinkListHostMessage, LinkListHostMessage.Builder> {
  public static final ProtoAdapter<LinkListHostMessage> ADAPTER = new ProtoAdapter_LinkListHostMessage();

  public final List<PBPlayer> requestUsers;

  public final List<PBPlayer> connectedUsers;

  public final List<PBPlayer> waitingUsers;

  /**
   * The argument order must match the field order, because all three parameters share one type and
   * a swap would still compile.
   */
  public LinkListHostMessage(List<PBPlayer> requestUsers, List<PBPlayer> connectedUsers,
      List<PBPlayer> waitingUsers, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.requestUsers = Internal.immutableCopyOf("requestUsers", requestUsers);
    this.connectedUsers = Internal.immutableCopyOf("connectedUsers", connectedUsers);
    this.waitingUsers = Internal.immutableCopyOf("waitingUsers", waitingUsers);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.requestUsers = Internal.copyOf("requestUsers", requestUsers);
    builder.connectedUsers = Internal.copyOf("connectedUsers", connectedUsers);
    builder.waitingUsers = Internal.copyOf("waitingUsers", waitingUsers);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LinkListHostMessage)) return false;
    LinkListHostMessage o = (LinkListHostMessage) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(requestUsers, o.requestUsers)
        && Internal.equals(connectedUsers, o.connectedUsers)
        && Internal.equals(waitingUsers, o.waitingUsers);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each list adds 1 when null, and an empty java.util.List also hashes to 1, so null and
      // empty hash alike.
      result = result * 37 + (this.requestUsers != null ? this.requestUsers.hashCode() : 1);
      result = result * 37 + (this.connectedUsers != null ? this.connectedUsers.hashCode() : 1);
      result = result * 37 + (this.waitingUsers != null ? this.waitingUsers.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty lists are left out of the text. When all three are empty, the output is just the
    // prefix and "}".
    if (!requestUsers.isEmpty()) builder.append(", requestUsers=").append(requestUsers);
    if (!connectedUsers.isEmpty()) builder.append(", connectedUsers=").append(connectedUsers);
    if (!waitingUsers.isEmpty()) builder.append(", waitingUsers=").append(waitingUsers);
    return builder.replace(0, 2, "SSC000028{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LinkListHostMessage, Builder> {
    /**
     * The builder lists start empty, so decode can add to them directly. build hands them to the
     * constructor as they stand.
     */
    public List<PBPlayer> requestUsers = Internal.newMutableList();

    public List<PBPlayer> connectedUsers = Internal.newMutableList();

    public List<PBPlayer> waitingUsers = Internal.newMutableList();

    @Override
    public LinkListHostMessage build() {
      return new LinkListHostMessage(requestUsers, connectedUsers, waitingUsers,
          buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LinkListHostMessage extends ProtoAdapter<LinkListHostMessage> {
    ProtoAdapter_LinkListHostMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, LinkListHostMessage.class);
    }

    @Override
    public int encodedSize(LinkListHostMessage value) {
      // The size sums every player across all three lists, each costing a key, a length prefix and
      // its own bytes. With all lists empty, only the unknown fields count.
      return PBPlayer.ADAPTER.asRepeated().encodedSizeWithTag(1, value.requestUsers)
          + PBPlayer.ADAPTER.asRepeated().encodedSizeWithTag(2, value.connectedUsers)
          + PBPlayer.ADAPTER.asRepeated().encodedSizeWithTag(3, value.waitingUsers)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LinkListHostMessage value) throws IOException {
      // The lists are written one after another, so all field-1 records come before field-2
      // records. decode does not rely on this, because it routes each record by its tag.
      PBPlayer.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.requestUsers);
      PBPlayer.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.connectedUsers);
      PBPlayer.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.waitingUsers);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LinkListHostMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each record appends one player, so a list keeps arrival order even if tags for
          // different lists are interleaved.
          case 1: builder.requestUsers.add(PBPlayer.ADAPTER.decode(reader)); break;
          case 2: builder.connectedUsers.add(PBPlayer.ADAPTER.decode(reader)); break;
          case 3: builder.waitingUsers.add(PBPlayer.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown records are kept with their wire encoding for re-encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token closes this message's bounds before build.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
