/*
 * Holds an immutable Wire protobuf message describing a player list: a required result (field 1),
 * a repeated PBPlayer list (field 2), and seven optional integer fields (3 to 9).
 * PlayersInfoBuilder collects values, and build() rejects a missing result. PlayersInfoAdapter
 * computes the encoded size, writes the fields in tag order followed by unknown fields, and
 * decodes by looping over tags until the end marker. Repeated tag-2 entries append to the
 * builder's player list as they arrive.
 */
package com.eldanex.live.protocol.message;

import java.io.IOException;
import java.util.List;

public final class PlayersInfo
  extends com.squareup.wire.Message<PlayersInfo, PlayersInfo.PlayersInfoBuilder>
{
  /**
   * The single adapter instance used for encoding, decoding and sizing PlayersInfo.
   */
  public static final com.squareup.wire.ProtoAdapter<PlayersInfo> ADAPTER = new PlayersInfoAdapter();
  /**
   * Default values, each set to 0. build() and decode do not apply them, so an absent optional
   * field stays null.
   */
  public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
  public static final Integer DEFAULT_FORBID_SPEAK = Integer.valueOf(0);
  public static final Long DEFAULT_JUDOUS = Long.valueOf(0L);
  public static final Integer DEFAULT_SERVER_TIME = Integer.valueOf(0);
  public static final Integer DEFAULT_IS_GUARDIAN = Integer.valueOf(0);
  public static final Integer DEFAULT_HOT_HALL_INDEX = Integer.valueOf(0);
  public static final Integer DEFAULT_KICKOUT_TIME = Integer.valueOf(0);
  public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
  public final Integer result;
  /**
   * The player list stored in the message. It is made with immutableCopyOf in the constructor,
   * unlike the builder's mutable list.
   */
  public final List<PBPlayer> players;
  public final Integer forbidSpeak;
  public final Long judous;
  public final Integer serverTime;
  public final Integer isGuardian;
  public final Integer hotHallIndex;
  public final Integer kickoutTime;
  public final Integer type;
  
  public PlayersInfo(Integer result, List<PBPlayer> players, Integer forbidSpeak, Long judous, Integer serverTime, Integer isGuardian, Integer hotHallIndex, Integer kickoutTime, Integer type, okio.ByteString unknownFields)
  {
    super(ADAPTER, unknownFields);
    this.result = result;
    // Takes the list through Internal.immutableCopyOf, passing the field name "players".
    this.players = com.squareup.wire.internal.Internal.immutableCopyOf("players", players);
    this.forbidSpeak = forbidSpeak;
    this.judous = judous;
    this.serverTime = serverTime;
    this.isGuardian = isGuardian;
    this.hotHallIndex = hotHallIndex;
    this.kickoutTime = kickoutTime;
    this.type = type;
  }
  
  @Override
  public PlayersInfoBuilder newBuilder() {
    PlayersInfoBuilder builder = new PlayersInfoBuilder();
    builder.result = result;
    builder.forbidSpeak = forbidSpeak;
    builder.judous = judous;
    builder.serverTime = serverTime;
    builder.isGuardian = isGuardian;
    builder.hotHallIndex = hotHallIndex;
    builder.kickoutTime = kickoutTime;
    builder.type = type;
    // The builder gets its players list through Internal.copyOf, not the message's own field,
    // while the scalar fields are assigned directly.
    builder.players = com.squareup.wire.internal.Internal.copyOf("players", players);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other)
  {
    boolean bool = true;
    if (other != this)
    {
      if (!(other instanceof PlayersInfo)) {
        bool = false;
      } else {
        PlayersInfo that = (PlayersInfo)other;
        // Checks unknown fields first, then every declared field in order. Any single mismatch
        // makes the messages unequal.
        if ((!com.squareup.wire.internal.Internal.equals(unknownFields(), that.unknownFields())) || (!com.squareup.wire.internal.Internal.equals(this.result, that.result)) || (!com.squareup.wire.internal.Internal.equals(this.players, that.players)) || (!com.squareup.wire.internal.Internal.equals(this.forbidSpeak, that.forbidSpeak)) || (!com.squareup.wire.internal.Internal.equals(this.judous, that.judous)) || (!com.squareup.wire.internal.Internal.equals(this.serverTime, that.serverTime)) || (!com.squareup.wire.internal.Internal.equals(this.isGuardian, that.isGuardian)) || (!com.squareup.wire.internal.Internal.equals(this.hotHallIndex, that.hotHallIndex)) || (!com.squareup.wire.internal.Internal.equals(this.kickoutTime, that.kickoutTime)) || (!com.squareup.wire.internal.Internal.equals(this.type, that.type))) {
          bool = false;
        }
      }
    }
    return bool;
  }
  
  @Override
  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // Each field's hash is added and the running total multiplied by 37, starting from 37 times
      // the unknown-fields hash. The result is cached in hashCode, and 0 means not yet computed.
      i = 37 * unknownFields().hashCode();
      i = ((this.result != null ? this.result.hashCode() : 0) + i) * 37;
      // A null players list contributes 1 rather than 0, unlike the other fields.
      i = ((this.players != null ? this.players.hashCode() : 1) + i) * 37;
      i = ((this.forbidSpeak != null ? this.forbidSpeak.hashCode() : 0) + i) * 37;
      i = ((this.judous != null ? this.judous.hashCode() : 0) + i) * 37;
      i = ((this.serverTime != null ? this.serverTime.hashCode() : 0) + i) * 37;
      i = ((this.isGuardian != null ? this.isGuardian.hashCode() : 0) + i) * 37;
      i = ((this.hotHallIndex != null ? this.hotHallIndex.hashCode() : 0) + i) * 37;
      i = ((this.kickoutTime != null ? this.kickoutTime.hashCode() : 0) + i) * 37;
      // type is added last without a further multiply by 37, which closes the fold.
      i = i + (this.type != null ? this.type.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }
  
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    if (this.result != null) {
      builder.append(", result=").append(this.result);
    }
    if (this.players != null) {
      builder.append(", players=").append(this.players);
    }
    if (this.forbidSpeak != null) {
      builder.append(", forbid_speak=").append(this.forbidSpeak);
    }
    if (this.judous != null) {
      builder.append(", judous=").append(this.judous);
    }
    if (this.serverTime != null) {
      builder.append(", serverTime=").append(this.serverTime);
    }
    if (this.isGuardian != null) {
      builder.append(", isGuardian=").append(this.isGuardian);
    }
    if (this.hotHallIndex != null) {
      builder.append(", hotHallIndex=").append(this.hotHallIndex);
    }
    if (this.kickoutTime != null) {
      builder.append(", kickoutTime=").append(this.kickoutTime);
    }
    if (this.type != null) {
      builder.append(", type=").append(this.type);
    }
    // The fixed prefix replaces the leading ", " of the first appended field. Since build()
    // requires result, a built message always has at least that entry.
    return builder.replace(0, 2, "SSC000001{").append('}').toString();
  }
  
  private static final class PlayersInfoAdapter
    extends com.squareup.wire.ProtoAdapter
  {
    PlayersInfoAdapter()
    {
      super(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, PlayersInfo.class);
    }
    
    @Override
    public int encodedSize(Object value)
    {
      return sizeOf((PlayersInfo)value);
    }
    
    @Override
    public void encode(com.squareup.wire.ProtoWriter writer, Object value)
      throws IOException
    {
      writeTo(writer, (PlayersInfo)value);
    }
    
    
    public int sizeOf(PlayersInfo message)
    {
      // result is sized without a null check, unlike fields 3 to 9. This matches writeTo, which
      // writes result unconditionally, and relies on build() having required it.
      int i = com.squareup.wire.ProtoAdapter.SINT32.encodedSizeWithTag(1, message.result);
      // Fields 3, 5 and 8 use UINT32, fields 1, 6, 7 and 9 use SINT32, and field 4 uses SINT64. sizeOf,
      // writeTo and decode must use the same adapter for each field. Otherwise the computed size
      // and the written bytes disagree, or the value reads back differently.
      int j = PBPlayer.ADAPTER.asRepeated().encodedSizeWithTag(2, message.players) + i
        + (message.forbidSpeak != null ? com.squareup.wire.ProtoAdapter.UINT32.encodedSizeWithTag(3, message.forbidSpeak) : 0)
        + (message.judous != null ? com.squareup.wire.ProtoAdapter.SINT64.encodedSizeWithTag(4, message.judous) : 0)
        + (message.serverTime != null ? com.squareup.wire.ProtoAdapter.UINT32.encodedSizeWithTag(5, message.serverTime) : 0)
        + (message.isGuardian != null ? com.squareup.wire.ProtoAdapter.SINT32.encodedSizeWithTag(6, message.isGuardian) : 0)
        + (message.hotHallIndex != null ? com.squareup.wire.ProtoAdapter.SINT32.encodedSizeWithTag(7, message.hotHallIndex) : 0);
      // The total adds field 8, the sum so far, field 9 and the raw unknown-field bytes. The
      // list-based size for field 2 is part of j.
      return (message.kickoutTime != null ? com.squareup.wire.ProtoAdapter.UINT32.encodedSizeWithTag(8, message.kickoutTime) : 0) + j
        + (message.type != null ? com.squareup.wire.ProtoAdapter.SINT32.encodedSizeWithTag(9, message.type) : 0) + message.unknownFields().size();
    }
    
    /**
     * Writes the fields in tag order 1 to 9. Fields 2 to 9 are skipped when null, then the unknown
     * bytes are appended, so re-encoding a decoded message keeps unrecognised tags.
     */
    public void writeTo(com.squareup.wire.ProtoWriter writer, PlayersInfo message)
      throws IOException
    {
      com.squareup.wire.ProtoAdapter.SINT32.encodeWithTag(writer, 1, message.result);
      if (message.players != null) {
        // Each PBPlayer is written as its own tag-2 entry by the repeated adapter. This is why
        // decode sees one tag 2 per player.
        PBPlayer.ADAPTER.asRepeated().encodeWithTag(writer, 2, message.players);
      }
      if (message.forbidSpeak != null) {
        com.squareup.wire.ProtoAdapter.UINT32.encodeWithTag(writer, 3, message.forbidSpeak);
      }
      if (message.judous != null) {
        com.squareup.wire.ProtoAdapter.SINT64.encodeWithTag(writer, 4, message.judous);
      }
      if (message.serverTime != null) {
        com.squareup.wire.ProtoAdapter.UINT32.encodeWithTag(writer, 5, message.serverTime);
      }
      if (message.isGuardian != null) {
        com.squareup.wire.ProtoAdapter.SINT32.encodeWithTag(writer, 6, message.isGuardian);
      }
      if (message.hotHallIndex != null) {
        com.squareup.wire.ProtoAdapter.SINT32.encodeWithTag(writer, 7, message.hotHallIndex);
      }
      if (message.kickoutTime != null) {
        com.squareup.wire.ProtoAdapter.UINT32.encodeWithTag(writer, 8, message.kickoutTime);
      }
      if (message.type != null) {
        com.squareup.wire.ProtoAdapter.SINT32.encodeWithTag(writer, 9, message.type);
      }
      okio.ByteString unknownFields = message.unknownFields();
      // The unknown fields go after all known fields, whatever their original position in the
      // input.
      writer.writeBytes(unknownFields);
    }
    
    public PlayersInfo decode(com.squareup.wire.ProtoReader reader)
      throws IOException
    {
      PlayersInfoBuilder builder = new PlayersInfoBuilder();
      // The token returned here is passed to endMessage when nextTag returns -1, which closes this
      // message's scope in the reader.
      long l = reader.beginMessage();
      for (;;)
      {
        int tag = reader.nextTag();
        if (tag == -1)
        {
          reader.endMessage(l);
          PlayersInfo message = builder.build();
          return message;
        }
        switch (tag)
        {
        default: 
          // Unrecognised tags are read with the raw adapter for their wire encoding and stored as
          // unknown fields on the builder.
          com.squareup.wire.FieldEncoding encoding = reader.peekFieldEncoding();
          Object value = encoding.rawProtoAdapter().decode(reader);
          builder.addUnknownField(tag, encoding, value);
          break;
        case 1: 
          Integer result = com.squareup.wire.ProtoAdapter.SINT32.decode(reader);
          builder.setResult(result);
          break;
        case 2: 
          // Each tag-2 entry decodes one PBPlayer and appends it. For example, three tag-2 entries
          // give a three-element list in arrival order.
          List<PBPlayer> playerList = builder.players;
          PBPlayer player = PBPlayer.ADAPTER.decode(reader);
          playerList.add(player);
          break;
        case 3: 
          Integer forbidSpeak = com.squareup.wire.ProtoAdapter.UINT32.decode(reader);
          builder.setForbidSpeak(forbidSpeak);
          break;
        case 4: 
          // judous is the only 64-bit field and uses SINT64, matching sizeOf and writeTo.
          Long judous = com.squareup.wire.ProtoAdapter.SINT64.decode(reader);
          builder.setJudous(judous);
          break;
        case 5: 
          // UINT32 values are held in a Java Integer, so a value of 3000000000 on the wire reads
          // back as -1294967296.
          Integer serverTime = com.squareup.wire.ProtoAdapter.UINT32.decode(reader);
          builder.setServerTime(serverTime);
          break;
        case 6: 
          Integer isGuardian = com.squareup.wire.ProtoAdapter.SINT32.decode(reader);
          builder.setIsGuardian(isGuardian);
          break;
        case 7: 
          Integer hotHallIndex = com.squareup.wire.ProtoAdapter.SINT32.decode(reader);
          builder.setHotHallIndex(hotHallIndex);
          break;
        case 8: 
          Integer kickoutTime = com.squareup.wire.ProtoAdapter.UINT32.decode(reader);
          builder.setKickoutTime(kickoutTime);
          break;
        case 9: 
          // Any number of fields may arrive in any order. Only a missing tag 1 makes builder.build()
          // throw when the end marker is reached.
          Integer type = com.squareup.wire.ProtoAdapter.SINT32.decode(reader);
          builder.setType(type);
        }
      }
    }
  }
  
  public static final class PlayersInfoBuilder
    extends com.squareup.wire.Message.Builder<PlayersInfo, PlayersInfo.PlayersInfoBuilder>
  {
    public Integer result;
    public Integer forbidSpeak;
    public Long judous;
    public Integer serverTime;
    public Integer isGuardian;
    public Integer hotHallIndex;
    public Integer kickoutTime;
    public Integer type;
    /**
     * Starts as an empty mutable list so decode can add players without a null check, and a
     * message built with no players gets an empty list.
     */
    public List<PBPlayer> players = com.squareup.wire.internal.Internal.newMutableList();
    
    public PlayersInfoBuilder setResult(Integer result)
    {
      this.result = result;
      return this;
    }
    
    public PlayersInfoBuilder setForbidSpeak(Integer forbidSpeak)
    {
      this.forbidSpeak = forbidSpeak;
      return this;
    }
    
    public PlayersInfoBuilder setJudous(Long judous)
    {
      this.judous = judous;
      return this;
    }
    
    public PlayersInfoBuilder setServerTime(Integer serverTime)
    {
      this.serverTime = serverTime;
      return this;
    }
    
    public PlayersInfoBuilder setIsGuardian(Integer isGuardian)
    {
      this.isGuardian = isGuardian;
      return this;
    }
    
    public PlayersInfoBuilder setHotHallIndex(Integer hotHallIndex)
    {
      this.hotHallIndex = hotHallIndex;
      return this;
    }
    
    public PlayersInfoBuilder setKickoutTime(Integer kickoutTime)
    {
      this.kickoutTime = kickoutTime;
      return this;
    }
    
    public PlayersInfoBuilder setType(Integer type)
    {
      this.type = type;
      return this;
    }
    
    public PlayersInfo build()
    {
      // result is the only required field. Calling build() on a fresh builder, or decoding input
      // without tag 1, throws here.
      if (this.result == null) {
        throw com.squareup.wire.internal.Internal.missingRequiredFields(new Object[] { this.result, "result" });
      }
      PlayersInfo message = new PlayersInfo(this.result, this.players, this.forbidSpeak, this.judous, this.serverTime, this.isGuardian, this.hotHallIndex, this.kickoutTime, this.type, buildUnknownFields());
      return message;
    }
  }
}
