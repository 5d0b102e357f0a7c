/*
 * Contract for a game connection: connecting, entering and leaving a room, sending answers and
 * requests, and reporting to a settable listener.
 */
package com.eldanex.protocol;

public interface GameConnection {

    void connect();

    void disconnect();

    void enterRoom(long uid, String name, long roomId, String token);

    void submitAnswer(String option, int id);

    void setSpectator(boolean spectator);

    void exitRoom();

    void requestQuestion();

    void ping();

    void requestStatus();

    String getRoomId();

    int getUserId();

    void setAQServerListener(AQServerListener listener);

}
