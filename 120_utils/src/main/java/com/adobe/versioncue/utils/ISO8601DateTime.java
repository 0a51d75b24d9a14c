package com.adobe.versioncue.utils;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 *  ISO 8601 date/time string conversion routine.
 *
 *  YYYY-MM-DDThh:mm:ss.s+-hh:mm    with '-'  as delimiter between segments, and
 *                                           <b>'T'</b> as delimiter between date and time<br>
 *                                           <b>'Z'</b> as representation for GMT
 *
 *  Dates without time and timezone portion (like 2003-01, or 2025) are supported as well.
 *
 */
public class ISO8601DateTime
{
	private static final String DATEDELIMITER = "-";
	private static final String DATETIMEDELIMITER = "T";
	private static final String TIMEDELIMITER = ":";
	private static final String MSDELIMITER	= ".";
	private static final char TIMEZONE_GMT = 'Z';
	/**
	 * 1000 * 60 = 60000 ms in a minute.
	 */
	private static final int MS_OF_MINUTE = 1000 * 60;
	/**
	 * 1000 * 60 * 60 = 3600000 ms in an hour.
	 */
	private static final int MS_OF_HOUR = 1000 * 60 * 60;

	/**
	 * The instance has no fields of its own; every method works on local variables and calendars.
	 */
	private static ISO8601DateTime sDc = new ISO8601DateTime();

	/**
	 *
	 * private ctor for singleton pattern
	 */
	private ISO8601DateTime()
	{
	}

	public static ISO8601DateTime getInst()
	{
		return sDc;
	}

	/**
	 * Convert a date value to its formatted ISO 8601 string representation.
	 *
	 * @param inValue
	 *            An instance of Calendar, java.util.Date, java.sql.Date,
	 *            java.sql.Time, or java.sql.Timestamp to convert.
	 * @return A formatted string representation of the value.
	 */
	public String toString(Object inValue)
		throws ClassCastException
	{
	  	// A Calendar argument is used as it is, with its own zone; any Date type is moved into a
	  	// new GMT calendar first.
	  	Calendar calendar = getCalendar(inValue);
		StringBuffer iStrBuff = formatCalendar(calendar);
		return iStrBuff.toString();
	}

	/**
	 * format calendar into a string buffer
	 *
	 * @param calendar calendar to format
	 *
	 * @return resulting string buffer containing the stringified calendar
	 */
	private StringBuffer formatCalendar(Calendar calendar)
	{
		StringBuffer iStrBuff = new StringBuffer();

		// The year is written without padding, so year 999 gives "999" and toNative could not read
		// it back.
		int value = calendar.get(Calendar.YEAR);	    // get the decompsed values in an order
		iStrBuff.append(String.valueOf(value));		    // that allows direct append to the string

		iStrBuff.append(DATEDELIMITER);
		// Calendar months run from 0, so January (0) is written as "01".
		value = calendar.get(Calendar.MONTH) + 1;		    // calendar base java 0-11
		{
			if(value < 10) iStrBuff.append("0");
		}
		iStrBuff.append(String.valueOf(value));

		iStrBuff.append(DATEDELIMITER);
		value = calendar.get(Calendar.DAY_OF_MONTH);
		{
			if(value < 10) iStrBuff.append("0");
		}
		iStrBuff.append(String.valueOf(value));

		iStrBuff.append(DATETIMEDELIMITER);
		value = calendar.get(Calendar.HOUR_OF_DAY);
		{
			if(value < 10) iStrBuff.append("0");
		}
		iStrBuff.append(String.valueOf(value));

		iStrBuff.append(TIMEDELIMITER);
		value = calendar.get(Calendar.MINUTE);
		{
			if(value < 10) iStrBuff.append("0");
		}
		iStrBuff.append(String.valueOf(value));

		iStrBuff.append(TIMEDELIMITER);
		value = calendar.get(Calendar.SECOND);
		{
			if(value < 10) iStrBuff.append("0");
		}
		iStrBuff.append(String.valueOf(value));

        // ms - if given
		value = calendar.get(Calendar.MILLISECOND);
		// Milliseconds are padded to three digits, so 5 ms gives ".005"; toNative reads that back
		// as 5 ms.
		if(value != 0)
		{
		iStrBuff.append(MSDELIMITER);
		if(value < 100) iStrBuff.append(value < 10 ? "00" : "0");
		iStrBuff.append(String.valueOf(value));
		}

        // timezone offset, either Z for GMT, or hour:minute:
		value = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
		// The raw zone offset and any daylight saving offset are both included in the output.
		if(value == 0)
		{
           // GMT
           iStrBuff.append(TIMEZONE_GMT);
		}
		else
		{
           // is anything else minute only or hour:minute (offset will be integral number of minutes)
           int tmpH = value/MS_OF_HOUR;
           // Example: +05:30 is 19800000 ms, giving tmpH 5 and tmpMin 30; -03:30 is -12600000 ms,
           // giving -3 and -30.
           int tmpMin = (value % MS_OF_HOUR) / MS_OF_MINUTE;

           // add the sign
           if(tmpH>0)
           {
              iStrBuff.append("+");
           }
           else
           {
              iStrBuff.append("-");
              // Hours and minutes carry the sign of the offset, so both are negated to print their
              // magnitudes.
              tmpH *= -1;
              tmpMin *= -1;
           }

           if(tmpH < 10) iStrBuff.append("0");
           iStrBuff.append(String.valueOf(tmpH));

           iStrBuff.append(":");

           if(tmpMin < 10) iStrBuff.append("0");
           iStrBuff.append(String.valueOf(tmpMin));
        }
		return iStrBuff;
	}
        
        /**
         * static version to format a calendar instance
         * @param calendar calendar to format
         * @param onlySetValued flag if onlyvalued is to be formatted
         * @return string representing the formatted calendar
         */
        public static String formatCalendar(Calendar calendar, boolean onlySetValued)
        {
            StringBuffer          iStrBuff            = new StringBuffer();
            // With onlySetValued, output stops at the first of month, day or hour that is not set:
            // a calendar with only YEAR and MONTH set gives "1999-07". Minute and second are not
            // checked; once the hour is set, the full time and zone are written.
            boolean               hasMonth            = !onlySetValued || calendar.isSet(Calendar.MONTH);
            boolean               hasDay              = !onlySetValued || calendar.isSet(Calendar.DAY_OF_MONTH);
            boolean               hasTime             = !onlySetValued || calendar.isSet(Calendar.HOUR_OF_DAY);
            
            int                   value;

            {   // always get the year
                value = calendar.get(Calendar.YEAR);	    // get the decompsed values in an order
                iStrBuff.append(String.valueOf(value));		    // that allows direct append to the string
                if(!hasMonth)
                {
                   // Year only, e.g. "1999", with no zone suffix.
                   return iStrBuff.toString();
                }
            }
            iStrBuff.append(DATEDELIMITER);
            value = calendar.get(Calendar.MONTH) + 1;		    // calendar base java 0-11
            {
                if(value < 10) iStrBuff.append("0");
            }
            iStrBuff.append(String.valueOf(value));
            if(!hasDay)
            {
               return iStrBuff.toString();
            }
            
            iStrBuff.append(DATEDELIMITER);
            value = calendar.get(Calendar.DAY_OF_MONTH);
            {
                if(value < 10) iStrBuff.append("0");
            }
            iStrBuff.append(String.valueOf(value));
            if(!hasTime)
            {
               return iStrBuff.toString();
            }

            iStrBuff.append(DATETIMEDELIMITER);
            value = calendar.get(Calendar.HOUR_OF_DAY);
            {
                if(value < 10) iStrBuff.append("0");
            }
            iStrBuff.append(String.valueOf(value));

            iStrBuff.append(TIMEDELIMITER);
            value = calendar.get(Calendar.MINUTE);
            {
                if(value < 10) iStrBuff.append("0");
            }
            iStrBuff.append(String.valueOf(value));

            iStrBuff.append(TIMEDELIMITER);
            value = calendar.get(Calendar.SECOND);
            {
                if(value < 10) iStrBuff.append("0");
            }
            iStrBuff.append(String.valueOf(value));

            // ms - if given
            value = calendar.get(Calendar.MILLISECOND);
            if(value != 0)
            {
            iStrBuff.append(MSDELIMITER);
            if(value < 100) iStrBuff.append(value < 10 ? "00" : "0");
            iStrBuff.append(String.valueOf(value));
            }

            // timezone offset, either Z for GMT, or hour:minute:
            value = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
            if(value == 0)
            {
               // GMT
               iStrBuff.append(TIMEZONE_GMT);
            }
            else
            {
               // is anything else minute only or hour:minute (offset will be integral number of minutes)
               int tmpH = value/MS_OF_HOUR;
               int tmpMin = (value % MS_OF_HOUR) / MS_OF_MINUTE;

               // add the sign
               if(tmpH>0)
               {
                  iStrBuff.append("+");
               }
               else
               {
                  iStrBuff.append("-");
                  tmpH *= -1;
                  tmpMin *= -1;
               }

               if(tmpH < 10) iStrBuff.append("0");
               iStrBuff.append(String.valueOf(tmpH));

               iStrBuff.append(":");

               if(tmpMin < 10) iStrBuff.append("0");
               iStrBuff.append(String.valueOf(tmpMin));
            }
            return iStrBuff.toString();
    }

	/**
	 * convert a supported date value into a calendar
	 *
	 * @param inValue a Calendar, java.util.Date, java.sql.Date, java.sql.Time or java.sql.Timestamp
	 *
	 * @return the calendar representing the value
	 */
	private Calendar getCalendar(Object inValue)
	{
		assert inValue != null : "inValue != null";
		Calendar c = null;
		if (inValue instanceof Calendar)
		{
			c = (Calendar) inValue;
		}
		else
		{
			// java.sql.Date, Time and Timestamp all extend java.util.Date, so the cast below holds
			// for every type that passes this check.
			if (!(inValue instanceof Date) && !(inValue instanceof java.sql.Date)
				&& !(inValue instanceof Time) && !(inValue instanceof Timestamp))
			{
				throw new ClassCastException("Can't convert " + inValue.getClass().getName() + " to Calendar.");
			}
			c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			c.clear();
			c.setTime((Date) inValue);
		}
		return c;
	}
    
	/**
	 * Convert an ISO8601 representation string into native representation, date.
	 *
	 * @param dateValue
	 *
	 */
	public Calendar toNative(String dateValue)
	{
		// Parsing is by fixed position: year at 0-3, month at 5-6, day at 8-9, and the delimiters
		// in between are not checked. The year must have exactly four digits; shorter input throws
		// StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
		if (dateValue == null)
		{
			throw new IllegalArgumentException("dateValue must not be null");
		}

		int len = dateValue.length();
		int curIx = 0;
		// The calendar starts cleared in GMT, so parts that are not given keep their defaults: the
		// first month, day 1, midnight.
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		calendar.clear();
		int value  = Integer.parseInt(dateValue.substring(0, 4));
		calendar.set(Calendar.YEAR, value);
		if (len == 4)
		{
			return calendar;
		}

		value = Integer.parseInt(dateValue.substring(5, 7));
		// The text uses months 1-12; Calendar expects 0-11.
		calendar.set(Calendar.MONTH, value - 1);
		if (len == 7)
		{
			return calendar;
		}

		value = Integer.parseInt(dateValue.substring(8, 10));
		calendar.set(Calendar.DAY_OF_MONTH, value);
		if (len == 10)
		{
			return calendar;
		}

		// identify the date/time delimiter, skip ahead here then
		curIx = 10;
                        
		// Position 10 holds either 'T' or the start of a zone, as in "1999-07-04Z" or
		// "1999-07-04+02:00".
		if (dateValue.charAt(curIx)==DATETIMEDELIMITER.charAt(0))
		{
			// From here on dateValue is just the time part, with hh at 0-1 and mm at 3-4.
			dateValue = dateValue.substring(curIx + 1);
			value = Integer.parseInt(dateValue.substring(0, 2));
			calendar.set(Calendar.HOUR_OF_DAY, value);
			value = Integer.parseInt(dateValue.substring(3, 5));
			calendar.set(Calendar.MINUTE, value);

			// Seconds are optional: "10:30Z" skips to the else branch and reads the zone from
			// index 5.
			if(dateValue.length() > 5 && dateValue.charAt(5)==TIMEDELIMITER.charAt(0))
			{
			   value = Integer.parseInt(dateValue.substring(6, 8));
			   calendar.set(Calendar.SECOND, value);

            // Example: "10:30:15.250+01:00" leaves "250+01:00" after the dot; the zone starts at
            // index 3, so 250 ms and zone "+01:00". The digits are a decimal fraction of a second,
            // so ".5" is 500 ms and digits after the third are dropped.
            if(dateValue.length() > 8 && dateValue.charAt(8)==MSDELIMITER.charAt(0))
            {
                int ixTZ = getTimeZoneOffset(dateValue.substring(9));

					// Without a zone marker the index is -1, the rest is all fraction digits, and the
					// calendar's GMT zone applies.
					if(ixTZ > 0)
					{
						value = Integer.parseInt((dateValue.substring(9, 9+ixTZ) + "00").substring(0, 3));
						setTimeZone(dateValue.substring(9+ixTZ), calendar);
					}
					else
					{
						value = Integer.parseInt((dateValue.substring(9) + "00").substring(0, 3));
					}
					calendar.set(Calendar.MILLISECOND, value);
				}
				else
				{
					if(dateValue.length() > 8) setTimeZone(dateValue.substring(8), calendar);
				}
			}
			else
			{
				if(dateValue.length() > 5) setTimeZone(dateValue.substring(5), calendar);
			}
		}
		else
		{
			setTimeZone(dateValue.substring(10), calendar);
		}
		return calendar;
	}

	private int getTimeZoneOffset(String isoString)
	{
		// Returns the index of the zone marker, not an offset: 'Z' is searched first, then '+',
		// then '-'; -1 if none is found.
		int ixZone = isoString.indexOf(TIMEZONE_GMT);
		if (ixZone<0)
		{
			ixZone = isoString.indexOf("+");
			if (ixZone<0)
			{
				ixZone = isoString.indexOf("-");
			}
		}
		return ixZone;
	}

	private void setTimeZone(String tz, Calendar caldendar)
	{

		int zoneFkt = 0;
		// Expects "Z" or a sign followed by hh:mm. 'Z' leaves the factor at 0 and the offset at 0;
		// any first character other than 'Z' or '+' is read as a minus.
		if (tz.charAt(0) != TIMEZONE_GMT)
		{
			if (tz.charAt(0) == '+')
			{
				zoneFkt = 1;
			}
			else
			{
				zoneFkt = -1;
			}
		}
		
		int th = 0;
		int tm = 0;
		if (zoneFkt!=0)
		{
			th = Integer.parseInt(tz.substring(1,3));
			tm  = Integer.parseInt(tz.substring(4,6));
		}
		// Example: "+05:30" gives (5 * 60 + 30) * 60000 = 19800000 ms. Setting ZONE_OFFSET makes
		// getTime read the fields in that offset instead of GMT.
		caldendar.set(Calendar.ZONE_OFFSET, ((th * 60 + tm) * MS_OF_MINUTE) * zoneFkt);
	}


	/**
	 * convert date to string according to ISO 8601 extended format (all possible parts will be used in the string representation)
	 * 
	 * @param date
	 * 
	 * @return date in string representation according to ISO 8601 extended format (all possible parts will be used in the string representation)
	 */
	public static String toString (Date date) throws ClassCastException
	{
		// The calendar is in GMT, so its zone offset is 0 and the result always ends in 'Z'.
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		calendar.setTime(date);
		ISO8601DateTime tsc = ISO8601DateTime.getInst();
		return tsc.toString(calendar);
	}
	
	/**
	 * convert string representation date according to ISO 8601 extended into java.sql.Timestamp 
	 * 
	 * @param timeStr string representation date according to ISO 8601 extended
	 * 
	 * @return java.sql.Timestamp representation of timeStr 
	 */
	public static Timestamp toTimestamp (String timeStr)
	{
	  ISO8601DateTime tsc = ISO8601DateTime.getInst();
    Calendar cal = tsc.toNative(timeStr);
	  // The Timestamp holds the calendar's millisecond value; no finer precision is parsed.
	  Timestamp ts = new Timestamp(cal.getTime().getTime());
		return ts;
	}

}
