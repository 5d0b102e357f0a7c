/*
 * Reassembles room-server packets from arbitrary chunks of a byte stream and decodes each complete
 * one into a Wire protobuf message. Callers feed raw bytes to unpack, which appends them to a
 * fixed buffer. It then repeatedly reads a four-byte header (body length, then message type) and
 * waits if the body is not fully present. Otherwise it decodes the body with the adapter chosen by
 * the type and shifts the remaining bytes to the front. Decoded messages go to the single
 * ReceiveCallback set with setOnReceiveMessage, synchronously within the unpack call; an overflow,
 * a negative length or a decode or callback failure empties the buffer and rethrows, so the next
 * bytes fed in are read as the start of a new header.
 */
package com.eldanex.live.protocol;

import com.eldanex.live.protocol.message.PlayersInfo;
import com.eldanex.live.protocol.message.LogoutMessage;
import com.eldanex.live.protocol.message.AudienceComeMessage;
import com.eldanex.live.protocol.message.AudienceLeaveMessage;
import com.eldanex.live.protocol.message.ChatMessage;
import com.eldanex.live.protocol.message.AudiencesMessage;
import com.eldanex.live.protocol.message.SendGiftCallback;
import com.eldanex.live.protocol.message.PlayerList;
import com.eldanex.live.protocol.message.PresentGiftInfo;
import com.eldanex.live.protocol.message.RoomManagerInfo;
import com.eldanex.live.protocol.message.ManagerOperation;
import com.eldanex.live.protocol.message.ResultCode;
import com.eldanex.live.protocol.message.DanmuBroadcastMessage;
import com.eldanex.live.protocol.message.SystemNoticeMessage;
import com.eldanex.live.protocol.message.LevelUpMessage;
import com.eldanex.live.protocol.message.BangShouMessage;
import com.eldanex.live.protocol.message.GuardListMessage;
import com.eldanex.live.protocol.message.OnlineGuarderStatusMessage;
import com.eldanex.live.protocol.message.GuardBuyMessage;
import com.eldanex.live.protocol.message.GuardBroadcastMessage;
import com.eldanex.live.protocol.message.RoomHotIndexMessage;
import com.eldanex.live.protocol.message.LinkRequestCallbackMessage;
import com.eldanex.live.protocol.message.LinkBroadcastHostMessage;
import com.eldanex.live.protocol.message.LinkListHostMessage;
import com.eldanex.live.protocol.message.LinkRequestReplyHostMessage;
import com.eldanex.live.protocol.message.LinkAuthorizeMessage;
import com.eldanex.live.protocol.message.LinkDisconnectMessage;
import com.eldanex.live.protocol.message.GoodsNoticeMessage;
import com.eldanex.live.protocol.message.ActionResult;
import com.eldanex.live.protocol.message.ActionResultReply;
import com.eldanex.live.protocol.message.PlayerStatusRequest;
import com.eldanex.live.protocol.message.PlayerStatusReply;
import com.eldanex.live.protocol.message.PlayerListMessage;
import com.eldanex.live.protocol.message.SendResultResponse;
import com.eldanex.live.protocol.message.PlayerListResponse;
import com.eldanex.live.protocol.message.RoomIdRequest;
import com.eldanex.live.protocol.message.ReportResultResponse;
import com.eldanex.live.protocol.message.ReplyResultResponse;
import com.eldanex.live.protocol.message.StatusResultResponse;
import com.eldanex.live.protocol.message.GiftNotice;
import com.eldanex.live.protocol.message.StartStatus;
import com.eldanex.live.protocol.message.GameStatus;
import com.eldanex.live.protocol.message.PlayerUpdate;
import com.eldanex.live.protocol.message.PlayerJoin;
import com.eldanex.live.protocol.message.PlayerLeave;
import com.eldanex.live.protocol.message.ServerTimeVideo;
import com.eldanex.live.lib.util.ByteReader;
import com.eldanex.live.protocol.log.RoomLog;
import com.squareup.wire.Message;

import java.io.IOException;
import java.util.Arrays;

/**
 * 从数据流中拼包并解析房间服务器消息
 */
public class RoomServerReader {

    /**
     * Accumulation area of 100 KB (102400 bytes); bytes from index 0 up to cachePosition are
     * unconsumed stream data that begin at a packet boundary, because consumed packets are shifted
     * out of the front; bytes beyond cachePosition are leftovers with no meaning.
     */
    private byte[] buffer;
    /**
     * Number of valid bytes in buffer and also the offset where the next chunk is appended; it
     * stays between 0 and buffer.length.
     */
    private int cachePosition;
    /**
     * Receiver of decoded messages; while it is null, packets are still parsed and consumed but
     * the results are dropped.
     */
    private ReceiveCallback listener;


    /**
     * Starts with an empty buffer and no listener until setOnReceiveMessage is called.
     */
    public RoomServerReader() {
        buffer = new byte[1024 * 100];
        cachePosition = 0;
    }

    /**
     * Discards every buffered byte, including any partial packet, and zero-fills the array; unpack
     * calls it before each exception it throws, so half a packet is never joined to later data.
     */
    public void clear() {
        cachePosition = 0;
        Arrays.fill(buffer, (byte) 0);
    }

    /**
     * Appends a chunk of stream data and dispatches every complete packet now held, in arrival
     * order; a trailing partial packet stays buffered until later calls supply the rest.
     */
    public void unpack(byte[] datas) throws Exception {
        int space = buffer.length - cachePosition;
        // When the chunk does not fit but some space remains, the first part exactly fills the
        // buffer so complete packets can be consumed and shifted out, then the remainder is fed
        // recursively and may be split again. Example: buffer.length 102400 and cachePosition
        // 102390 give space 10, so a 30-byte chunk becomes a 10-byte call followed by a 20-byte
        // call.
        if (datas.length > space && space > 0) {
            // 数据超出缓冲区剩余空间时分段拼包
            unpack(Arrays.copyOfRange(datas, 0, space));
            unpack(Arrays.copyOfRange(datas, space, datas.length));
            return;
        }
        // Reached only when space is 0, meaning the buffer is full and no packet could be consumed
        // from it; the cached data is dropped and the chunk rejected.
        if (datas.length > space) {
            clear();
            throw new IOException("unpack(), buffer overflow, datas length " + datas.length);
        }
        // Appending after the existing bytes rejoins a packet that arrived split across several
        // reads.
        System.arraycopy(datas, 0, buffer, cachePosition, datas.length);
        cachePosition += datas.length;
        RoomLog.log("RoomServerReadData", "unpack(),读取数据：当前cachePosition " + cachePosition + ",datas length " + datas.length);
        boolean bContinue = true;
        // Each pass consumes at most one packet; the loop ends by break when the next packet is
        // incomplete, or through bContinue when fewer than 4 bytes, not even a header, remain.
        while (bContinue) {
            // A fresh reader on each pass starts at index 0, which points at the next header only
            // because the previous packet was shifted out of the front of buffer.
            ByteReader reader = new ByteReader(buffer);
            // 包头：body长度(short) + 消息类型(short)
            short bodyLength = reader.readShort();
            short head = reader.readShort();
            // The length is a signed short, so bodies range from 0 to 32767 bytes; a negative
            // value means the data does not line up with a header, so the whole buffer is
            // discarded rather than parsed further.
            if (bodyLength < 0) {
                clear();
                throw new IOException("unpack(), invalid body length " + bodyLength);
            }
            // The total packet size includes the 4 header bytes.
            int useSize = bodyLength + 4;
           RoomLog.log("RoomServerReadData", "unpack(),解析数据:当前cachePosition：" + cachePosition + " head " + head + " body length " + bodyLength  + "，该包占用长度：" + useSize);
            // Example: bodyLength 10 gives useSize 14; with cachePosition 12 the loop breaks and
            // those 12 bytes wait until at least 2 more arrive.
            if (useSize > cachePosition) {
                break;
            }
            try {
                // A bodyLength of 0 yields an empty array, which is still passed to the chosen
                // decoder.
                byte[] body = new byte[bodyLength];
                reader.readBytes(body, 0, bodyLength);
                // Stays null for types without a case, so such a packet is skipped without
                // notifying the listener.
                Message iMessage = null;
                // The message type selects the protobuf adapter; some cases go through the private
                // parse helpers below and others call ADAPTER.decode directly, and both paths
                // yield a Wire Message.
                switch (head) {
                    case 0:
                        RoomLog.log("RoomServerReadData", "unpack(),enum_room_server_receive_heart_callback,body length " + body.length);
                        iMessage = parseHeartbeat(body);
                        break;
                    case 1:
                        RoomLog.log("RoomServerReadData", "unpack(),enum_room_server_receive_live_or_room_callback,body length " + body.length);
                        iMessage = parseLiveOrRoom(body);
                        break;
                    case 2:
                        RoomLog.log("RoomServerReadData", "unpack(),enum_room_server_receive_logout,body length " + body.length);
                        iMessage = parseLogout(body);
                        break;
                    case 4:
                        RoomLog.log("RoomServerReadData", "unpack(),enum_room_server_receive_audience_come,body length " + body.length);
                        iMessage = parseAudienceCome(body);
                        break;
                    case 5:
                        RoomLog.log("RoomServerReadData", "unpack(),enum_room_server_receive_audience_leave,body length " + body.length);
                        iMessage = parseAudienceLeave(body);
                        break;
                    case 6:
                        RoomLog.log("RoomServerReadData", "unpack(),enum_room_server_receive_message,body length " + body.length);
                        iMessage = parseMessage(body);
                        break;
                    case 7:
                        RoomLog.log("RoomServerReadData", "unpack(),enum_room_server_receive_audiences_callback,body length " + body.length);
                        iMessage = parseAudiences(body);
                        break;
                    case 9:
                        RoomLog.log("RoomServerReadData", "unpack(),enum_room_server_receive_send_gift_callback,body length " + body.length);
                        iMessage = SendGiftCallback.ADAPTER.decode(body);
                        break;
                    case 17:
                        RoomLog.log("RoomServerReadData", "unpack(),enum_room_server_receive_praise,body length " + body.length);
                        iMessage = parsePraise(body);
                        break;
                    case 18:
                        RoomLog.log("RoomServerReadData", "unpack(),enum_room_server_receive_gift,body length " + body.length);
                        iMessage = PresentGiftInfo.ADAPTER.decode(body);
                        break;
                    case 19:
                        RoomLog.log("RoomServerReadData", "unpack(),enum_room_server_receive_tiren_broadcast,body length " + body.length);
                        iMessage = parseTirenBroadcast(body);
                        break;
                    case 21:
                        RoomLog.log("RoomServerReadData", "unpack(),enum_room_server_receive_silence_broadcast,body length " + body.length);
                        iMessage = parseSilenceBroadcast(body);
                        break;
                    case 22:
                        RoomLog.log("RoomServerReadData", "unpack(),enum_room_server_receive_danmu_callback,body length " + body.length);
                        iMessage = ResultCode.ADAPTER.decode(body);
                        break;
                    // Types 23 to 25, 32 and 67 to 73 are decoded without writing a log entry.
                    case 23:
                        iMessage = DanmuBroadcastMessage.ADAPTER.decode(body);
                        break;
                    case 24:
                        iMessage = SystemNoticeMessage.ADAPTER.decode(body);
                        break;
                    case 25:
                        iMessage = LevelUpMessage.ADAPTER.decode(body);
                        break;
                    case 32:
                        iMessage = BangShouMessage.ADAPTER.decode(body);
                        break;
                    case 33:
                        RoomLog.log("RoomServerReadData", "unpack(),enum_room_server_receive_guardlist,body length " + body.length);
                        iMessage = parseGuardList(body);
                        break;
                    case 34:
                        RoomLog.log("RoomServerReadData", "unpack(),enum_room_server_receive_online_guarder_status,body length " + body.length);
                        iMessage = OnlineGuarderStatusMessage.ADAPTER.decode(body);
                        break;
                    case 35:
                        RoomLog.log("RoomServerReadData", "unpack(),enum_room_server_receive_guard_buy,body length " + body.length);
                        iMessage = GuardBuyMessage.ADAPTER.decode(body);
                        break;
                    case 36:
                        RoomLog.log("RoomServerReadData", "unpack(),enum_room_server_receive_guard_broadcast,body length " + body.length);
                        iMessage = GuardBroadcastMessage.ADAPTER.decode(body);
                        break;
                    case 37:
                        RoomLog.log("RoomServerReadData", "unpack(),enum_room_server_receive_room_hot_index,body length " + body.length);
                        iMessage = RoomHotIndexMessage.ADAPTER.decode(body);
                        break;
                    case 38:
                        RoomLog.log("RoomServerReadData", "unpack(),用户端请求、取消连麦返回,body length " + body.length);
                        iMessage = LinkRequestCallbackMessage.ADAPTER.decode(body);
                        break;
                    case 39:
                        RoomLog.log("RoomServerReadData", "unpack(),主播端连麦消息广播(主播端),body length " + body.length);
                        iMessage = LinkBroadcastHostMessage.ADAPTER.decode(body);
                        break;
                    case 40:
                        RoomLog.log("RoomServerReadData", "unpack(),主播端接收连麦列表(主播端),body length " + body.length);
                        iMessage = LinkListHostMessage.ADAPTER.decode(body);
                        break;
                    case 41:
                        RoomLog.log("RoomServerReadData", "unpack(),主播端请求、取消连麦返回(主播\u7fb0),body length " + body.length);
                        iMessage = LinkRequestReplyHostMessage.ADAPTER.decode(body);
                        break;
                    case 48:
                        RoomLog.log("RoomServerReadData", "unpack(),主播授权连麦(用户端),body length " + body.length);
                        iMessage = LinkAuthorizeMessage.ADAPTER.decode(body);
                        break;
                    case 49:
                        RoomLog.log("RoomServerReadData", "unpack(),连麦断开(主播、用户),body length " + body.length);
                        iMessage = LinkDisconnectMessage.ADAPTER.decode(body);
                        break;
                    case 50:
                        RoomLog.log("RoomServerReadData", "unpack(),用户端公屏消息 " + body.length);
                        iMessage = GoodsNoticeMessage.ADAPTER.decode(body);
                        break;
                    case 51:
                        RoomLog.log("RoomServerReadData", "unpack(),连麦申请返回 " + body.length);
                        iMessage = ActionResult.ADAPTER.decode(body);
                        break;
                    case 52:
                        RoomLog.log("RoomServerReadData", "unpack(),主播对连麦的响应 " + body.length);
                        iMessage = ActionResultReply.ADAPTER.decode(body);
                        break;
                    case 53:
                        RoomLog.log("RoomServerReadData", "unpack(),连麦申请给主播的返回 " + body.length);
                        iMessage = PlayerStatusRequest.ADAPTER.decode(body);
                        break;
                    case 54:
                        RoomLog.log("RoomServerReadData", "unpack(),语音连麦用户广播 " + body.length);
                        iMessage = PlayerStatusReply.ADAPTER.decode(body);
                        break;
                    case 55:
                        RoomLog.log("RoomServerReadData", "unpack(),语音直播间主播列表 " + body.length);
                        iMessage = PlayerListMessage.ADAPTER.decode(body);
                        break;
                    case 56:
                        RoomLog.log("RoomServerReadData", "unpack(),pk申请 " + body.length);
                        iMessage = SendResultResponse.ADAPTER.decode(body);
                        break;
                    case 57:
                        RoomLog.log("RoomServerReadData", "unpack(),我的pk申请列表 " + body.length);
                        iMessage = PlayerListResponse.ADAPTER.decode(body);
                        break;
                    case 64:
                        RoomLog.log("RoomServerReadData", "unpack(),同意pk的广播 " + body.length);
                        iMessage = RoomIdRequest.ADAPTER.decode(body);
                        break;
                    case 65:
                        RoomLog.log("RoomServerReadData", "unpack(),挂断pk的广播 " + body.length);
                        iMessage = ReportResultResponse.ADAPTER.decode(body);
                        break;
                    case 66:
                        RoomLog.log("RoomServerReadData", "unpack(),房间重连检测到pk挂断的广播 " + body.length);
                        iMessage = ReplyResultResponse.ADAPTER.decode(body);
                        break;
                    case 67:
                        iMessage = StatusResultResponse.ADAPTER.decode(body);
                        break;
                    case 68:
                        iMessage = GiftNotice.ADAPTER.decode(body);
                        break;
                    case 69:
                        iMessage = StartStatus.ADAPTER.decode(body);
                        break;
                    case 70:
                        iMessage = GameStatus.ADAPTER.decode(body);
                        break;
                    case 71:
                        iMessage = PlayerUpdate.ADAPTER.decode(body);
                        break;
                    case 72:
                        iMessage = PlayerJoin.ADAPTER.decode(body);
                        break;
                    case 73:
                        iMessage = PlayerLeave.ADAPTER.decode(body);
                        break;
                    // Unknown types are only logged; their body has already been read, so the
                    // packet is still removed from buffer below and parsing moves on to the next
                    // one.
                    default:
                        RoomLog.log("RoomServerReadData", "unpack(),enum_room_server_undefined,body length " + body.length);
                        break;
                }
                // Removal happens before the listener runs, so if onMessage throws, this packet is
                // already consumed, and the catch below then clears whatever else was buffered.
                cachePosition -= useSize;
                // Moves the unconsumed tail to index 0; System.arraycopy handles overlapping
                // source and destination ranges as if through a temporary copy, so this forward
                // shift is correct.
                System.arraycopy(buffer, useSize, buffer, 0, cachePosition);
                // The listener runs on the thread calling unpack, once per decoded packet, before
                // the next packet in the same chunk is parsed.
                if (listener != null && iMessage != null) {
                    listener.onMessage(iMessage);
                }
                // Fewer than 4 bytes cannot hold a header, so parsing stops and waits for more
                // data; with 4 or more, the next pass reads the header and breaks if its body is
                // incomplete.
                if (cachePosition < 4) {
                    bContinue = false;
                }
            } catch (Exception ex) {
                clear();
                throw ex;
            }
        }
    }

    /**
     * Decodes a type 0 body as a ServerTimeVideo; it is public and so callable from outside the
     * class, while most other helpers are private.
     */
    public ServerTimeVideo parseHeartbeat(byte[] bytes) throws IOException {
        return ServerTimeVideo.ADAPTER.decode(bytes);
    }

    /**
     * Decodes a type 1 body as PlayersInfo; like every helper here, it wraps one adapter call
     * whose IOException propagates into the catch in unpack.
     */
    private Message parseLiveOrRoom(byte[] bytes) throws IOException {
        return PlayersInfo.ADAPTER.decode(bytes);
    }

    /**
     * Decodes a type 2 body as a LogoutMessage.
     */
    private Message parseLogout(byte[] bytes) throws IOException {
        return LogoutMessage.ADAPTER.decode(bytes);
    }

    /**
     * Decodes a type 4 body as an AudienceComeMessage.
     */
    private Message parseAudienceCome(byte[] bytes) throws IOException {
        return AudienceComeMessage.ADAPTER.decode(bytes);
    }

    /**
     * Decodes a type 5 body as an AudienceLeaveMessage; public, like parseHeartbeat.
     */
    public Message parseAudienceLeave(byte[] bytes) throws IOException {
        return AudienceLeaveMessage.ADAPTER.decode(bytes);
    }

    /**
     * Decodes a type 6 body as a ChatMessage.
     */
    private ChatMessage parseMessage(byte[] bytes) throws IOException {
        return ChatMessage.ADAPTER.decode(bytes);
    }

    /**
     * Decodes a type 7 body as an AudiencesMessage.
     */
    private AudiencesMessage parseAudiences(byte[] bytes) throws IOException {
        return AudiencesMessage.ADAPTER.decode(bytes);
    }


    /**
     * Decodes a type 17 body as a PlayerList.
     */
    private PlayerList parsePraise(byte[] bytes) throws IOException {
        return PlayerList.ADAPTER.decode(bytes);
    }

    /**
     * Decodes a type 19 body as a RoomManagerInfo.
     */
    private RoomManagerInfo parseTirenBroadcast(byte[] bytes) throws IOException {
        return RoomManagerInfo.ADAPTER.decode(bytes);
    }

    /**
     * Decodes a type 21 body as a ManagerOperation.
     */
    private ManagerOperation parseSilenceBroadcast(byte[] bytes) throws IOException {
        return ManagerOperation.ADAPTER.decode(bytes);
    }

    /**
     * Decodes a type 33 body as a GuardListMessage.
     */
    private GuardListMessage parseGuardList(byte[] bytes) throws IOException {
        return GuardListMessage.ADAPTER.decode(bytes);
    }


    /**
     * Replaces any earlier listener, since only one is held; passing null stops delivery but not
     * parsing.
     */
    public void setOnReceiveMessage(ReceiveCallback listener) {
        this.listener = listener;
    }

    /**
     * Receives each decoded message as the base Message type; the packet's type number is not
     * passed along, so a receiver tells messages apart by their concrete class.
     */
    public interface ReceiveCallback {
        void onMessage(Message IMessage);
    }

}
