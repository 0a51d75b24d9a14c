package com.melmera.container.internal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Implementation of PObject utility functionality.
 *
 */
public class NativeUtil
    implements NativeLibrary
{
/**
 * Initialize logging and statics within the Util package.
 */
    public static native void initializeNative();

/**
 * Retrieve the value of a environment variable
 * @param envName - the name of the envronment variable to retrieve
 * @return (String) the value of the environment var or null
 */
    public static native String getEnv(String envName);

    /**
     * Stays null until initialize() runs. The static block below loads the libraries but does not
     * build the formatter, so getDate(String) and getDateString throw NullPointerException if
     * called first.
     */
    static SimpleDateFormat dateFormat = null;

    public static void initialize() {
        // The fixed pattern, Locale.US and GMT keep the text independent of the host locale and
        // time zone; new Date(0) formats as "1970/01/01 00:00:00:000". Each call replaces the
        // shared formatter.
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS",Locale.US);
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

/**
 * invoke PSGetHashValue with supplied string value
 * @param stringValue for getting hashvalue 
 * @return int hashvalue
 */
public static native int getHashValue(String stringValue);

public static native int getHashValue(String stringValue, int arrayLength);
    
/**
 * Translate a internal date string into a Date object.  Internal date
 *  strings are of the form "yyyy/MM/dd HH:mm:ss:SSS".
 * Caller handles ParseException whenever this routine is called.
 *
 * @param dateString Date string in the format described above.
 * @return Date The date object for the given date string.
 */
    public static synchronized Date getDate(String dateString)
        throws ParseException
    {
        // Synchronized because a single SimpleDateFormat is shared, and it keeps mutable state
        // while parsing and formatting.
        return dateFormat.parse(dateString);

    } // getDate()

/**
 * Returns the Java date string for the given Java date object in the format
 * described above.
 *
 * @param date Date representing a given time.
 * @return String String representing the given time.
 */
 public static synchronized String getDateString(Date date)
    {
        return dateFormat.format(date);
    } // getDateString()

/**
 * Return the specified Date as milliseconds.
 *
 * @param date the data to be translated into milliseconds.
 * @return date value in milliseconds.
 */
    public static long getDate(Date date) {
        return date.getTime();
    }
/**
 * Return the milliseconds-of-second part of the specified Date.
 * Primarily used to pull off the milliseconds for information in logging.
 *
 * @param date the date to be translated into milliseconds.
 * @return millisecond value.
 */
    public static int getMillisecs(Date date)
    {
        // 1500 ms gives 500. getTime is negative before the epoch, so -1 ms gives -1, not 999.
        return (int) (date.getTime() % 1000);
    }

/**
 * Return the seconds portion of the specified Date.
 * Returns -1 if the date is not after the epoch or does not fit into an int.
 *
 * @param date the data to be translated into seconds.
 * @return date value in seconds.
 */
    public static int getDateAsSecs(Date date)
    {
        int dateAsSecs = -1;

        long dateInMillis = date.getTime();
        // The bound is computed in long so that Integer.MAX_VALUE * 1000 does not overflow int.
        // The epoch itself and earlier dates give -1; for example, 1500 ms gives 1.
        if (dateInMillis > 0 && dateInMillis < Integer.MAX_VALUE * 1000L) {
            dateAsSecs = (int)(dateInMillis / 1000);
        }
        return dateAsSecs;
    }

/**
 * Translate specified seconds and milliseconds into a Date object.
 *
 * @param secs Seconds since January 1, 1970.
 * @param millisecs milliseconds added to the seconds.
 * @return Date object representation of the given seconds and milliseconds.
 */
    public static Date getDate(long secs, int millisecs)
    {
        // Multiplying in long avoids int overflow; secs 2 with millisecs 250 gives 2250. millisecs
        // is not limited to 0..999 and may be negative.
        long totalTime = (secs * (long) 1000) + millisecs;
        return new Date(totalTime);
    }
/**
 * Translate specified milliseconds into a Date object.
 *
 * @param millis Milliseconds since January 1, 1970.
 * @return Date object representation of the given milliseconds.
 */
    public static Date getDate( long millis)
    {
        return new Date(millis);
    }
// Load the shared library
    static {
        try {
            // Same order as NativeProcess. A repeated loadLibrary of an already loaded name in the
            // same class loader is ignored, so either class may load first.
            System.loadLibrary (k_fileName2Stem);
            System.loadLibrary (k_fileNameStem);
            NativeUtil.initializeNative();
        }
        catch (Throwable e) {
            // A failure is only printed. The class still initializes, and its native methods fail
            // when called.
            e.printStackTrace();
            System.out.println(e.getMessage());
            System.out.println("NativeUtil static init failed!");
        }
    }
}
