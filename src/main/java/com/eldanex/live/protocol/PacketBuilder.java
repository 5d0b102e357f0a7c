/*
 * Turns each client action into a ready-to-send byte array. Every builder method follows the same
 * steps. It fills a Wire message builder from its arguments and encodes the message with that
 * type's ADAPTER. It then writes a two-short header and the encoded body into a new PacketWriter
 * and returns the writer's bytes. The methods differ only in the message type they fill and the
 * command id in the header, and no two of them use the same id. The instance holds no state
 * between calls, so the methods can be called in any order.
 */
package com.eldanex.live.protocol;

import com.eldanex.live.lib.util.PacketWriter;
import com.eldanex.live.protocol.message.ChangeSeatRequest;
import com.eldanex.live.protocol.message.ChannelConfig;
import com.eldanex.live.protocol.message.ChatRequest;
import com.eldanex.live.protocol.message.DoLike;
import com.eldanex.live.protocol.message.EmptyNotice;
import com.eldanex.live.protocol.message.EmptyRequest;
import com.eldanex.live.protocol.message.EmptyResponse;
import com.eldanex.live.protocol.message.EnterRoomRequest;
import com.eldanex.live.protocol.message.GiftRequest;
import com.eldanex.live.protocol.message.LoginRequest;
import com.eldanex.live.protocol.message.LogoutRequest;
import com.eldanex.live.protocol.message.PidRequest;
import com.eldanex.live.protocol.message.PlayStatusRequest;
import com.eldanex.live.protocol.message.QueryInfoRequest;
import com.eldanex.live.protocol.message.ReportStatusRequest;
import com.eldanex.live.protocol.message.SeatRequest;
import com.eldanex.live.protocol.message.StartFlagRequest;
import com.eldanex.live.protocol.message.StartPidType;
import com.eldanex.live.protocol.message.StartPidYuyinIndex;
import com.eldanex.live.protocol.message.StartType;
import com.eldanex.live.protocol.message.TaskProgressRequest;
import com.eldanex.live.protocol.message.TypeInfo;
import com.eldanex.live.protocol.message.VoteRequest;

/**
 * Builds outgoing packets: body length (short), command id (short), then the encoded message body.
 */
public class PacketBuilder {
	/**
	 * Simple class name, "PacketBuilder", kept as a constant.
	 */
	public static final String TAG = PacketBuilder.class.getSimpleName();

	/**
	 * Copies all eight arguments into a LoginRequest and sends it as command 1. Nothing is
	 * validated here, so null strings go straight to the builder and its encoder.
	 */
	public byte[] buildLogin(String uid ,int type, long pid, String nick, String avatar,
			boolean isGuardian, String token, int version){
		LoginRequest.Builder loginRequest = new LoginRequest.Builder();

		loginRequest.setUid(uid);
		loginRequest.setType(type);
		loginRequest.setPid(pid);
		loginRequest.setNick(nick);
		loginRequest.setAvatar(avatar);
		loginRequest.setGuardian(isGuardian);
		loginRequest.setToken(token);
		loginRequest.setVersion(version);

		LoginRequest pb = loginRequest.build();
		byte[] bytes = LoginRequest.ADAPTER.encode(pb);

		PacketWriter writer = new PacketWriter();
		// The cast keeps only the low 16 bits of the body length. A 200-byte body is written as
		// 200, but a 40000-byte body would be written as -25536, so bodies must fit the 16-bit
		// field.
		writer.writeShort((short)bytes.length);
		// The command id is written after the length and before the body. A reader splits the
		// packet by taking the length first and the id second.
		writer.writeShort((short)1);
		// Only the encoded body follows the header. The length written above counts these bytes
		// and not the two header shorts.
		writer.write(bytes, 0, bytes.length);
        return writer.toByteArray();
	}

	/**
	 * Sends a TaskProgressRequest whose only field set here is a nested DoLike message, under
	 * command 16.
	 */
	public byte[] buildTaskProgress(int color,int num){
		TaskProgressRequest.Builder taskProgreRequest = new TaskProgressRequest.Builder();

		// DoLikeBuilder.build() throws when color or num is null. Both come from int parameters and
		// are boxed, so that check cannot fail when called from here.
		DoLike.DoLikeBuilder doLike = new DoLike.DoLikeBuilder();
		doLike.setColor(color);
		doLike.setNum(num);
		// The DoLike has to be built before it is placed in the outer request. Its build()
		// enforces the required color and num fields.
		taskProgreRequest.setDoLike(doLike.build());

		TaskProgressRequest pb = taskProgreRequest.build();
		byte[] bytes = TaskProgressRequest.ADAPTER.encode(pb);

		PacketWriter writer = new PacketWriter();
		writer.writeShort((short) bytes.length);
		writer.writeShort((short) 16);
		writer.write(bytes, 0 ,bytes.length);
		return writer.toByteArray();
	}



	/**
	 * Sends a QueryInfoRequest carrying just the query type, under command id 0.
	 */
	public byte[] buildQueryInfo(int type){
		QueryInfoRequest.Builder queryInfoRequest = new QueryInfoRequest.Builder();

		queryInfoRequest.setType(type);

		QueryInfoRequest pb = queryInfoRequest.build();
		byte[] bytes = QueryInfoRequest.ADAPTER.encode(pb);

		PacketWriter writer = new PacketWriter();
		writer.writeShort((short)bytes.length);
		writer.writeShort((short)0);
		writer.write(bytes, 0, bytes.length);
		return writer.toByteArray();
	}


	/**
	 * Sends a LogoutRequest with no fields set, under command 2. The body is whatever the adapter
	 * emits for an unset message.
	 */
	public byte[] buildLogout(){
		LogoutRequest.Builder logoutRequest = new LogoutRequest.Builder();

		LogoutRequest pb = logoutRequest.build();
		byte[] bytes = LogoutRequest.ADAPTER.encode(pb);

		PacketWriter writer = new PacketWriter();

		writer.writeShort((short)bytes.length);
		writer.writeShort((short)2);
		writer.write(bytes, 0 ,bytes.length);

		return writer.toByteArray();
	}


	/**
	 * Sends the token and an int pid in an EnterRoomRequest under command 6.
	 */
	public byte[] buildEnterRoom(String token, int pid){
		EnterRoomRequest.Builder enterRoomRequest = new EnterRoomRequest.Builder();

		enterRoomRequest.setToken(token);
		enterRoomRequest.setPid(pid);

		EnterRoomRequest pb = enterRoomRequest.build();
		byte[] bytes = EnterRoomRequest.ADAPTER.encode(pb);

		PacketWriter writer = new PacketWriter();

		writer.writeShort((short)bytes.length);
		writer.writeShort((short)6);
		writer.write(bytes, 0 ,bytes.length);

		return writer.toByteArray();
	}



	/**
	 * Sends pid, seat index and state unchanged in a SeatRequest under command 9. No range check
	 * is made on the seat index or state here.
	 */
	public byte[] buildSeat(int pid, int seatIndex, int state){
		SeatRequest.Builder seatRequest = new SeatRequest.Builder();

		seatRequest.setPid(pid);
		seatRequest.setSeatIndex(seatIndex);
		seatRequest.setState(state);

		SeatRequest pb = seatRequest.build();
		byte[] bytes = SeatRequest.ADAPTER.encode(pb);

		PacketWriter writer = new PacketWriter();

		writer.writeShort((short) bytes.length);
		writer.writeShort((short) 9);
		writer.write(bytes, 0, bytes.length);

		return writer.toByteArray();
	}


	/**
	 * Sends pid and target seat index in a ChangeSeatRequest under command 7.
	 */
	public byte[] buildChangeSeat(int pid, int seatIndex){
		ChangeSeatRequest.Builder changeSeatRequest = new ChangeSeatRequest.Builder();

		changeSeatRequest.setPid(pid);
		changeSeatRequest.setSeatIndex(seatIndex);

		ChangeSeatRequest pb = changeSeatRequest.build();
		byte[] bytes = ChangeSeatRequest.ADAPTER.encode(pb);

		PacketWriter writer = new PacketWriter();

		writer.writeShort((short)(bytes.length));
		writer.writeShort((short)7);
		writer.write(bytes, 0, bytes.length);

		return writer.toByteArray();
	}


	/**
	 * Sends the chat content under command 22. The encoded text counts toward the 16-bit body
	 * length, and its size is not checked here.
	 */
	public byte[] buildChat(String content){
		ChatRequest.Builder chatRequest = new ChatRequest.Builder();

		chatRequest.setContent(content);

		ChatRequest pb = chatRequest.build();
		byte[] bytes = ChatRequest.ADAPTER.encode(pb);

		PacketWriter writer = new PacketWriter();

		writer.writeShort((short)bytes.length);
		writer.writeShort((short)22);
		writer.write(bytes, 0, bytes.length);

		return writer.toByteArray();
	}


	/**
	 * Sends gift id and count in a GiftRequest under command 35.
	 */
	public byte[] buildGift(int giftId, int count){
		GiftRequest.Builder giftRequest = new GiftRequest.Builder();

		giftRequest.setGiftId(giftId);
		giftRequest.setCount(count);

		GiftRequest pb = giftRequest.build();
		byte[] bytes = GiftRequest.ADAPTER.encode(pb);

		PacketWriter writer = new PacketWriter();

		writer.writeShort((short)bytes.length);
		writer.writeShort((short)35);
		writer.write(bytes, 0, bytes.length);

		return writer.toByteArray();
	}


	/**
	 * Sends vote id and chosen option in a VoteRequest under command 33.
	 */
	public byte[] buildVote(int voteId, int option){
		VoteRequest.Builder voteRequest = new VoteRequest.Builder();

		voteRequest.setVoteId(voteId);
		voteRequest.setOption(option);

		VoteRequest pb = voteRequest.build();
		byte[] bytes = VoteRequest.ADAPTER.encode(pb);

		PacketWriter writer = new PacketWriter();

		writer.writeShort((short)bytes.length);
		writer.writeShort((short)33);
		writer.write(bytes, 0, bytes.length);

		return writer.toByteArray();
	}


	/**
	 * Sends the start flag, pid, server time and judous value in a ReportStatusRequest under
	 * command 38.
	 */
	public byte[] buildReportStatus(boolean isStart, long pid, long serverTime, long judous){
		ReportStatusRequest.Builder reportStatusRequest = new ReportStatusRequest.Builder();

		reportStatusRequest.setIsStart(isStart);
		reportStatusRequest.setPid(pid);
		reportStatusRequest.setServerTime(serverTime);
		reportStatusRequest.setJudous(judous);

		ReportStatusRequest pb = reportStatusRequest.build();
		byte[] bytes = ReportStatusRequest.ADAPTER.encode(pb);

		PacketWriter writer = new PacketWriter();

		writer.writeShort((short)bytes.length);
		writer.writeShort((short)38);
		writer.write(bytes, 0, bytes.length);

		return writer.toByteArray();
	}


	/**
	 * Encodes a TypeInfo message holding only the given type and sends it as command 40.
	 */
	public byte[] buildKick(int type){
		TypeInfo.Builder typeInfoRequest = new TypeInfo.Builder();

		typeInfoRequest.setType(type);

		TypeInfo pb = typeInfoRequest.build();
		byte[] bytes = TypeInfo.ADAPTER.encode(pb);

		PacketWriter writer = new PacketWriter();

		writer.writeShort((short)bytes.length);
		writer.writeShort((short)40);
		writer.write(bytes, 0, bytes.length);

		return writer.toByteArray();
	}



	/**
	 * Encodes a ChannelConfig holding the start flag, pid and three channel ids, and sends it as
	 * command 41.
	 */
	public byte[] buildUpdateTime(boolean isStart, long pid, long audioChannelId, long videoChannelId, long maxChannelId){
		ChannelConfig.Builder channelConfigRequest = new ChannelConfig.Builder();

		channelConfigRequest.setIsStart(isStart);
		channelConfigRequest.setPid(pid);
		channelConfigRequest.setAudioChannelId(audioChannelId);
		channelConfigRequest.setVideoChannelId(videoChannelId);
		channelConfigRequest.setMaxChannelId(maxChannelId);

		ChannelConfig pb = channelConfigRequest.build();
		byte[] bytes = ChannelConfig.ADAPTER.encode(pb);

		PacketWriter writer = new PacketWriter();

		writer.writeShort((short)bytes.length);
		writer.writeShort((short) 41);
		writer.write(bytes, 0, bytes.length);

		return writer.toByteArray();
	}


	/**
	 * Encodes a StartType with a boolean start flag and a type, sent as command 51.
	 */
	public byte[] buildSetMic(boolean isStart, int type){
		StartType.Builder startTypeRequest = new StartType.Builder();

		startTypeRequest.setIsStart(isStart);
		startTypeRequest.setType(type);

		StartType pb = startTypeRequest.build();
		byte[] bytes = StartType.ADAPTER.encode(pb);

		PacketWriter writer = new PacketWriter();

		writer.writeShort((short)bytes.length);
		writer.writeShort((short) 51);
		writer.write(bytes, 0, bytes.length);

		return writer.toByteArray();
	}


	/**
	 * Here the start flag is an int, not a boolean. It is stored in a StartPidType together with
	 * pid and type and sent as command 52.
	 */
	public byte[] buildTransfer(long pid, int isStart, int type){
		StartPidType.Builder startPidTypeRequest = new StartPidType.Builder();

		startPidTypeRequest.setIsStart(isStart);
		startPidTypeRequest.setPid(pid);
		startPidTypeRequest.setType(type);

		StartPidType pb = startPidTypeRequest.build();
		byte[] bytes = StartPidType.ADAPTER.encode(pb);

		PacketWriter writer = new PacketWriter();

		writer.writeShort((short)bytes.length);
		writer.writeShort((short) 52);
		writer.write(bytes, 0, bytes.length);

		return writer.toByteArray();
	}

	/**
	 * Sends pid, an int start flag and the yuyinIndex value in a StartPidYuyinIndex under command
	 * 54.
	 */
	public byte[] buildApply(long pid, int isStart, int yuyinIndex){
		StartPidYuyinIndex.Builder startPidYuyinIndexRequest = new StartPidYuyinIndex.Builder();

		startPidYuyinIndexRequest.setIsStart(isStart);
		startPidYuyinIndexRequest.setPid(pid);
		startPidYuyinIndexRequest.setYuyinIndex(yuyinIndex);

		StartPidYuyinIndex pb = startPidYuyinIndexRequest.build();
		byte[] bytes = StartPidYuyinIndex.ADAPTER.encode(pb);

		PacketWriter writer = new PacketWriter();

		writer.writeShort((short)bytes.length);
		writer.writeShort((short) 54);
		writer.write(bytes, 0, bytes.length);

		return writer.toByteArray();
	}

	/**
	 * PlayStatusRequest's builder is filled through isStart(...) and pid(...), not setX methods,
	 * and is sent as command 56.
	 */
	public byte[] buildToggle(long pid, boolean isStart){
		PlayStatusRequest.Builder playStatusRequest = new PlayStatusRequest.Builder();

		playStatusRequest.isStart(isStart);
		playStatusRequest.pid(pid);

		PlayStatusRequest pb = playStatusRequest.build();
		byte[] bytes = PlayStatusRequest.ADAPTER.encode(pb);

		PacketWriter writer = new PacketWriter();

		writer.writeShort((short)bytes.length);
		writer.writeShort((short) 56);
		writer.write(bytes, 0, bytes.length);

		return writer.toByteArray();
	}


	/**
	 * Encodes an EmptyRequest built with no fields set and sends it as command 57.
	 */
	public byte[] buildLeave(){
		EmptyRequest.Builder emptyRequest = new EmptyRequest.Builder();

		EmptyRequest pb = emptyRequest.build();
		byte[] bytes = EmptyRequest.ADAPTER.encode(pb);

		PacketWriter writer = new PacketWriter();
		writer.writeShort((short)bytes.length);
		writer.writeShort((short) 57);
		writer.write(bytes, 0, bytes.length);

		return writer.toByteArray();
	}


	/**
	 * Sends only the pid, through PidRequest's pid(...) builder method, under command 65.
	 */
	public byte[] buildFollow(long pid){
		PidRequest.Builder pidRequest = new PidRequest.Builder();

		pidRequest.pid(pid);

		PidRequest pb = pidRequest.build();
		byte[] bytes = PidRequest.ADAPTER.encode(pb);

		PacketWriter writer = new PacketWriter();

		writer.writeShort((short)bytes.length);
		writer.writeShort((short)65);
		writer.write(bytes, 0, bytes.length);

		return writer.toByteArray();
	}

	/**
	 * Encodes an EmptyResponse built with no fields set and sends it as command 69's neighbour id
	 * 67.
	 */
	public byte[] buildExit(){
		EmptyResponse.Builder emptyResponse = new EmptyResponse.Builder();

		EmptyResponse pb = emptyResponse.build();
		byte[] bytes = EmptyResponse.ADAPTER.encode(pb);

		PacketWriter writer = new PacketWriter();

		writer.writeShort((short)bytes.length);
		writer.writeShort((short)67);
		writer.write(bytes, 0, bytes.length);

		return writer.toByteArray();
	}




	/**
	 * Sends an int start flag through StartFlagRequest's isStart(...) builder method under command
	 * 69.
	 */
	public byte[] buildBlock(int isStart){
		StartFlagRequest.Builder startFlagRequest = new StartFlagRequest.Builder();

		startFlagRequest.isStart(isStart);

		StartFlagRequest pb = startFlagRequest.build();
		byte[] bytes = StartFlagRequest.ADAPTER.encode(pb);

		PacketWriter writer = new PacketWriter();

		writer.writeShort((short)bytes.length);
		writer.writeShort((short)69);
		writer.write(bytes, 0, bytes.length);

		return writer.toByteArray();
	}

	/**
	 * Encodes an EmptyNotice built with no fields set and sends it as command 71.
	 */
	public byte[] buildRefresh() {
		EmptyNotice.Builder emptyNotice = new EmptyNotice.Builder();

		EmptyNotice pb = emptyNotice.build();
		byte[] bytes = EmptyNotice.ADAPTER.encode(pb);

		PacketWriter writer = new PacketWriter();
		writer.writeShort((short) bytes.length);
		writer.writeShort((short) 71);
		writer.write(bytes, 0 ,bytes.length);
		return writer.toByteArray();
	}

}
