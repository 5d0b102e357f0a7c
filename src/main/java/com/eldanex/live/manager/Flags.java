/*
 * Process-wide mutable switches shared through static fields, all starting as true.
 */
package com.eldanex.live.manager;

public class Flags {
    public static boolean enableFirst = true;
    public static boolean enableSecond = true;
    public static boolean enableThird = true;
    public static boolean debug = true;
    public static boolean logEnabled = true;
}
