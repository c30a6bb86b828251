package net.mivorio.dev421413.app550406;

/**
 * Declares no methods of its own beyond ClassNameProvider.
 */
public interface PhotoListener extends ClassNameProvider {
}
