/*
 * Carries a question record and a spectator flag back in the other direction, with the same tags
 * as the request type: tag 1 for the nested question and tag 2 for a bool. ADAPTER hands the
 * question to its own adapter, keeps unknown tags as raw bytes, and builds the message through the
 * Builder. Because it is a separate class, bytes written by one type decode under the other only
 * by matching tag numbers; the objects themselves never compare equal.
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

public final class QuestionResponse extends Message<QuestionResponse, QuestionResponse.Builder> {
  public static final ProtoAdapter<QuestionResponse> ADAPTER = new QuestionResponseAdapter();

  /**
   * Never used by decode as a fallback, so a missing flag decodes to null rather than false.
   */
  public static final Boolean DEFAULT_ISSPECTATOR = false;

  /**
   * Null when tag 1 was not on the wire; encode then writes no question bytes at all.
   */
  public final Question question;

  public final Boolean isSpectator;

  public QuestionResponse(Question question, Boolean isSpectator, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.question = question;
    this.isSpectator = isSpectator;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.question = question;
    builder.isSpectator = isSpectator;
    // Carrying the unknown bytes into the builder means a rebuilt response re-encodes any tags
    // this class skipped.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QuestionResponse)) return false;
    QuestionResponse o = (QuestionResponse) other;
    // instanceof QuestionResponse fails for a request, so a request and a response with the same
    // fields are unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(question, o.question)
        && Internal.equals(isSpectator, o.isSpectator);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (question != null ? question.hashCode() : 0);
      // The flag hashes to 1231 or 1237 via Boolean.hashCode, and null contributes 0, after the
      // question's hash has been scaled by 37.
      result = result * 37 + (isSpectator != null ? isSpectator.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (question != null) builder.append(", question=").append(question);
    if (isSpectator != null) builder.append(", isSpectator=").append(isSpectator);
    return builder.replace(0, 2, "").append('}').toString();
  }

  private static final class QuestionResponseAdapter extends ProtoAdapter<QuestionResponse> {
    QuestionResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, QuestionResponse.class);
    }

    @Override
    public int encodedSize(QuestionResponse value) {
      // Each term must mirror a write in encode; a null field adds 0 here because encode skips it.
      return (value.question != null ? Question.ADAPTER.encodedSizeWithTag(1, value.question) : 0)
          + (value.isSpectator != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.isSpectator) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QuestionResponse value) throws IOException {
      if (value.question != null) Question.ADAPTER.encodeWithTag(writer, 1, value.question);
      // A false flag is encoded too; only null leaves tag 2 out of the output.
      if (value.isSpectator != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.isSpectator);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QuestionResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // A second tag 1 replaces the first question instead of merging the two.
          case 1: builder.question(Question.ADAPTER.decode(reader)); break;
          case 2: builder.isSpectator(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The raw value is stored with its tag and encoding, which is what lets encode write
            // it back after the known fields.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<QuestionResponse, Builder> {
    public Question question;

    public Boolean isSpectator;

    public Builder question(Question question) {
      this.question = question;
      return this;
    }

    public Builder isSpectator(Boolean isSpectator) {
      this.isSpectator = isSpectator;
      return this;
    }

    @Override
    public QuestionResponse build() {
      return new QuestionResponse(question, isSpectator, buildUnknownFields());
    }
  }
}
