// Stand-in for the quiz game's server (TCP; a game's server, which can't be had), on 127.0.0.1: a
// plain server that lets com.eldanex.protocol.RoomServerManager run a round. It takes the packets
// of com.eldanex.protocol.PacketBuilder and answers with the messages
// com.eldanex.protocol.PacketReader reads. Each room (the join's room id) has one round over a
// fixed set of three questions. The room's host (the player whose uid is the room id, as the
// app's login packet tells) is named its manager, and the manager's screen (AQManagerActivity)
// drives the round with the controller's calls: login() (a login packet while in the room) sends
// the next question to everyone, logout() (exit packet) shows its answer with each option's count
// of picks, startWatch() (start packet) ends the round with the result (the players with every
// answer right share the prize), setMute() (type packet) shows or hides the question's picture,
// reset() (ping) starts the round over. A player's answer counts only until the answer is shown;
// a wrong or missing answer leaves the player watching.
package standin.server;

import com.eldanex.live.proto.AnswerMessage;
import com.eldanex.live.proto.ChoiceItem;
import com.eldanex.live.proto.JoinRoom;
import com.eldanex.live.proto.LateFlagMessage;
import com.eldanex.live.proto.ManagerStatus;
import com.eldanex.live.proto.OnlineCount;
import com.eldanex.live.proto.Question;
import com.eldanex.live.proto.QuestionImageMessage;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class QuizServer extends Frames.Server {
    // Commands the client sends (com.eldanex.protocol.PacketBuilder).
    private static final int IN_HEARTBEAT = 0;
    private static final int IN_JOIN = 1;
    private static final int IN_LEAVE = 2;
    private static final int IN_EXIT = 7;
    private static final int IN_START = 8;
    private static final int IN_PING = 9;
    private static final int IN_ANSWER = 16;
    private static final int IN_TYPE = 18;
    private static final int IN_STATUS = 32;

    // Commands the client reads (com.eldanex.protocol.PacketReader).
    private static final int OUT_TIME = 0;
    private static final int OUT_JOINED = 1;
    private static final int OUT_ONLINE = 4;
    private static final int OUT_QUESTION = 7;
    private static final int OUT_ANSWER = 8;
    private static final int OUT_RESULT = 9;
    private static final int OUT_START_TIME = 17;
    private static final int OUT_PICTURE = 18;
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
    /** The prize of a round, shared by its winners. */
    private static final float PRIZE = 100f;

    private final Map<Long, Round> rounds = new HashMap<Long, Round>();
    private int sessions;

    QuizServer() {
        super("stand-in-quiz");
    }

    /** A player's connection and how far it got in its room's round. */
    static final class Player extends Frames.Connection {
        long uid;
        String name = "";
        Round round;
        boolean manager;
        /** Out of the round: a wrong or missing answer, or a join after the round began (late). */
        boolean spectator;
        boolean late;
        /** The option picked for the question shown, or null. */
        String pick;

        Player(Socket socket) throws IOException {
            super(socket);
        }
    }

    /** A room's round: its players, the question shown (-1 before the first) and how far it got. */
    static final class Round {
        final List<Player> players = new ArrayList<Player>();
        int question = -1;
        boolean answerShown;
        boolean ended;
        int session;
    }

    @Override
    Frames.Connection newConnection(Socket socket) throws IOException {
        return new Player(socket);
    }

    @Override
    void onPacket(Frames.Connection connection, Frames.Packet packet) throws IOException {
        Player player = (Player) connection;
        synchronized (rounds) {
            if (packet.command == IN_JOIN) {
                join(player, JoinRoom.ADAPTER.decode(packet.body));
                return;
            }
            Round round = player.round;
            if (round == null) {
                return;
            }
            switch (packet.command) {
                case IN_HEARTBEAT:
                    player.send(OUT_TIME, new TimeVideoMessage.TimeVideoMessageBuilder()
                            .setServerTime((int) (System.currentTimeMillis() / 1000)).setVideo(0).build());
                    break;
                case IN_PING:
                    if (player.manager) {
                        startOver(round);
                    }
                    break;
                case IN_STATUS:
                    player.send(OUT_MANAGER, new ManagerStatus.ManagerStatusBuilder().setIsManager(player.manager).build());
                    player.send(OUT_LATE, new LateFlagMessage.Builder().setIsLate(player.late).build());
                    player.send(OUT_START_TIME, new TimeSyncMessage.Builder()
                            .setOpenTime(System.currentTimeMillis()).setServerTime(System.currentTimeMillis()).build());
                    break;
                case IN_TYPE:
                    // The manager shows (type 0) or hides (1) the question's picture.
                    if (player.manager && round.question >= 0) {
                        boolean show = Integer.valueOf(0).equals(TypeMessage.ADAPTER.decode(packet.body).type);
                        QuestionImageMessage.Builder picture = new QuestionImageMessage.Builder();
                        if (show) {
                            picture.setQuestionImg("");
                        }
                        sendAll(round, OUT_PICTURE, picture.build());
                    }
                    break;
                case IN_START:
                    if (player.manager) {
                        end(round);
                    } else if (round.question >= 0 && !round.answerShown) {
                        player.send(OUT_QUESTION, questionFor(player, round));
                    }
                    break;
                case IN_ANSWER:
                    AnswerMessage answer = AnswerMessage.ADAPTER.decode(packet.body);
                    if (!player.manager && !player.spectator && !round.answerShown && player.pick == null
                            && answer.questionId != null && answer.questionId == round.question + 1) {
                        player.pick = answer.option == null ? "0" : answer.option;
                    }
                    break;
                case IN_EXIT:
                    if (player.manager) {
                        showAnswer(round);
                    } else {
                        leave(player);
                    }
                    break;
                case IN_LEAVE:
                    leave(player);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    void onClosed(Frames.Connection connection) {
        synchronized (rounds) {
            leave((Player) connection);
        }
    }

    /**
     * The first login joins the room (the room's host as its manager); a login of the manager
     * while in the room sends the next question.
     */
    private void join(Player player, JoinRoom join) {
        long uid = join.uid == null ? 0 : join.uid;
        long roomId = join.roomId == null ? 0 : join.roomId;
        if (player.round != null) {
            if (player.manager) {
                nextQuestion(player.round);
            }
            return;
        }
        Round round = rounds.get(roomId);
        if (round == null) {
            round = new Round();
            round.session = ++sessions;
            rounds.put(roomId, round);
        }
        player.uid = uid;
        player.name = join.name == null ? "" : join.name;
        player.manager = uid != 0 && uid == roomId;
        player.late = !player.manager && round.question >= 0 && !round.ended;
        player.spectator = player.late;
        player.round = round;
        round.players.add(player);
        player.send(OUT_JOINED, new RoomStatusResponse.Builder()
                .result(0).isManager(player.manager).onlineUsers((long) round.players.size()).build());
        online(round);
        if (player.late) {
            // Late: the round began before this player came, who can only watch.
            player.send(OUT_LATE, new LateFlagMessage.Builder().setIsLate(true).build());
            if (!round.answerShown) {
                player.send(OUT_QUESTION, questionFor(player, round));
            }
        }
    }

    private void leave(Player player) {
        Round round = player.round;
        if (round != null && round.players.remove(player)) {
            player.round = null;
            online(round);
        }
    }

    private void online(Round round) {
        sendAll(round, OUT_ONLINE, new OnlineCount.Builder().count((long) round.players.size()).build());
    }

    private void sendAll(Round round, int command, com.squareup.wire.Message<?, ?> message) {
        for (Player player : round.players) {
            player.send(command, message);
        }
    }

    /** Everyone plays again from the first question, in a new session. */
    private void startOver(Round round) {
        round.question = -1;
        round.answerShown = false;
        round.ended = false;
        round.session = ++sessions;
        for (Player player : round.players) {
            player.spectator = false;
            player.late = false;
            player.pick = null;
        }
    }

    private void nextQuestion(Round round) {
        if (round.ended) {
            startOver(round);
        }
        if (round.question >= 0 && !round.answerShown) {
            return;
        }
        if (round.question + 1 >= QUESTIONS.length) {
            return;
        }
        round.question++;
        round.answerShown = false;
        for (Player player : round.players) {
            player.pick = null;
            player.send(OUT_QUESTION, questionFor(player, round));
        }
    }

    private QuestionRequest questionFor(Player player, Round round) {
        return new QuestionRequest.Builder()
                .question(question(round.question, null)).isSpectator(player.spectator || player.manager).build();
    }

    /**
     * Whether each player's pick was right (a wrong or missing one leaves the player watching),
     * then the question with its answer and the count of each option's picks.
     */
    private void showAnswer(Round round) {
        if (round.question < 0 || round.answerShown) {
            return;
        }
        round.answerShown = true;
        long[] counts = new long[OPTIONS.length];
        for (Player player : round.players) {
            for (int i = 0; i < OPTIONS.length; i++) {
                if (OPTIONS[i].equals(player.pick)) {
                    counts[i]++;
                }
            }
        }
        Question question = question(round.question, counts);
        for (Player player : round.players) {
            if (!player.manager && !player.spectator) {
                boolean right = OPTIONS[0].equals(player.pick);
                player.spectator = !right;
                player.send(OUT_RIGHT_OR_WRONG, new SpectatorTypeMessage.Builder()
                        .setType(right ? 0 : 1).setIsSpectator(player.spectator).build());
            }
            player.send(OUT_ANSWER, new QuestionResponse.Builder()
                    .question(question).isSpectator(player.spectator || player.manager).build());
        }
    }

    /** The round's result: the players still in after the last answer share the prize. */
    private void end(Round round) {
        if (round.ended || round.question != QUESTIONS.length - 1 || !round.answerShown) {
            return;
        }
        round.ended = true;
        List<Player> winners = new ArrayList<Player>();
        for (Player player : round.players) {
            if (!player.manager && !player.spectator) {
                winners.add(player);
            }
        }
        for (Player player : round.players) {
            SessionResultMessage.Builder result = new SessionResultMessage.Builder()
                    .setIsWin(winners.contains(player))
                    .setTotalWinCount((long) winners.size())
                    .setSessionId(round.session);
            for (Player winner : winners) {
                result.sessionResult.add(new UserSession.UserSessionBuilder()
                        .setId(winner.uid).setHeadImg("").setMoney(PRIZE / winners.size()).build());
            }
            player.send(OUT_RESULT, result.build());
        }
    }

    /** Question index (ids count from 1); with counts, it also names the right option. */
    private static Question question(int index, long[] counts) {
        Question.QuestionBuilder question = new Question.QuestionBuilder()
                .setQuestionId(index + 1)
                .setIndex(index + 1)
                .setDesc(QUESTIONS[index][0])
                .setPic("")
                .setIsLastQuestion(index == QUESTIONS.length - 1);
        if (counts != null) {
            question.setAnswer(OPTIONS[0]);
        }
        for (int i = 0; i < OPTIONS.length; i++) {
            question.items.add(new ChoiceItem.ChoiceItemBuilder()
                    .setId(i + 1).setOption(OPTIONS[i]).setDesc(QUESTIONS[index][i + 1])
                    .setCount(counts == null ? 0L : counts[i]).build());
        }
        return question.build();
    }
}
