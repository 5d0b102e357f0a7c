/*
 * Builds the byte frames sent to the game server. Each method fills a Wire message, encodes it,
 * then writes the body length and a command code as shorts through ByteReader, followed by the
 * body bytes. The methods differ only in which message type they encode and which code they write.
 * None of them touches instance state, so one PacketBuilder can serve every call. The length field
 * is body.length cast to short, so it matches the body only while the body is at most 32767 bytes.
 */
package com.eldanex.protocol;

import com.eldanex.live.lib.util.ByteReader;
import com.eldanex.live.proto.AnswerMessage;
import com.eldanex.live.proto.EmptyAck;
import com.eldanex.live.proto.EmptyMessage;
import com.eldanex.live.proto.EmptyNotice;
import com.eldanex.live.proto.EmptyRequest;
import com.eldanex.live.proto.EmptyResponse;
import com.eldanex.live.proto.JoinRoom;
import com.eldanex.live.proto.TypeMessage;
import com.eldanex.live.proto.VideoMessage;

public class PacketBuilder {

    public static final String TAG = PacketBuilder.class.getSimpleName();

    /**
     * The five arguments all go into a JoinRoom message, and the frame carries command code 1.
     */
    public byte[] buildEnterRoomPacket(long uid, String name, long roomId, String token, boolean reconnect) {
        JoinRoom.JoinRoomBuilder builder = new JoinRoom.JoinRoomBuilder();
        builder.setUid(uid);
        builder.setRoomId(roomId);
        builder.setToken(token);
        builder.setReconnect(reconnect);
        builder.setName(name);
        byte[] body = JoinRoom.ADAPTER.encode(builder.build());

        ByteReader packetWriter = new ByteReader();
        // The length is written before the code and the body, so a reader can tell how many body
        // bytes follow the header.
        packetWriter.writeShort((short) body.length);// 包体长度
        packetWriter.writeShort((short) 1);
        packetWriter.write(body, 0, body.length);

        return packetWriter.toByteArray();
    }

    //告诉socket 改连接代表的用户Id
    public byte[] buildUserIdPacket(int uid) {
        VideoMessage.VideoMessageBuilder builder = new VideoMessage.VideoMessageBuilder();
        // The int uid travels in VideoMessage's video field; this is the only data in the frame,
        // which uses code 0.
        builder.setVideo(uid);

        byte[] body = VideoMessage.ADAPTER.encode(builder.build());

        ByteReader packetWriter = new ByteReader();
        packetWriter.writeShort((short) body.length);
        packetWriter.writeShort((short) 0);
        packetWriter.write(body, 0, body.length);
        return packetWriter.toByteArray();
    }

    //无参数的协议生成
    public byte[] buildSimplePacket() {
        EmptyMessage.EmptyMessageBuilder builder = new EmptyMessage.EmptyMessageBuilder();
        byte[] body = EmptyMessage.ADAPTER.encode(builder.build());

        // Each method uses its own ByteReader, so frames built by separate calls never share
        // bytes.
        ByteReader packetWriter = new ByteReader();
        packetWriter.writeShort((short) body.length);
        packetWriter.writeShort((short) 2);
        packetWriter.write(body, 0, body.length);
        return packetWriter.toByteArray();
    }

    /**
     * 退出房间
     */
    public byte[] buildExitRoomPacket() {
        EmptyRequest.EmptyRequestBuilder builder = new EmptyRequest.EmptyRequestBuilder();
        byte[] body = EmptyRequest.ADAPTER.encode(builder.build());

        ByteReader packetWriter = new ByteReader();
        packetWriter.writeShort((short) body.length);
        packetWriter.writeShort((short) 7);
        packetWriter.write(body, 0, body.length);
        return packetWriter.toByteArray();
    }

    /**
     * 通知服务器答题开始
     */
    public byte[] buildStartPacket() {
        EmptyResponse.EmptyResponseBuilder builder = new EmptyResponse.EmptyResponseBuilder();
        byte[] body = EmptyResponse.ADAPTER.encode(builder.build());

        ByteReader packetWriter = new ByteReader();
        packetWriter.writeShort((short) body.length);
        packetWriter.writeShort((short) 8);
        packetWriter.write(body, 0, body.length);
        return packetWriter.toByteArray();
    }

    /**
     * 心跳包
     */
    public byte[] buildPingPacket() {
        EmptyNotice.EmptyNoticeBuilder builder = new EmptyNotice.EmptyNoticeBuilder();
        byte[] body = EmptyNotice.ADAPTER.encode(builder.build());

        ByteReader packetWriter = new ByteReader();
        packetWriter.writeShort((short) body.length);
        packetWriter.writeShort((short) 9);
        packetWriter.write(body, 0, body.length);
        return packetWriter.toByteArray();
    }

    /**
     * 提交选择
     */
    public byte[] buildSubmitAnswerPacket(int id, String option) {
        AnswerMessage.AnswerMessageBuilder builder = new AnswerMessage.AnswerMessageBuilder();
        // The question id and the chosen option are both carried in an AnswerMessage under code
        // 16.
        builder.setQuestionId(id);
        builder.setOption(option);
        byte[] body = AnswerMessage.ADAPTER.encode(builder.build());
        ByteReader packetWriter = new ByteReader();
        packetWriter.writeShort((short) body.length);
        packetWriter.writeShort((short) 16);
        packetWriter.write(body, 0, body.length);
        return packetWriter.toByteArray();

    }

    /**
     * 获取随机问题
     */
    public byte[] buildQuestionPacket(int id) {
        TypeMessage.TypeMessageBuilder builder = new TypeMessage.TypeMessageBuilder();
        // The id argument is stored in TypeMessage's type field, not in any question-id field.
        builder.setType(id);
        byte[] body = TypeMessage.ADAPTER.encode(builder.build());
        ByteReader packetWriter = new ByteReader();
        packetWriter.writeShort((short) body.length);
        packetWriter.writeShort((short) 18);//获取随机问题
        packetWriter.write(body, 0, body.length);
        return packetWriter.toByteArray();

    }

    public byte[] buildStatusPacket() {
        EmptyAck.EmptyAckBuilder builder = new EmptyAck.EmptyAckBuilder();
        byte[] body = EmptyAck.ADAPTER.encode(builder.build());
        ByteReader packetWriter = new ByteReader();
        packetWriter.writeShort((short) body.length);
        // The body is an EmptyAck built with nothing set. Only the code 32 in the header tells
        // this frame apart from the other bodyless requests.
        packetWriter.writeShort((short) 32);// 获取用户状态
        packetWriter.write(body, 0, body.length);
        return packetWriter.toByteArray();
    }
}
