/*
 * Package-private enum; only code in this package can use it.
 */
package net.mivorio.dev421413.app550406;

enum EdgeSide {
    NONE,
    LEFT,
    RIGHT
}
