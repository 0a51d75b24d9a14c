/*
 * Stand-in for the XMP toolkit's XMPUtils (com.adobe.internal.xmp), which no registry serves:
 * conversion of XMP date values.
 */
package com.adobe.internal.xmp;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class XMPUtils {

	/**
	 * The ISO 8601 forms that XMP dates take: YYYY, YYYY-MM, YYYY-MM-DD, and
	 * YYYY-MM-DDThh:mm[:ss[.s+]] with an optional time zone Z or +hh:mm / -hh:mm.
	 */
	private static final Pattern DATE = Pattern.compile(
			"(\\d{4})(?:-(\\d{2})(?:-(\\d{2})(?:T(\\d{2}):(\\d{2})(?::(\\d{2})(?:[.,](\\d+))?)?"
			+ "(Z|[+-]\\d{2}:\\d{2})?)?)?)?");

	/**
	 * @throws XMPException if the value is not such a date, or a field is out of range
	 */
	public static XMPDateTime convertToDate(String value) throws XMPException {
		Matcher m = DATE.matcher(value == null ? "" : value.trim());
		if (!m.matches())
			throw new XMPException("Invalid date string: " + value);
		TimeZone zone = TimeZone.getDefault();
		String tz = m.group(8);
		if ("Z".equals(tz))
			zone = TimeZone.getTimeZone("UTC");
		else if (tz != null)
			zone = TimeZone.getTimeZone("GMT" + tz);

		final GregorianCalendar cal = new GregorianCalendar(zone);
		cal.clear();
		cal.setLenient(false);
		cal.set(Calendar.YEAR, Integer.parseInt(m.group(1)));
		cal.set(Calendar.MONTH, field(m.group(2), 1) - 1);
		cal.set(Calendar.DAY_OF_MONTH, field(m.group(3), 1));
		cal.set(Calendar.HOUR_OF_DAY, field(m.group(4), 0));
		cal.set(Calendar.MINUTE, field(m.group(5), 0));
		cal.set(Calendar.SECOND, field(m.group(6), 0));
		String fraction = m.group(7);
		if (fraction != null)
			cal.set(Calendar.MILLISECOND, Integer.parseInt((fraction + "00").substring(0, 3)));
		try {
			cal.getTimeInMillis();
		}
		catch (IllegalArgumentException e) {
			throw new XMPException("Invalid date string: " + value, e);
		}
		return new XMPDateTime() {
			public Calendar getCalendar() {
				return (Calendar) cal.clone();
			}
		};
	}

	private static int field(String digits, int absent) {
		return digits == null ? absent : Integer.parseInt(digits);
	}

	private XMPUtils() {
	}

}
