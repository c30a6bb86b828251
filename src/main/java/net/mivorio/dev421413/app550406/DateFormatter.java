package net.mivorio.dev421413.app550406;

import java.text.ParseException;
import java.util.Date;

/**
 * Dates as the feed tables store them: UTC, in a form that sorts as text.
 */
final class DateFormatter {
	/**
	 * Zero-padded fields, largest unit first, so text order equals time order: "09:05:00" sorts
	 * before "10:00:00".
	 */
	private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

	static String now() {
		return format(new Date());
	}

	static String format(Date date) {
		return DateFormatCache.getDateFormat(PATTERN, false).format(date);
	}

	/**
	 * Returns null when the text is not in the stored form.
	 */
	static Date parse(String date) {
		try {
			// Any text not in this pattern yields null rather than an exception.
			return DateFormatCache.getDateFormat(PATTERN, false).parse(date);
		} catch (ParseException e) {
			return null;
		}
	}
}
