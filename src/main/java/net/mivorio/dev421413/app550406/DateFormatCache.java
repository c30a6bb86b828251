package net.mivorio.dev421413.app550406;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Caches SimpleDateFormat instances per thread, using the pattern as the key in the cache map.
 * All cached formats use the UTC time zone.
 */
final class DateFormatCache {
    /**
     * Underlying storage for SimpleDateFormat instances, which are not thread safe, so each thread keeps its own map.
     * The map is held by a soft reference so it can be reclaimed under memory pressure.
     */
    private static final ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> formatters = new SoftMapThreadLocal();
    
    /**
     * The returned format belongs to the calling thread and must not be handed to another thread;
     * repeated calls with the same pattern return the same instance until the soft map is
     * reclaimed.
     */
    public static SimpleDateFormat getDateFormat(final String pattern, final boolean useLocale) {
        Map<String, SimpleDateFormat> formats = formatters.get().get();
        // The soft reference may have been cleared under memory pressure, so a fresh map replaces
        // it.
        if (formats == null) {
            formats = new HashMap<String, SimpleDateFormat>();
            formatters.set(new SoftReference<Map<String, SimpleDateFormat>>(formats));
        }

        SimpleDateFormat format = formats.get(pattern);
        if (format == null) {
            if (useLocale) {
                format = new SimpleDateFormat(pattern, Locale.getDefault());
            }
            else {
                // A fixed US locale keeps the pattern output independent of the device language.
                format = new SimpleDateFormat(pattern, Locale.US);
            }
            
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            formats.put(pattern, format);
        }

        return format;
    }
}
