package net.mivorio.dev421413.app550406;

/**
 * Where a banner sits on the screen; it slides out through that edge.
 */
public enum AdPlacement {
    UP,
    /**
     * ActivityLifecycleHelper uses DOWN, at the bottom of the content layout.
     */
    DOWN
}
