/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.eldanex.live.lib.logUtils;

class LogUtilsMarker {
}
