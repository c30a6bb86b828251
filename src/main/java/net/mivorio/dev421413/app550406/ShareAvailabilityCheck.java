package net.mivorio.dev421413.app550406;

/**
 * Whether the share provider may offer its targets.
 */
interface ShareAvailabilityCheck {
	/**
	 * True once the gallery is ready; until then the Share submenu stays empty.
	 */
	boolean isShareAvailable();
}
