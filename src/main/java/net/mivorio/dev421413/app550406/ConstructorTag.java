package net.mivorio.dev421413.app550406;

/**
 * Single instance is held by ConstructorTagHolder.
 */
public final class ConstructorTag {

    private ConstructorTag() {
    }

    ConstructorTag(byte marker) {
        this();
    }
}
