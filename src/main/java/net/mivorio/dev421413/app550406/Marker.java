package net.mivorio.dev421413.app550406;

/**
 * Marker interface.
 *
 */
public interface Marker {
	// Empty
}
