/*
 * Stand-in for the XMP toolkit's XMPDateTime (com.adobe.internal.xmp), which no registry serves:
 * a date read from an XMP date value.
 */
package com.adobe.internal.xmp;

import java.util.Calendar;

public interface XMPDateTime {

	/**
	 * A new calendar for the date, in the time zone the value names (the default zone if none).
	 */
	public Calendar getCalendar();

}
