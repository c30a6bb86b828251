package net.mivorio.dev421413.app550406;

/**
 * Callback for a single action
 *
 */
public interface ActionCallback {
	/**
	 * Called once each time the action fires.
	 */
	public abstract void onAction();
}
