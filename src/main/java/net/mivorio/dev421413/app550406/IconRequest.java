/*
 * Mutable record of one queued icon load. IconLoader fills in the position and the callback after
 * construction.
 */
package net.mivorio.dev421413.app550406;

final class IconRequest {

	final IconLoader owner;

	public int resourceId;

	public DrawableCallback callback;

	private IconRequest(final IconLoader iconLoader) {
		owner = iconLoader;
	}

	IconRequest(final IconLoader iconLoader, byte marker) {
		this(iconLoader);
	}
}
