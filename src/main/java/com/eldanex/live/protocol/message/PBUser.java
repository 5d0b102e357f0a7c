/*
 * Describes one user with nine optional fields: a 64-bit id and duration, display strings, several
 * integer levels, gender and an attention flag. It converts them to and from protobuf bytes
 * through the static ADAPTER. Tags 1 to 9 follow declaration order. The same order is kept in the
 * constructor, newBuilder, equals, hashCode, toString and all three adapter methods, so a new
 * field has to be added to each. Decoding fills a fresh Builder and builds an immutable message,
 * and newBuilder copies one back for edits. Nulls stay off the wire and unknown tags are
 * preserved.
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
 * A user in the guard and ranking lists; UserBean.updateFrom copies it.
 */
public final class PBUser extends Message<PBUser, PBUser.Builder> {
  public static final ProtoAdapter<PBUser> ADAPTER = new ProtoAdapter_PBUser();

  public final Long userId;

  public final String nickname;

  public final Integer level;

  public final String headImg;

  public final Integer gender;

  public final Long duration;

  public final Integer guardLevel;

  public final Integer richLevel;

  public final Boolean attention;

  /**
   * Takes the fields in tag order followed by the unknown bytes, and build passes them in the same
   * positions. Swapping two same-typed parameters such as level and gender would silently exchange
   * their values.
   */
  public PBUser(Long userId, String nickname, Integer level, String headImg, Integer gender,
      Long duration, Integer guardLevel, Integer richLevel, Boolean attention,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.nickname = nickname;
    this.level = level;
    this.headImg = headImg;
    this.gender = gender;
    this.duration = duration;
    this.guardLevel = guardLevel;
    this.richLevel = richLevel;
    this.attention = attention;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.nickname = nickname;
    builder.level = level;
    builder.headImg = headImg;
    builder.gender = gender;
    builder.duration = duration;
    builder.guardLevel = guardLevel;
    builder.richLevel = richLevel;
    builder.attention = attention;
    // Carrying the unknown fields over means a user that is edited and re-encoded keeps tags this
    // class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PBUser)) return false;
    PBUser o = (PBUser) other;
    // All nine fields and the unknown bytes must match. Two users with the same userId but
    // different levels are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(userId, o.userId)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(level, o.level)
        && Internal.equals(headImg, o.headImg)
        && Internal.equals(gender, o.gender)
        && Internal.equals(duration, o.duration)
        && Internal.equals(guardLevel, o.guardLevel)
        && Internal.equals(richLevel, o.richLevel)
        && Internal.equals(attention, o.attention);
  }

  @Override
  public int hashCode() {
    // Computed once and stored in the inherited hashCode field, folding in each of the nine fields
    // with a multiplier of 37 and 0 for nulls.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.userId != null ? this.userId.hashCode() : 0);
      result = result * 37 + (this.nickname != null ? this.nickname.hashCode() : 0);
      result = result * 37 + (this.level != null ? this.level.hashCode() : 0);
      result = result * 37 + (this.headImg != null ? this.headImg.hashCode() : 0);
      result = result * 37 + (this.gender != null ? this.gender.hashCode() : 0);
      result = result * 37 + (this.duration != null ? this.duration.hashCode() : 0);
      result = result * 37 + (this.guardLevel != null ? this.guardLevel.hashCode() : 0);
      result = result * 37 + (this.richLevel != null ? this.richLevel.hashCode() : 0);
      result = result * 37 + (this.attention != null ? this.attention.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (userId != null) builder.append(", userId=").append(userId);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    if (level != null) builder.append(", level=").append(level);
    if (headImg != null) builder.append(", headImg=").append(headImg);
    if (gender != null) builder.append(", gender=").append(gender);
    if (duration != null) builder.append(", duration=").append(duration);
    if (guardLevel != null) builder.append(", guardLevel=").append(guardLevel);
    if (richLevel != null) builder.append(", richLevel=").append(richLevel);
    if (attention != null) builder.append(", attention=").append(attention);
    // With only userId 7 and level 3 set, the output is PBUser{userId=7, level=3}.
    return builder.replace(0, 2, "PBUser{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PBUser, Builder> {
    public Long userId;

    public String nickname;

    public Integer level;

    public String headImg;

    public Integer gender;

    public Long duration;

    public Integer guardLevel;

    public Integer richLevel;

    public Boolean attention;

    public Builder setUserId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder setNickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public Builder setLevel(Integer level) {
      this.level = level;
      return this;
    }

    public Builder setHeadImg(String headImg) {
      this.headImg = headImg;
      return this;
    }

    public Builder setGender(Integer gender) {
      this.gender = gender;
      return this;
    }

    public Builder setDuration(Long duration) {
      this.duration = duration;
      return this;
    }

    public Builder setGuardLevel(Integer guardLevel) {
      this.guardLevel = guardLevel;
      return this;
    }

    public Builder setRichLevel(Integer richLevel) {
      this.richLevel = richLevel;
      return this;
    }

    public Builder setAttention(Boolean attention) {
      this.attention = attention;
      return this;
    }

    @Override
    public PBUser build() {
      // No field is required, so a user with only a nickname, or with nothing at all, still
      // builds.
      return new PBUser(userId, nickname, level, headImg, gender, duration, guardLevel, richLevel,
          attention, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PBUser extends ProtoAdapter<PBUser> {
    ProtoAdapter_PBUser() {
      // LENGTH_DELIMITED tells the library to frame a PBUser as a length followed by its encoded
      // bytes when it is nested in another message.
      super(FieldEncoding.LENGTH_DELIMITED, PBUser.class);
    }

    @Override
    public int encodedSize(PBUser value) {
      // The sizes must mirror encode exactly. userId 5 zigzags to 10 and costs 2 bytes with its
      // key. duration 3600 zigzags to 7200, which needs two varint bytes plus the key, 3 in all.
      return (value.userId != null ? ProtoAdapter.SINT64.encodedSizeWithTag(1, value.userId) : 0)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
          + (value.level != null ? ProtoAdapter.SINT32.encodedSizeWithTag(3, value.level) : 0)
          + (value.headImg != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.headImg) : 0)
          + (value.gender != null ? ProtoAdapter.SINT32.encodedSizeWithTag(5, value.gender) : 0)
          + (value.duration != null ? ProtoAdapter.SINT64.encodedSizeWithTag(6, value.duration) : 0)
          + (value.guardLevel != null ? ProtoAdapter.SINT32.encodedSizeWithTag(7, value.guardLevel) : 0)
          + (value.richLevel != null ? ProtoAdapter.SINT32.encodedSizeWithTag(8, value.richLevel) : 0)
          + (value.attention != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.attention) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PBUser value) throws IOException {
      // Fields go out in ascending tag order, skipping nulls, so a user with only attention set
      // encodes as just tag 9.
      if (value.userId != null) ProtoAdapter.SINT64.encodeWithTag(writer, 1, value.userId);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
      if (value.level != null) ProtoAdapter.SINT32.encodeWithTag(writer, 3, value.level);
      if (value.headImg != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.headImg);
      if (value.gender != null) ProtoAdapter.SINT32.encodeWithTag(writer, 5, value.gender);
      if (value.duration != null) ProtoAdapter.SINT64.encodeWithTag(writer, 6, value.duration);
      if (value.guardLevel != null) ProtoAdapter.SINT32.encodeWithTag(writer, 7, value.guardLevel);
      if (value.richLevel != null) ProtoAdapter.SINT32.encodeWithTag(writer, 8, value.richLevel);
      if (value.attention != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.attention);
      // Unknown bytes follow the known fields unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PBUser decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // userId and duration decode as SINT64 into Long, and the other integers as SINT32. Each
          // decoder undoes the zigzag mapping, so a value the sender wrote as a plain varint would
          // come out as a different number.
          case 1: builder.setUserId(ProtoAdapter.SINT64.decode(reader)); break;
          case 2: builder.setNickname(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setLevel(ProtoAdapter.SINT32.decode(reader)); break;
          case 4: builder.setHeadImg(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.setGender(ProtoAdapter.SINT32.decode(reader)); break;
          case 6: builder.setDuration(ProtoAdapter.SINT64.decode(reader)); break;
          case 7: builder.setGuardLevel(ProtoAdapter.SINT32.decode(reader)); break;
          case 8: builder.setRichLevel(ProtoAdapter.SINT32.decode(reader)); break;
          case 9: builder.setAttention(ProtoAdapter.BOOL.decode(reader)); break;
          // Tags above 9, or any other unrecognised tag, are read with the raw adapter for their
          // wire encoding and kept as unknown fields.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage. Only then is the Builder turned into the
      // immutable user.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
