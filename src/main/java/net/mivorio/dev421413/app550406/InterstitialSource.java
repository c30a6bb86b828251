package net.mivorio.dev421413.app550406;

/**
 * Defines a source of full-screen ads.
 *
 */
abstract class InterstitialSource {
	/**
	 * Identifier of this source.
	 */
	final int index;

	/**
	 * Ad unit identifier given for this source.
	 */
	final String adUnitId;

	/**
	 * Stores the id as index. The ad unit id is kept as given.
	 */
	public InterstitialSource(int id, String adUnitId) {
		this.index = id;
		this.adUnitId = adUnitId;
	}

	/**
	 * @return a new helper for this source
	 */
	abstract InterstitialHelperBase createHelper();
}
