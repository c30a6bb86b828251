package net.mivorio.dev421413.app550406;

public interface PhotoEventListener extends ClassNameProvider {
}
