package com.eldanex.live.lib.debug;

/**
 * Marks the screen that shows the debug panels.
 */
public interface DebugPanelHost {
}
