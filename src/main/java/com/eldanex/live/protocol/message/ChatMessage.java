/*
 * Defines a chat message made of a nested Content, which holds a type number and text, plus the
 * PBPlayer who sent it, and converts it to and from protobuf bytes with the Wire library. Decoding
 * runs through ProtoAdapter_ChatMessage, which fills a Builder tag by tag and then builds an
 * immutable instance. Encoding writes content as field 1 and sender as field 2, each only when
 * non-null, followed by any unrecognized bytes kept from decoding. For field 1 the outer adapter
 * delegates to Content's own adapter.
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
 * Sent by the room server under command 6; RoomServerManager handles it.
 * A content of type 7 only announces a sticker update.
 */
public final class ChatMessage extends Message<ChatMessage, ChatMessage.Builder> {
  /**
   * Handed to the superclass constructor, so encoding, decoding and sizing of every instance go
   * through this one ProtoAdapter_ChatMessage.
   */
  public static final ProtoAdapter<ChatMessage> ADAPTER = new ProtoAdapter_ChatMessage();

  /**
   * Null when field 1 was absent from the decoded bytes; the adapter, hashCode and toString each
   * test for null before using it rather than substituting a default.
   */
  public final ChatMessage.Content content;

  public final PBPlayer sender;

  public ChatMessage(ChatMessage.Content content, PBPlayer sender, ByteString unknownFields) {
    // Gives the base Message the adapter and the retained unknown bytes, which back
    // unknownFields() and are written out again on encode.
    super(ADAPTER, unknownFields);
    this.content = content;
    this.sender = sender;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.content = content;
    builder.sender = sender;
    // Copies the unrecognized bytes too, so a message rebuilt from this builder still encodes
    // them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChatMessage)) return false;
    ChatMessage o = (ChatMessage) other;
    // Unknown bytes take part in equality, so two messages with the same content and sender but
    // different retained extras compare unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(content, o.content)
        && Internal.equals(sender, o.sender);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message in which 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on every call, with the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0, so the
      // order of these lines fixes the value.
      result = result * 37 + (this.content != null ? this.content.hashCode() : 0);
      result = result * 37 + (this.sender != null ? this.sender.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (content != null) builder.append(", content=").append(content);
    if (sender != null) builder.append(", sender=").append(sender);
    // Each present field adds a leading ", " and replacing the first two characters swaps that
    // separator for the label. With both fields null the builder is empty, replace clamps its end
    // to length 0, and the result is SSC000006{}.
    return builder.replace(0, 2, "SSC000006{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ChatMessage, Builder> {
    public ChatMessage.Content content;

    public PBPlayer sender;

    public Builder setContent(ChatMessage.Content content) {
      this.content = content;
      return this;
    }

    public Builder setSender(PBPlayer sender) {
      this.sender = sender;
      return this;
    }

    @Override
    public ChatMessage build() {
      // buildUnknownFields gathers what addUnknownField and addUnknownFields collected, so decoded
      // extras survive into the built message.
      return new ChatMessage(content, sender, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChatMessage extends ProtoAdapter<ChatMessage> {
    ProtoAdapter_ChatMessage() {
      // LENGTH_DELIMITED makes a parent message embed this one with a length prefix rather than as
      // a varint or fixed-width value.
      super(FieldEncoding.LENGTH_DELIMITED, ChatMessage.class);
    }

    @Override
    public int encodedSize(ChatMessage value) {
      // Each present nested message costs a key, a length prefix and its body. For content with
      // type 7 and text "hi", Content is 2 bytes for type (key 8, zigzag 14) plus 4 for text (key
      // 18, length 2, two bytes), 6 in all, and wrapping it as field 1 adds one key byte and one
      // length byte, giving 8.
      return (value.content != null ? ChatMessage.Content.ADAPTER.encodedSizeWithTag(1, value.content) : 0)
          + (value.sender != null ? PBPlayer.ADAPTER.encodedSizeWithTag(2, value.sender) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChatMessage value) throws IOException {
      if (value.content != null) ChatMessage.Content.ADAPTER.encodeWithTag(writer, 1, value.content);
      if (value.sender != null) PBPlayer.ADAPTER.encodeWithTag(writer, 2, value.sender);
      // Unknown bytes are written last, after fields 1 and 2, wherever they stood in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChatMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks the end of this message's length limit; endMessage must receive the same
      // token to restore the enclosing limit, so the two calls stay paired around the loop.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. A tag that appears twice keeps
      // its later value, because the setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setContent(ChatMessage.Content.ADAPTER.decode(reader)); break;
          case 2: builder.setSender(PBPlayer.ADAPTER.decode(reader)); break;
          default: {
            // Tags not named here are read with the raw adapter for their wire type and kept, so
            // they are emitted again when the message is re-encoded.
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

  /**
   * The chat line itself: its type and text.
   */
  public static final class Content extends Message<Content, Content.Builder> {
    /**
     * Content's own adapter, which ChatMessage's adapter calls for field 1; it can also code a
     * Content on its own.
     */
    public static final ProtoAdapter<Content> ADAPTER = new ProtoAdapter_Content();

    /**
     * Boxed so that an absent field stays null instead of defaulting to 0.
     */
    public final Integer type;

    public final String text;

    public Content(Integer type, String text, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.type = type;
      this.text = text;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.type = type;
      builder.text = text;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Content)) return false;
      Content o = (Content) other;
      return Internal.equals(unknownFields(), o.unknownFields())
          && Internal.equals(type, o.type)
          && Internal.equals(text, o.text);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
        result = result * 37 + (this.text != null ? this.text.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (type != null) builder.append(", type=").append(type);
      if (text != null) builder.append(", text=").append(text);
      return builder.replace(0, 2, "Content{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Content, Builder> {
      public Integer type;

      public String text;

      public Builder setType(Integer type) {
        this.type = type;
        return this;
      }

      public Builder setText(String text) {
        this.text = text;
        return this;
      }

      @Override
      public Content build() {
        return new Content(type, text, buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Content extends ProtoAdapter<Content> {
      ProtoAdapter_Content() {
        super(FieldEncoding.LENGTH_DELIMITED, Content.class);
      }

      @Override
      public int encodedSize(Content value) {
        // type uses SINT32 zigzag coding, so small negatives stay short: -1 becomes 1 and takes
        // one byte after the key, where plain INT32 would take ten.
        return (value.type != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.type) : 0)
            + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.text) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Content value) throws IOException {
        if (value.type != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.type);
        if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Content decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // Known tags go to the setters and all others become unknown fields, until nextTag returns
        // -1.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.setType(ProtoAdapter.SINT32.decode(reader)); break;
            case 2: builder.setText(ProtoAdapter.STRING.decode(reader)); break;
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
}
