package net.mivorio.dev421413.app550406;

/**
 * An enumeration of the stages at which this source could be shown
 *
 */
public enum DisplayStage {
	/**
	 * Each constant names when an interstitial source runs relative to showing the content.
	 */
	RUN_BEFORE_SHOWING,

	RUN_AFTER_SHOWING,

	RUN_ON_CLOSED,

	RUN_ON_CLOSED_OR_FAILED,

	HANDLED_BY_SUBCLASS
}
