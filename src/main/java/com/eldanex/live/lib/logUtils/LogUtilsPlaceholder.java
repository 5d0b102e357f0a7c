/*
 * Declares an empty package-private class with only a no-argument constructor.
 */
package com.eldanex.live.lib.logUtils;

class LogUtilsPlaceholder {
  LogUtilsPlaceholder() {}
}
