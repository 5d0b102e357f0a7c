package com.eldanex.live.protocol.message;

import java.io.IOException;

/**
 * Wire message with two required fields, color as field 1 and num as field 2. It also keeps any
 * unknown fields that were read during decode. Those unknown fields take part in equals, hashCode,
 * sizeOf and writeTo.
 */
public final class DoLike
  extends com.squareup.wire.d_2<DoLike, DoLike.DoLikeBuilder>
{
  public static final com.squareup.wire.g_2<DoLike> ADAPTER = new DoLikeAdapter();
  public static final Integer DEFAULT_COLOR;
  public static final Integer DEFAULT_NUM;
  public final Integer color;
  public final Integer num;
  
  static
  {
    DEFAULT_COLOR = Integer.valueOf(0);
    DEFAULT_NUM = Integer.valueOf(0);
  }
  
  public DoLike(Integer color, Integer num, h.j_2 unknownFields)
  {
    super(ADAPTER, unknownFields);
    this.color = color;
    this.num = num;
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
        // Unknown fields are compared too. Two messages with the same color and num but different
        // unknown fields are not equal.
        if ((!com.squareup.wire.a.b_2.a(a(), that.a())) || (!com.squareup.wire.a.b_2.a(this.color, that.color)) || (!com.squareup.wire.a.b_2.a(this.num, that.num))) {
          bool = false;
        }
      }
    }
    return bool;
  }
  
  @Override
  public int hashCode()
  {
    // The hash is cached in V, and 0 means not yet computed. A message whose hash really is 0 is
    // recomputed on every call.
    int i = this.V;
    if (i == 0)
    {
      i = 37 * a().hashCode();
      int j = this.color != null ? this.color.hashCode() : 0;
      int k = this.num != null ? this.num.hashCode() : 0;
      i = (j + i) * 37 + k;
      this.V = i;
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
    // Each field starts with ", ", and the replace turns the first two characters into the prefix.
    // When both fields are null the builder is empty, the end index is clamped, and the result is
    // DoLike{}.
    return builder.replace(0, 2, "DoLike{").append('}').toString();
  }
  
  private static final class DoLikeAdapter
    extends com.squareup.wire.g_2
  {
    DoLikeAdapter()
    {
      super(com.squareup.wire.b_2.LENGTH_DELIMITED, DoLike.class);
    }
    
    @Override
    public int a(Object value)
    {
      return sizeOf((DoLike)value);
    }
    
    @Override
    public void a(com.squareup.wire.w writer, Object value)
      throws IOException
    {
      writeTo(writer, (DoLike)value);
    }
    
    @Override
    public Object b(com.squareup.wire.v reader)
      throws IOException
    {
      return decode(reader);
    }
    
    public int sizeOf(DoLike message)
    {
      com.squareup.wire.g_2 colorAdapter = com.squareup.wire.g_2.d;
      Integer color = message.color;
      int i = colorAdapter.a(1, color);
      com.squareup.wire.g_2 numAdapter = com.squareup.wire.g_2.f;
      Integer num = message.num;
      int j = numAdapter.a(2, num);
      // The size must equal what writeTo emits: both fields plus the unknown-field bytes. Change
      // both methods together.
      int k = j + message.a().g();
      return i + k;
    }
    
    public void writeTo(com.squareup.wire.w writer, DoLike message)
      throws IOException
    {
      com.squareup.wire.g_2.d.a(writer, 1, message.color);
      com.squareup.wire.g_2.f.a(writer, 2, message.num);
      h.j_2 unknownFields = message.a();
      writer.a(unknownFields);
    }
    
    public DoLike decode(com.squareup.wire.v reader)
      throws IOException
    {
      DoLikeBuilder builder = new DoLikeBuilder();
      long l = reader.a();
      for (;;)
      {
        int tag = reader.b();
        if (tag == -1)
        {
          reader.a(l);
          DoLike message = builder.a();
          return message;
        }
        switch (tag)
        {
        default: 
          com.squareup.wire.b_2 encoding = reader.c();
          Object value = encoding.a().b(reader);
          // Unrecognised tags are kept in the builder and written back by writeTo, so re-encoding
          // keeps them.
          builder.a(tag, encoding, value);
          break;
        case 1: 
          Integer color = (Integer)com.squareup.wire.g_2.d.b(reader);
          builder.setColor(color);
          break;
        case 2: 
          Integer num = (Integer)com.squareup.wire.g_2.f.b(reader);
          builder.setNum(num);
        }
      }
    }
  }
  
  public static final class DoLikeBuilder
    extends com.squareup.wire.d_2.a_2<DoLike, DoLike.DoLikeBuilder>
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
    
    public DoLike a()
    {
      // Both fields are required. Decoding bytes that lack tag 1 or tag 2 throws here instead of
      // returning a partial message.
      if ((this.color == null) || (this.num == null)) {
        throw com.squareup.wire.a.b_2.a(new Object[] { this.color, "color", this.num, "num" });
      }
      DoLike message = new DoLike(this.color, this.num, b());
      return message;
    }
  }
}
