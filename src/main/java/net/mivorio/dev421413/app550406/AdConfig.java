/*
 * Holds two shared static counters and reports ads as always disabled.
 */
package net.mivorio.dev421413.app550406;

public final class AdConfig {

    public static int firstCounter = 0;
    public static int secondCounter = 0;

    public static boolean isEnabled() {
        return false;
    }
}
