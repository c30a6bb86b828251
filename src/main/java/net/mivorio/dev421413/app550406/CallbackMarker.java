/*
 * Empty interface with no members to implement.
 */
package net.mivorio.dev421413.app550406;

public interface CallbackMarker {
}
