/*
 * Turns a TCP byte stream into framed packets and decodes each one into a Wire protobuf message,
 * chosen by a 16-bit head code. Each decoded message goes to one registered listener. unpack
 * appends a chunk to a fixed buffer and then loops: it reads a 4-byte header (body length, then
 * head), returns if the whole packet has not arrived, decodes the body, shifts the remaining bytes
 * to the front and repeats. Any framing, decoding or listener error clears the buffer and
 * rethrows, so the next chunk is framed from an empty buffer.
 */
package com.eldanex.protocol;

import com.eldanex.live.proto.ManagerStatus;
import com.eldanex.live.proto.LateFlagMessage;
import com.eldanex.live.proto.NoticeMessage;
import com.eldanex.live.proto.OnlineCount;
import com.eldanex.live.proto.PlayerChatInfo;
import com.eldanex.live.proto.QuestionImageMessage;
import com.eldanex.live.proto.QuestionRequest;
import com.eldanex.live.proto.QuestionResponse;
import com.eldanex.live.proto.RoomStatusResponse;
import com.eldanex.live.proto.SessionResultMessage;
import com.eldanex.live.proto.SpectatorTypeMessage;
import com.eldanex.live.proto.TimeSyncMessage;
import com.eldanex.live.proto.TimeVideoMessage;
import com.eldanex.live.proto.TypedContent;
import com.eldanex.live.proto.ViewerCount;
import com.eldanex.live.lib.util.ByteReader;
import com.eldanex.live.lib.util.LogUtil;
import com.squareup.wire.Message;

import java.io.IOException;
import java.util.Arrays;

public class PacketReader {

    /**
     * Pending bytes always start at index 0, and the fixed 102400-byte capacity caps how much data
     * may wait to be parsed.
     */
    private byte[] buffer = new byte[100 * 1024];
    /**
     * Count of valid bytes at the front of buffer; nothing past it is read.
     */
    private int bufferLength = 0;
    private PacketListener listener;
    
    public PacketReader() {
    }

    /**
     * Drops every pending byte; unpack calls it before each throw so later chunks are not framed
     * from a misaligned header.
     */
    public void clearBuffer() {
        bufferLength = 0;
        Arrays.fill(buffer, (byte) 0);
    }
    
    public void unpack(byte[] data) throws Exception {
        // Written as a subtraction so the check cannot overflow. Example: with 102000 bytes
        // pending, 400 are free, so a 500-byte chunk discards everything pending and throws
        // instead of being appended.
        if (data.length > buffer.length - bufferLength) {
            clearBuffer();
            throw new IOException("unpack(),data exceeds buffer capacity: " + data.length);
        }
        System.arraycopy(data, 0, buffer, bufferLength, data.length);
        bufferLength += data.length;
        LogUtil.d("AQServerReadData", "unpack(),读取数据：当前cachePosition " + bufferLength
                + ",datas length " + data.length);
        // A header needs 4 bytes, so with fewer buffered the loop does not start and the bytes
        // wait for the next chunk.
        boolean resolve = bufferLength >= 4;
        while(resolve) {
            ByteReader reader = new ByteReader(buffer);
            // Header layout: a signed 16-bit body length, then the head code. A length field with
            // its top bit set reads as negative and is rejected below, so one packet spans at most
            // 32771 bytes, well inside the buffer.
            short length = reader.readShort();
            short head = reader.readShort();
            // With a negative length the next packet boundary cannot be found, so all pending data
            // is dropped.
            if (length < 0) {
                clearBuffer();
                throw new IOException("unpack(),invalid body length " + length);
            }
            // body length plus the 4-byte header
            int packetLength = length + 4;
            LogUtil.d("AQServerReadData", "unpack(),解析数据:当前cachePosition："
                    + bufferLength + " head " + head + " body length " + length + "，"
                    + "该包占用长度：" + packetLength);
            // Incomplete packet: the bytes stay buffered. Example: length 10 gives packetLength
            // 14, and with only 9 bytes buffered unpack returns until a later chunk completes it.
            if (packetLength > bufferLength) {
                return;
            }
            try{
            	Message packet = null;
	            byte[] bodyData = new byte[length];
	            reader.readBytes(bodyData, 0, length);
	            // Heads not listed here, such as 3, 10 to 16, 22 and 23, leave packet null, but
	            // their bytes are still consumed below.
	            switch (head) {
	            case 0:
	                LogUtil.d("AQServerReadData",
	                        "unpack(),enum_aq_server_receive_heart_callback,body length "
	                                + bodyData.length);
	                packet = parseHeartbeat(bodyData);
	                break;
	            case 1:
	                packet = parseLoginResponse(bodyData);
	                break;
	            case 2:
	                packet = parseServerDisconnect(bodyData);
	                break;
	            case 4:
	                packet = parseOnlineCount(bodyData);
	                break;
	            case 5:
	                packet = parseRCoinsCount(bodyData);
	                break;
	            case 6:
	                packet = parseChatMessage(bodyData);
	                break;
	            case 7:
	                packet = parseSendQuestion(bodyData);
	                break;
	            case 8:
	                packet = parseSendAnswer(bodyData);
	                break;
	            case 9:
	                packet = parseSessionUserList(bodyData);
	                break;
	            case 17:
	                packet = parseStartTime(bodyData);
	                break;
	            case 18:
	                packet = parsePictureShow(bodyData);
	                break;
	            case 19:
	            	packet = parseAnswerResult(bodyData);
	            	break;
	            case 20:
	            	packet = parseLate(bodyData);
	            	break;
	            case 21:
	            	packet = parseIsManager(bodyData);
	            	break;
	            case 24:
	            	LogUtil.d("AQServerReadData",
	                        "unpack(),enum_aq_server_receive_system_message,body length "
	                                + bodyData.length);
	            	packet = parseSysMessage(bodyData);
	            	break;
	            default:
	                LogUtil.d("AQServerReadData",
	                        "unpack(),enum_room_server_undefined,body length " + bodyData.length);
	                break;
	            }
	            // Removes the consumed packet by moving the rest to the front. Example: with 30
	            // bytes pending and a 14-byte packet, bufferLength becomes 16 and those 16 bytes
	            // are copied from index 14 to 0.
	            bufferLength -= packetLength;
	            System.arraycopy(buffer, packetLength, buffer, 0, bufferLength);
	            // The listener runs inside the try, so an exception it throws also clears the
	            // buffer, dropping any packets still queued behind this one.
	            if (listener != null && packet != null) {
	                listener.onPacket(packet);
	            }
	            // One chunk can hold several packets, so parsing continues while another header
	            // fits.
	            resolve = (bufferLength >= 4);
            }catch (Exception e) {
				clearBuffer();
				throw e;
			}
        }
    }
    
    /**
     * Each parse method decodes a whole body with one message type's Wire ADAPTER and throws
     * IOException on malformed bytes; unpack picks the method by head, this one for head 0.
     */
    public TimeVideoMessage parseHeartbeat(byte[] bodyData) throws IOException {
        return TimeVideoMessage.ADAPTER.decode(bodyData);
    }

    /**
     * Head 1; in RoomServerManager the result reaches handleLoginResponse.
     */
    public RoomStatusResponse parseLoginResponse(byte[] bodyData) throws IOException {
        RoomStatusResponse response = RoomStatusResponse.ADAPTER.decode(bodyData);
        return response;
    }

    public NoticeMessage parseServerDisconnect(byte[] bodyData) throws IOException {
    	return NoticeMessage.ADAPTER.decode(bodyData);
    }

    public OnlineCount parseOnlineCount(byte[] bodyData) throws IOException {
    	return OnlineCount.ADAPTER.decode(bodyData);
    }

    public ViewerCount parseRCoinsCount(byte[] bodyData) throws IOException {
    	return ViewerCount.ADAPTER.decode(bodyData);
    }

    public PlayerChatInfo parseChatMessage(byte[] bodyData) throws IOException {
    	return PlayerChatInfo.ADAPTER.decode(bodyData);
    }

    public QuestionRequest parseSendQuestion(byte[] bodyData) throws IOException {
    	return QuestionRequest.ADAPTER.decode(bodyData);
    }

    public QuestionResponse parseSendAnswer(byte[] bodyData) throws IOException {
    	return QuestionResponse.ADAPTER.decode(bodyData);
    }

    public SessionResultMessage parseSessionUserList(byte[] bodyData) throws IOException {
    	return SessionResultMessage.ADAPTER.decode(bodyData);
    }

    public TimeSyncMessage parseStartTime(byte[] bodyData) throws IOException {
    	return TimeSyncMessage.ADAPTER.decode(bodyData);
    }

    public QuestionImageMessage parsePictureShow(byte[] bodyData) throws IOException {
    	return QuestionImageMessage.ADAPTER.decode(bodyData);
    }
    
    public SpectatorTypeMessage parseAnswerResult(byte[] bodyData) throws IOException{
    	return SpectatorTypeMessage.ADAPTER.decode(bodyData);
    }

    public LateFlagMessage parseLate(byte[] bodyData) throws IOException{
    	return LateFlagMessage.ADAPTER.decode(bodyData);
    }
    
    public ManagerStatus parseIsManager(byte[] bodyData) throws IOException{
    	return ManagerStatus.ADAPTER.decode(bodyData);
    }
    
    public TypedContent parseSysMessage(byte[] bodyData) throws IOException{
    	return TypedContent.ADAPTER.decode(bodyData);
    }
    
    /**
     * Only one listener is kept; a later call replaces it, and with null, unpack still consumes
     * packets but delivers none.
     */
    public void setOnReceiveMessage(PacketListener listener) {
        this.listener = listener;
    }

    /**
     * Called once per decoded packet, on the thread that called unpack, after the packet has been
     * removed from the buffer.
     */
    public interface PacketListener {
        void onPacket(Message packet);
    }
}
