/*
 * Reports sharing as available only when the provider has a ShareAvailability set and it says it
 * is ready.
 */
package net.mivorio.dev421413.app550406;

/**
 * Adapts a {@link ShareAvailability} interface to {@link ShareAvailabilityCheck}.
 *
 */
final class ShareAvailabilityAdapter implements ShareAvailabilityCheck {
    final ShareActionProvider provider;

    private ShareAvailabilityAdapter(ShareActionProvider provider) {
        this.provider = provider;
    }

    /**
     * The byte argument is never read; it only selects this constructor.
     */
    ShareAvailabilityAdapter(ShareActionProvider provider, byte unused) {
        this(provider);
    }

    /**
     * @see ShareAvailabilityCheck#isShareAvailable()
     */
    @Override
    public final boolean isShareAvailable() {
        return provider.shareAvailability != null && provider.shareAvailability.isReady();
    }
}
