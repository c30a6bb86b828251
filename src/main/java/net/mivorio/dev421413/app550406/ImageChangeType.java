/*
 * Five constants; ordinals follow declaration order, from Center 0 to Reset 4.
 */
package net.mivorio.dev421413.app550406;

public enum ImageChangeType {
    Center,
    Move,
    Zoom,
    Layout,
    Reset
}
