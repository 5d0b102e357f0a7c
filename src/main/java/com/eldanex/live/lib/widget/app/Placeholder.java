/*
 * Empty package-private class with no members or behavior.
 */
package com.eldanex.live.lib.widget.app;

class Placeholder {
}
