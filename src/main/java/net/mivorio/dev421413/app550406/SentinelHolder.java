/*
 * Holds one shared Sentinel instance, created once when this class initializes.
 */
package net.mivorio.dev421413.app550406;

final class SentinelHolder {
	public static final Sentinel SENTINEL = new Sentinel((byte) 0);
}
