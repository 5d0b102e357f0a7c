/*
 * Carries two optional Integers, voteId and option, as SINT32 protobuf fields 1 and 2, converted
 * by Wire through ADAPTER. Senders fill a Builder and call build(). ADAPTER.decode goes the other
 * way, keeping any unrecognised fields so they re-encode unchanged. newBuilder() copies both
 * values and the unknown fields into a fresh builder, so an edited copy keeps everything the
 * original held.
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
 * Request body that PacketBuilder sends under command 33.
 */
public final class VoteRequest extends Message<VoteRequest, VoteRequest.Builder> {
  public static final ProtoAdapter<VoteRequest> ADAPTER = new ProtoAdapter_VoteRequest();

  /**
   * Null leaves field 1 off the wire; a zero id is still written.
   */
  public final Integer voteId;

  /**
   * Null leaves field 2 off the wire; zigzag keeps negative options as short as positive ones.
   */
  public final Integer option;

  public VoteRequest(Integer voteId, Integer option, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.voteId = voteId;
    this.option = option;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.voteId = voteId;
    builder.option = option;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VoteRequest)) return false;
    VoteRequest o = (VoteRequest) other;
    // Unknown fields count, so equal voteId and option are not enough for two decoded requests to
    // be equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(voteId, o.voteId)
        && Internal.equals(option, o.option);
  }

  @Override
  public int hashCode() {
    // Cached after the first call in the inherited field; voteId folds in before option, so
    // swapping the two values changes the hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.voteId != null ? this.voteId.hashCode() : 0);
      result = result * 37 + (this.option != null ? this.option.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (voteId != null) builder.append(", voteId=").append(voteId);
    if (option != null) builder.append(", option=").append(option);
    // Only non-null fields appear; with both null the result is just the label and braces.
    return builder.replace(0, 2, "SCS000021{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VoteRequest, Builder> {
    public Integer voteId;

    public Integer option;

    public Builder setVoteId(Integer voteId) {
      this.voteId = voteId;
      return this;
    }

    public Builder setOption(Integer option) {
      this.option = option;
      return this;
    }

    @Override
    public VoteRequest build() {
      return new VoteRequest(voteId, option, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VoteRequest extends ProtoAdapter<VoteRequest> {
    ProtoAdapter_VoteRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, VoteRequest.class);
    }

    @Override
    public int encodedSize(VoteRequest value) {
      // For voteId 3 and option -2, zigzag gives 6 and 3. Each fits one varint byte plus a tag
      // byte, so the body is four bytes with no unknown fields.
      return (value.voteId != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.voteId) : 0)
          + (value.option != null ? ProtoAdapter.SINT32.encodedSizeWithTag(2, value.option) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VoteRequest value) throws IOException {
      // Fields go out in tag order, and unknown fields after them.
      if (value.voteId != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.voteId);
      if (value.option != null) ProtoAdapter.SINT32.encodeWithTag(writer, 2, value.option);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VoteRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1, the end of the span that beginMessage bounded.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A duplicate tag overwrites, so the last value read is kept.
          case 1: builder.setVoteId(ProtoAdapter.SINT32.decode(reader)); break;
          case 2: builder.setOption(ProtoAdapter.SINT32.decode(reader)); break;
          // Other tags are read by their wire encoding and stored raw on the builder.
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
