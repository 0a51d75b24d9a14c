package com.adobe.versioncue.utils;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This class handles converting between RFC 822 string format and native Java date formats.
 * <P>
 * The types handled are:
 * <ul>
 * <li>java.util.Date</li>
 * <li>java.sql.Timestamp</li>
 * <li>java.sql.Date</li>
 * <li>java.sql.Time</li>
 * <li>java.util.Calendar (returned by toNative)</li>
 * </ul>
 * 
 */
public class RFC822DateTime
{
    /** The date/time format matching RFC822 */
    private static final String DTFORMAT = "EEE, dd MMM yyyy HH:mm:ss";
    private static final String DATETIMEDELIMITER = "T";
    private static final char TIMEZONE_GMT = 'Z';
    /**
     * 60,000 ms, used to turn millisecond offsets into minutes, e.g. 3,600,000 ms is 60 minutes.
     */
    private static final int MS_OF_MINUTE = 60 * 1000;
    private static RFC822DateTime instance = new RFC822DateTime();
    
    public static RFC822DateTime getInstance()
    {
        return instance;
    }

    /**
     * We need a SimpleDateFormat object to format date strings according to our format desires
     * 
     */
    private SimpleDateFormat formatter;

    /** Singleton only */
    private RFC822DateTime()
    {
        // Locale.US keeps day and month names in English whatever the default locale is. The GMT
        // zone makes the printed fields UTC.
        formatter = new SimpleDateFormat(DTFORMAT, Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    /**
     * Convert the native argument into an RFC822 format string value
     * 
     * 
     * @param inValue
     *            Any one of the supported date or time primitives may be passed to this method.
     * @return String. RFC822 Date String representation of the passed in date.
     */
    public String toString(Object inValue)
    {
        assert inValue != null : "inValue != null";

        String dateString = new String();

        // The java.sql types all extend java.util.Date, so the cast below holds. Any other type
        // yields an empty string.
        if ((inValue instanceof java.util.Date) || (inValue instanceof java.sql.Date) || (inValue instanceof java.sql.Time) || (inValue instanceof java.sql.Timestamp))
        {
            // Adjust for locale
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            
            Date d = (Date) inValue;
            c.setTime(d);
            int offset = c.get(Calendar.ZONE_OFFSET);
            if(offset != 0)
            {
                // There is some other offset to zero out to get to GMT
                offset = (offset / MS_OF_MINUTE);
                c.add(Calendar.MINUTE, -offset);
                inValue = c.getTime();
            }
                
            // The formatter belongs to the shared singleton and SimpleDateFormat is not
            // thread-safe, so every format call locks on it.
            synchronized (formatter)
            {
                dateString = formatter.format(inValue) + " GMT";
            }
        }

        return dateString;
    }

    /**
     * Convert the string value into an native Java object. The returned value is a Calendar object.
     * 
     * 
     * @param dateValue
     *            String
     * @return Object
     */
    public Object toNative(String dateValue)
    {
        // Fixed positions assume 'yyyy-MM-ddTHH:mm:ss' at the start. Shorter input throws
        // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        assert dateValue != null : "inValue != null";

        int zoneSign = 1;
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // clear() drops the current time, so fields not set below, such as milliseconds, start at
        // zero.
        c.clear();
        // handled formats:
        // 2005-03-05T22:53:05Z
        // 2005-04-07T17:54:05.785Z
        // 2005-04-07T17:54:05.785+00:00
        // 1 2 3 4 5
        // 01234567890123456789012345678

        // year
        int value = Integer.parseInt(dateValue.substring(0, 4));
        c.set(Calendar.YEAR, value);
        // month
        value = Integer.parseInt(dateValue.substring(5, 7));
        // Calendar months are zero-based, so '03' becomes 2.
        c.set(Calendar.MONTH, value - 1);
        // day
        value = Integer.parseInt(dateValue.substring(8, 10));
        c.set(Calendar.DAY_OF_MONTH, value);
        // hour
        value = Integer.parseInt(dateValue.substring(11, 13));
        c.set(Calendar.HOUR_OF_DAY, value);
        // minute
        value = Integer.parseInt(dateValue.substring(14, 16));
        c.set(Calendar.MINUTE, value);
        // second
        value = Integer.parseInt(dateValue.substring(17, 19));
        c.set(Calendar.SECOND, value);
        // fractions of a second
        // optional timezone value

        dateValue = dateValue.substring(dateValue.indexOf(DATETIMEDELIMITER));
        
        // find the boundaries for the various components of the Z timezone spec
        int zoneIndex = dateValue.indexOf('+');
        // Only the text from the 'T' onward is searched, so the date's hyphens are never read as a
        // negative offset. '+' is preferred over '-', and 'Z' is looked for only when neither sign
        // is present. zoneSign is only used when a sign was found.
        if(zoneIndex < 0)
        {
            zoneIndex = dateValue.indexOf('-');
            zoneSign = -1;
            if(zoneIndex < 0)
            {
                zoneIndex = dateValue.indexOf(TIMEZONE_GMT);
            }
        }
        int fractionIndex = dateValue.indexOf('.');
        if ((fractionIndex) > 0)
        {
            if (zoneIndex > 0)
            {
                // The fraction digits are scaled to milliseconds, e.g. '.785' gives 785 ms and '.5' gives 500 ms.
                value = fractionToMillis(dateValue.substring(fractionIndex + 1, zoneIndex));
            }
            else
            {
            value = fractionToMillis(dateValue.substring(fractionIndex + 1));
            }
            c.set(Calendar.MILLISECOND, value);
        }
        // If the the time zone is Z -- it is GMT
        if (zoneIndex > 0 && dateValue.charAt(zoneIndex) != TIMEZONE_GMT)
        {
            // hour
            int zoneHours = Integer.parseInt(dateValue.substring(zoneIndex + 1, zoneIndex + 3));
            // minute
            int zoneMinutes = Integer.parseInt(dateValue.substring(zoneIndex + 4, zoneIndex + 6));
            // e.g. '-05:30' gives (5*60+30)*60000*-1 = -19,800,000 ms.
            c.set(Calendar.ZONE_OFFSET, ((zoneHours * 60 + zoneMinutes) * MS_OF_MINUTE)* zoneSign);
        }

        return c;
    }

    /** Scales fractional-second digits to milliseconds, keeping the first three digits. */
    private static int fractionToMillis(String fraction)
    {
        return Integer.parseInt((fraction + "000").substring(0, 3));
    }
}
