/*
 * Static logging facade over Logger2 for room code. The channel methods prepend a fixed marker to
 * the message and pass the tag through, so logAdv("Room", "x") logs "dADV(),x" under the tag Room,
 * and one channel's lines can be found by that marker. logDefault, logGeneral, logInfo,
 * logVerbose, logDebug and log all forward the message unchanged to the same Logger2.log call, so
 * their names select no level.
 */
package com.eldanex.live.sdk.upload;

import com.eldanex.live.lib.util.Logger2;

public class RoomLog {

    public static void logRoomServer(String tag, String msg) {
        Logger2.log(tag, "dRoomServer()," + msg);
    }

    public static void logRoomRecvMsg(String tag, String msg) {
        Logger2.log(tag, "dRoomRecvMsg()," + msg);
    }

    public static void logMediaPlayer(String tag, String msg) {
        Logger2.log(tag, "dMediaPlayer()," + msg);
    }

    public static void logDefault(String tag, String msg) {
        Logger2.log(tag, msg);
    }

    public static void logPushStream(String tag, String msg) {
        Logger2.log(tag, "dPushStreamLog()," + msg);
    }

    public static void logSuperGiftAnim(String tag, String msg) {
        Logger2.log(tag, "dSuperGiftAnim()," + msg);
    }

    public static void logGeneral(String tag, String msg) {
        Logger2.log(tag, msg);
    }

    public static void logAdv(String tag, String msg) {
        Logger2.log(tag, "dADV()," + msg);
    }

    public static void logMicConnect(String tag, String msg) {
        Logger2.log(tag, "dMicConnect()," + msg);
    }

    public static void logInfo(String tag, String msg) {
        Logger2.log(tag, msg);
    }

    public static void logMessage(String tag, String msg) {
        Logger2.log(tag, "dMessage()," + msg);
    }

    public static void logTransRoom(String tag, String msg) {
        Logger2.log(tag, "dTransRoom()," + msg);
    }

    public static void logVerbose(String tag, String msg) {
        Logger2.log(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Logger2.log(tag, msg);
    }

    public static void log(String tag, String msg) {
        Logger2.log(tag, msg);
    }

    public static void info(String tag, String msg) {
        // info, debug and error use Logger2's methods of the same name rather than Logger2.log.
        Logger2.info(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Logger2.debug(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger2.error(tag, msg);
    }

    public static void logError(String tag, String errorLog, Throwable e) {
        // The throwable is passed through together with the text.
        Logger2.logError(tag, errorLog, e);
    }
}
