/*
 * Holds an immutable Wire protobuf message with two required integer fields: color as field 1,
 * written as INT32, and num as field 2, written as SINT32. DoLikeBuilder collects the values and
 * build() refuses to create the message unless both are set. DoLikeAdapter sizes, writes and reads
 * the wire form. Unknown tags read by decode are kept and written back after the known fields.
 */
package com.eldanex.live.protocol.message;

import java.io.IOException;

public final class DoLike
  extends com.squareup.wire.Message<DoLike, DoLike.DoLikeBuilder>
{
  /**
   * The shared adapter that PacketBuilder-style callers use through ADAPTER.encode to turn a
   * DoLike into bytes.
   */
  public static final com.squareup.wire.ProtoAdapter<DoLike> ADAPTER = new DoLikeAdapter();
  public static final Integer DEFAULT_COLOR;
  public static final Integer DEFAULT_NUM;
  /**
   * For messages made by build(), color and num are never null. The constructor itself does not
   * check them.
   */
  public final Integer color;
  public final Integer num;
  
  static
  {
    DEFAULT_COLOR = Integer.valueOf(0);
    DEFAULT_NUM = Integer.valueOf(0);
  }
  
  public DoLike(Integer color, Integer num, okio.ByteString unknownFields)
  {
    super(ADAPTER, unknownFields);
    this.color = color;
    this.num = num;
  }
  
  @Override
  public DoLikeBuilder newBuilder() {
    // Copies both fields and the unknown fields into a fresh builder. Building it unchanged yields
    // a message equal to this one.
    DoLikeBuilder builder = new DoLikeBuilder();
    builder.color = color;
    builder.num = num;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other)
  {
    boolean bool = true;
    if (other != this)
    {
      if (!(other instanceof DoLike)) {
        bool = false;
      } else {
        DoLike that = (DoLike)other;
        // Two DoLike messages are equal only when the unknown fields, color and num all match.
        // Internal.equals treats two nulls as equal.
        if ((!com.squareup.wire.internal.Internal.equals(unknownFields(), that.unknownFields())) || (!com.squareup.wire.internal.Internal.equals(this.color, that.color)) || (!com.squareup.wire.internal.Internal.equals(this.num, that.num))) {
          bool = false;
        }
      }
    }
    return bool;
  }
  
  @Override
  public int hashCode()
  {
    // The hash is cached in hashCode, and 0 means not yet computed. A message whose hash really is 0 is
    // recomputed on every call.
    int i = this.hashCode;
    if (i == 0)
    {
      i = 37 * unknownFields().hashCode();
      int j = this.color != null ? this.color.hashCode() : 0;
      int k = this.num != null ? this.num.hashCode() : 0;
      i = (j + i) * 37 + k;
      this.hashCode = i;
    }
    return i;
  }
  
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    if (this.color != null) {
      builder.append(", color=").append(this.color);
    }
    if (this.num != null) {
      builder.append(", num=").append(this.num);
    }
    // The first ", " is swapped for the prefix. With color 3 and num 5 this gives DoLike{color=3,
    // num=5}, and with both fields null it gives DoLike{}.
    return builder.replace(0, 2, "DoLike{").append('}').toString();
  }
  
  private static final class DoLikeAdapter
    extends com.squareup.wire.ProtoAdapter
  {
    DoLikeAdapter()
    {
      super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, DoLike.class);
    }
    
    @Override
    public int encodedSize(Object value)
    {
      return sizeOf((DoLike)value);
    }
    
    @Override
    public void encode(com.squareup.wire.ProtoWriter writer, Object value)
      throws IOException
    {
      writeTo(writer, (DoLike)value);
    }
    
    
    public int sizeOf(DoLike message)
    {
      com.squareup.wire.ProtoAdapter colorAdapter = com.squareup.wire.ProtoAdapter.INT32;
      Integer color = message.color;
      // The size of field 1 with its tag, computed with the same INT32 adapter that writeTo uses.
      int i = colorAdapter.encodedSizeWithTag(1, color);
      com.squareup.wire.ProtoAdapter numAdapter = com.squareup.wire.ProtoAdapter.SINT32;
      Integer num = message.num;
      int j = numAdapter.encodedSizeWithTag(2, num);
      int k = j + message.unknownFields().size();
      return i + k;
    }
    
    public void writeTo(com.squareup.wire.ProtoWriter writer, DoLike message)
      throws IOException
    {
      // Fields are written in tag order. num uses SINT32, which zigzag-encodes, so small negative
      // values stay short, while INT32 sends a negative color as a long varint.
      com.squareup.wire.ProtoAdapter.INT32.encodeWithTag(writer, 1, message.color);
      com.squareup.wire.ProtoAdapter.SINT32.encodeWithTag(writer, 2, message.num);
      okio.ByteString unknownFields = message.unknownFields();
      // Unknown fields captured during decode are appended last, so a decode-then-encode round
      // trip keeps them.
      writer.writeBytes(unknownFields);
    }
    
    public DoLike decode(com.squareup.wire.ProtoReader reader)
      throws IOException
    {
      DoLikeBuilder builder = new DoLikeBuilder();
      // The token from beginMessage must be passed back to endMessage once nextTag reports -1,
      // which marks the end of this message.
      long l = reader.beginMessage();
      for (;;)
      {
        int tag = reader.nextTag();
        if (tag == -1)
        {
          reader.endMessage(l);
          DoLike message = builder.build();
          return message;
        }
        switch (tag)
        {
        default: 
          // Any tag other than 1 or 2 is read with the raw adapter for its wire encoding and
          // stored as an unknown field, not dropped.
          com.squareup.wire.FieldEncoding encoding = reader.peekFieldEncoding();
          Object value = encoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, encoding, value);
          break;
        case 1: 
          Integer color = com.squareup.wire.ProtoAdapter.INT32.decode(reader);
          builder.setColor(color);
          break;
        case 2: 
          // Must decode with SINT32 to match writeTo. Reading with INT32 would turn a
          // zigzag-encoded -1 into 1.
          Integer num = com.squareup.wire.ProtoAdapter.SINT32.decode(reader);
          builder.setNum(num);
        }
      }
    }
  }
  
  public static final class DoLikeBuilder
    extends com.squareup.wire.Message.Builder<DoLike, DoLike.DoLikeBuilder>
  {
    public Integer color;
    public Integer num;
    
    public DoLikeBuilder setColor(Integer color)
    {
      this.color = color;
      return this;
    }
    
    public DoLikeBuilder setNum(Integer num)
    {
      this.num = num;
      return this;
    }
    
    public DoLike build()
    {
      // Both fields are required, so decoding bytes that lack tag 1 or tag 2 also throws here.
      if ((this.color == null) || (this.num == null)) {
        throw com.squareup.wire.internal.Internal.missingRequiredFields(new Object[] { this.color, "color", this.num, "num" });
      }
      DoLike message = new DoLike(this.color, this.num, buildUnknownFields());
      return message;
    }
  }
}
