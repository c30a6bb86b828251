/*
 * Gives each thread its own soft reference to an empty map on first access.
 */
package net.mivorio.dev421413.app550406;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        return new SoftReference(new HashMap());
    }
}
