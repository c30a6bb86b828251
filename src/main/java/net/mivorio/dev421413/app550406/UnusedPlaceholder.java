/*
 * Declares an empty public final class with no fields or methods.
 */
package net.mivorio.dev421413.app550406;

public final class UnusedPlaceholder {
}
