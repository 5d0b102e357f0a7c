/*
 * Maps each NameFilter.SourceType ordinal to a case number: FILE to 1, ASSETS to 2, and any other
 * constant to 0.
 */
package com.eldanex.live.utils;

class SourceTypeSwitchMap {
    static final int[] value = new int[NameFilter.SourceType.values().length];

    static {
        try {
            value[NameFilter.SourceType.FILE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            value[NameFilter.SourceType.ASSETS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
