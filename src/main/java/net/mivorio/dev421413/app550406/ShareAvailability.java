package net.mivorio.dev421413.app550406;

/**
 * Interface that defines share availability check.
 *
 */
public interface ShareAvailability {
    /**
     * @return whether sharing is ready
     */
    public boolean isReady();
}
