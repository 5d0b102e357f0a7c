/*
 * Builds the label by truncating the value toward zero and appending the suffix, dropping the
 * prefix: 42.9 with suffix "%" gives "42%".
 */
package com.eldanex.aqlib.view;

/**
 * Formats the text shown by the counter.
 */

class ProgressTextFormatter implements com.github.premnirmal.textcounter.Formatter {
  final AQProgressView progressView;

  ProgressTextFormatter(AQProgressView progressView) {
    this.progressView = progressView;
  }

  @Override public String format(String prefix, String suffix, float value) {
    return new StringBuilder().append(String.valueOf((long) value)).append(suffix).toString();
  }
}
