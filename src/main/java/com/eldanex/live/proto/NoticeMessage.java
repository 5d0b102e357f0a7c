/*
 * Holds one optional text field and converts it to and from protobuf wire bytes through the shared
 * ADAPTER. decode reads tags from a ProtoReader into a Builder, and build turns the Builder into
 * an immutable message. encode and encodedSize visit the same fields in the same order. Bytes
 * under tags this class does not know are kept as unknown fields, written back on encode and
 * counted by equals.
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

public final class NoticeMessage extends Message<NoticeMessage, NoticeMessage.Builder> {
  public static final ProtoAdapter<NoticeMessage> ADAPTER = new NoticeMessageAdapter();

  /**
   * Null when tag 1 was absent from the input, and encode then writes nothing for it; an empty
   * string is still written.
   */
  public final String msg;

  public NoticeMessage(String msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.msg = msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.msg = msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NoticeMessage)) return false;
    NoticeMessage o = (NoticeMessage) other;
    // Unknown bytes take part in equality, so two notices with the same msg but different unknown
    // tags are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(msg, o.msg);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with zero meaning not yet computed, so a
    // hash that works out to zero is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (msg != null) builder.append(", msg=").append(msg);
    // Every present field adds a ", " prefix, and replace(0, 2, "") removes the first one: msg
    // "hi" gives "msg=hi}", and a notice with no msg gives "}".
    return builder.replace(0, 2, "").append('}').toString();
  }

  private static final class NoticeMessageAdapter extends ProtoAdapter<NoticeMessage> {
    NoticeMessageAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, NoticeMessage.class);
    }

    @Override
    public int encodedSize(NoticeMessage value) {
      // This must match encode byte for byte: tag 1 counts only when msg is set, plus the raw
      // length of the kept unknown bytes.
      return (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NoticeMessage value) throws IOException {
      if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NoticeMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 once the bytes opened by beginMessage are used up, and
      // endMessage(token) then closes that scope.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last one read wins.
          case 1: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The encoding is peeked from the wire so the unknown value can be read whole and
            // stored for re-encoding.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<NoticeMessage, Builder> {
    public String msg;

    public Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    @Override
    public NoticeMessage build() {
      return new NoticeMessage(msg, buildUnknownFields());
    }
  }
}
