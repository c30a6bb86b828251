package net.mivorio.dev421413.app550406;

/**
 * Empty class without members.
 *
 */
public final class EmptyHolder {
	// Empty.
}
