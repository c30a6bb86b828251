package net.mivorio.dev421413.app550406;

/**
 * Direction of movement between neighbouring items.
 */
enum Direction {
	/**
	 * Towards the previous item
	 */
	TO_PREVIOUS,

	/**
	 * Towards the next item
	 */
	TO_NEXT
}
