/*
 * Checks how ISO8601DateTime.toNative reads date-times into a Calendar. Text without a zone is
 * taken as GMT, a fraction after the seconds counts as part of a second, and the text from
 * ISO8601DateTime.toString parses back to the same instant.
 */
package com.adobe.versioncue.utils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

public class ISO8601DateTimeTest
{
	@Test
	public void timeWithoutZoneIsReadAsGmt()
	{
		Calendar expected = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
		// A new GregorianCalendar holds the current time; clearing it zeroes the seconds and
		// milliseconds that the set call leaves alone.
		expected.clear();
		expected.set(2007, Calendar.JANUARY, 1, 10, 30);
		assertEquals(expected.getTimeInMillis(),
			ISO8601DateTime.getInst().toNative("2007-01-01T10:30").getTimeInMillis());
		expected.set(Calendar.SECOND, 15);
		assertEquals(expected.getTimeInMillis(),
			ISO8601DateTime.getInst().toNative("2007-01-01T10:30:15").getTimeInMillis());
	}

	@Test
	public void fractionOfSecondIsReadAsDecimalFraction()
	{
		Calendar expected = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
		expected.clear();
		expected.set(2007, Calendar.JANUARY, 1, 10, 30, 15);
		// ".5" is half a second, so 500 ms, not 5.
		expected.set(Calendar.MILLISECOND, 500);
		assertEquals(expected.getTimeInMillis(),
			ISO8601DateTime.getInst().toNative("2007-01-01T10:30:15.5Z").getTimeInMillis());
		// What the writer gives, three digits, reads back the same.
		String written = ISO8601DateTime.toString(expected.getTime());
		assertEquals(expected.getTimeInMillis(), ISO8601DateTime.getInst().toNative(written).getTimeInMillis());
	}
}
