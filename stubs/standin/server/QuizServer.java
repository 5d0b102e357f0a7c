// Stand-in for the quiz game's server (TCP; a game's server, which can't be had), on 127.0.0.1: a
// plain server that lets com.eldanex.protocol.RoomServerManager run. It takes the join, heartbeat,
// status, question and answer packets of com.eldanex.protocol.PacketBuilder and answers with the
// messages com.eldanex.protocol.PacketReader reads: the join result, the time, a question from a
// fixed set of three, and for each answer sent whether it was right, the question with its answer,
// and after the last question the round's result.
package standin.server;

import com.eldanex.live.proto.AnswerMessage;
import com.eldanex.live.proto.ChoiceItem;
import com.eldanex.live.proto.JoinRoom;
import com.eldanex.live.proto.LateFlagMessage;
import com.eldanex.live.proto.ManagerStatus;
import com.eldanex.live.proto.OnlineCount;
import com.eldanex.live.proto.Question;
import com.eldanex.live.proto.QuestionRequest;
import com.eldanex.live.proto.QuestionResponse;
import com.eldanex.live.proto.RoomStatusResponse;
import com.eldanex.live.proto.SessionResultMessage;
import com.eldanex.live.proto.SpectatorTypeMessage;
import com.eldanex.live.proto.TimeSyncMessage;
import com.eldanex.live.proto.TimeVideoMessage;
import com.eldanex.live.proto.TypeMessage;
import com.eldanex.live.proto.UserSession;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

final class QuizServer extends Frames.Server {
    // Commands the client sends (com.eldanex.protocol.PacketBuilder).
    private static final int IN_HEARTBEAT = 0;
    private static final int IN_JOIN = 1;
    private static final int IN_EXIT = 7;
    private static final int IN_START = 8;
    private static final int IN_PING = 9;
    private static final int IN_ANSWER = 16;
    private static final int IN_SPECTATOR = 18;
    private static final int IN_STATUS = 32;

    // Commands the client reads (com.eldanex.protocol.PacketReader).
    private static final int OUT_TIME = 0;
    private static final int OUT_JOINED = 1;
    private static final int OUT_ONLINE = 4;
    private static final int OUT_QUESTION = 7;
    private static final int OUT_ANSWER = 8;
    private static final int OUT_RESULT = 9;
    private static final int OUT_START_TIME = 17;
    private static final int OUT_RIGHT_OR_WRONG = 19;
    private static final int OUT_LATE = 20;
    private static final int OUT_MANAGER = 21;

    /** The questions: text, then the options' texts; the first option is the right one. */
    private static final String[][] QUESTIONS = {
            {"How many days does a week have?", "7", "5", "10"},
            {"Which of these is a colour?", "Blue", "Table", "Seven"},
            {"What is 3 + 4?", "7", "6", "8"},
    };
    private static final String[] OPTIONS = {"A", "B", "C"};

    private final List<Player> players = new ArrayList<Player>();
    private int session = 1;

    QuizServer() {
        super("stand-in-quiz");
    }

    /** A player's connection and how far it got. */
    static final class Player extends Frames.Connection {
        long uid;
        String name = "";
        int question;
        /** The question last sent, so that a join and a request show it once. */
        int shown = -1;
        int right;
        boolean spectator;

        Player(Socket socket) throws IOException {
            super(socket);
        }
    }

    @Override
    Frames.Connection newConnection(Socket socket) throws IOException {
        return new Player(socket);
    }

    @Override
    void onPacket(Frames.Connection connection, Frames.Packet packet) throws IOException {
        Player player = (Player) connection;
        synchronized (players) {
            switch (packet.command) {
                case IN_JOIN:
                    JoinRoom join = JoinRoom.ADAPTER.decode(packet.body);
                    player.uid = join.uid == null ? 0 : join.uid;
                    player.name = join.name == null ? "" : join.name;
                    if (!players.contains(player)) {
                        players.add(player);
                    }
                    player.send(OUT_JOINED, new RoomStatusResponse.Builder()
                            .result(0).isManager(false).onlineUsers((long) players.size()).build());
                    online();
                    // A quiz in progress: whoever joins gets the question of the moment.
                    sendQuestion(player);
                    break;
                case IN_HEARTBEAT:
                case IN_PING:
                    player.send(OUT_TIME, new TimeVideoMessage.TimeVideoMessageBuilder()
                            .setServerTime((int) (System.currentTimeMillis() / 1000)).setVideo(0).build());
                    break;
                case IN_STATUS:
                    player.send(OUT_MANAGER, new ManagerStatus.ManagerStatusBuilder().setIsManager(false).build());
                    player.send(OUT_LATE, new LateFlagMessage.Builder().setIsLate(false).build());
                    player.send(OUT_START_TIME, new TimeSyncMessage.Builder()
                            .setOpenTime(System.currentTimeMillis()).setServerTime(System.currentTimeMillis()).build());
                    break;
                case IN_SPECTATOR:
                    // Type 0 asks to watch only, 1 to play.
                    player.spectator = Integer.valueOf(0).equals(TypeMessage.ADAPTER.decode(packet.body).type);
                    sendQuestion(player);
                    break;
                case IN_START:
                    sendQuestion(player);
                    break;
                case IN_ANSWER:
                    answer(player, AnswerMessage.ADAPTER.decode(packet.body));
                    break;
                case IN_EXIT:
                    players.remove(player);
                    online();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    void onClosed(Frames.Connection connection) {
        synchronized (players) {
            if (players.remove(connection)) {
                online();
            }
        }
    }

    private void online() {
        OnlineCount count = new OnlineCount.Builder().count((long) players.size()).build();
        for (Player player : players) {
            player.send(OUT_ONLINE, count);
        }
    }

    /** Sends the player's current question, once. */
    private void sendQuestion(Player player) {
        if (player.question < QUESTIONS.length && player.shown != player.question) {
            player.shown = player.question;
            player.send(OUT_QUESTION, new QuestionRequest.Builder()
                    .question(question(player.question, false)).isSpectator(player.spectator).build());
        }
    }

    /**
     * Right or wrong, then the question with its answer; a wrong answer leaves the player watching.
     * After the last question the round's result follows: the players with every answer right win.
     */
    private void answer(Player player, AnswerMessage answer) {
        int index = answer.questionId == null ? -1 : answer.questionId - 1;
        if (index != player.question || index >= QUESTIONS.length) {
            return;
        }
        boolean right = OPTIONS[0].equals(answer.option) && !player.spectator;
        if (right) {
            player.right++;
        } else {
            player.spectator = true;
        }
        player.send(OUT_RIGHT_OR_WRONG, new SpectatorTypeMessage.Builder()
                .setType(right ? 0 : 1).setIsSpectator(player.spectator).build());
        boolean last = index == QUESTIONS.length - 1;
        player.send(OUT_ANSWER, new QuestionResponse.Builder()
                .question(question(index, true)).isSpectator(player.spectator).build());
        player.question++;
        if (last) {
            SessionResultMessage.Builder result = new SessionResultMessage.Builder()
                    .setIsWin(player.right == QUESTIONS.length)
                    .setTotalWinCount((long) player.right)
                    .setSessionId(session++);
            if (player.right == QUESTIONS.length) {
                result.sessionResult.add(new UserSession.UserSessionBuilder()
                        .setId(player.uid).setHeadImg("").setMoney(1f).build());
            }
            player.send(OUT_RESULT, result.build());
        }
    }

    /** Question index (ids count from 1); with the answer, it also names the right option. */
    private static Question question(int index, boolean withAnswer) {
        Question.QuestionBuilder question = new Question.QuestionBuilder()
                .setQuestionId(index + 1)
                .setIndex(index + 1)
                .setDesc(QUESTIONS[index][0])
                .setPic("")
                .setIsLastQuestion(index == QUESTIONS.length - 1);
        if (withAnswer) {
            question.setAnswer(OPTIONS[0]);
        }
        for (int i = 0; i < OPTIONS.length; i++) {
            question.items.add(new ChoiceItem.ChoiceItemBuilder()
                    .setId(i + 1).setOption(OPTIONS[i]).setDesc(QUESTIONS[index][i + 1]).setCount(0L).build());
        }
        return question.build();
    }
}
