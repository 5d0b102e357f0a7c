/*
 * Holds an optional Integer, type, as field 1 and an ordered list of strings, content, as repeated
 * field 2, converted by Wire through ADAPTER. During decode, each tag-2 field appends one line to
 * the Builder's mutable list, and build() hands that list to the constructor. The constructor
 * keeps an unmodifiable copy for the message, and newBuilder() gives a new builder a mutable copy,
 * so neither side's edits reach the other.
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
 * Sent by the room server under command 24; RoomServerManager handles it.
 * Type 0 lines are warnings, type 1 lines close the room.
 */
public final class SystemNoticeMessage extends Message<SystemNoticeMessage, SystemNoticeMessage.Builder> {
  public static final ProtoAdapter<SystemNoticeMessage> ADAPTER = new ProtoAdapter_SystemNoticeMessage();

  public final Integer type;

  /**
   * An unmodifiable copy made in the constructor, so edits to the builder's list after build() do
   * not reach this message.
   */
  public final List<String> content;

  public SystemNoticeMessage(Integer type, List<String> content, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.content = Internal.immutableCopyOf("content", content);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    // The builder gets a mutable list of its own, so adding lines to it leaves this message
    // unchanged.
    builder.content = Internal.copyOf("content", content);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SystemNoticeMessage)) return false;
    SystemNoticeMessage o = (SystemNoticeMessage) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(content, o.content);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
      // List hashing follows element order, so the same lines in a different order usually hash
      // differently.
      result = result * 37 + (this.content != null ? this.content.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    // An empty list is left out of the text, as encode writes no bytes for it.
    if (!content.isEmpty()) builder.append(", content=").append(content);
    return builder.replace(0, 2, "SSC000018{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SystemNoticeMessage, Builder> {
    public Integer type;

    /**
     * Starts empty rather than null, so decode can append lines to it directly.
     */
    public List<String> content = Internal.newMutableList();

    public Builder setType(Integer type) {
      this.type = type;
      return this;
    }

    @Override
    public SystemNoticeMessage build() {
      return new SystemNoticeMessage(type, content, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SystemNoticeMessage extends ProtoAdapter<SystemNoticeMessage> {
    ProtoAdapter_SystemNoticeMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, SystemNoticeMessage.class);
    }

    @Override
    public int encodedSize(SystemNoticeMessage value) {
      // asRepeated sizes each string as its own tag-2 field of tag, length and bytes. The lines
      // "ab" and "c" cost 4 and 3 bytes, seven in all.
      return (value.type != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.type) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.content)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SystemNoticeMessage value) throws IOException {
      if (value.type != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.type);
      // Writes one field 2 per line in list order; an empty list writes nothing.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.content);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SystemNoticeMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setType(ProtoAdapter.SINT32.decode(reader)); break;
          // Every tag-2 field appends, so wire order becomes list order and duplicate lines are
          // kept.
          case 2: builder.content.add(ProtoAdapter.STRING.decode(reader)); break;
          // Unknown tags are kept raw and written back after the known fields.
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
