/*
 * An empty container holding an empty nested class; neither one declares members.
 */
package com.eldanex.live.manager;

public class Placeholders  {
    public static class Placeholder {
    }
}
