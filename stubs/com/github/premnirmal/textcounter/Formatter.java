// Stands in for com.github.premnirmal.textcounter.Formatter (TextCounter, not served here).
package com.github.premnirmal.textcounter;

public interface Formatter {
    /** The text shown for a counter value. */
    String format(String prefix, String suffix, float value);
}
