// Stands in for com.github.premnirmal.textcounter.Formatter (TextCounter, not served here), under
// the member name the files implement.
package com.github.premnirmal.textcounter;

public interface Formatter {
    /** format: the text shown for a counter value */
    String a(String prefix, String suffix, float value);
}
