package com.adobe.review.comment;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;

///////////////////////////////////////////////////////////////////////////////
//
// class AcrobatDateFormat
//
// Defines formatting when converting Acrobat comment Date objects to & from the
// strings that are stored in the comment or in the XFDF file. The accepted
// forms are:
//
//   "D:" YYYY['']            
//   "D:" YYYY MM['']           
//   "D:" YYYY MM DD['']        
//   "D:" YYYY MM DD HH['']           
//   "D:" YYYY MM DD HH MM['']              
//   "D:" YYYY MM DD HH MM SS['']              
//   "D:" YYYY MM DD HH MM SS {+|-} HH    
//   "D:" YYYY MM DD HH MM SS {+|-} HH '    
//   "D:" YYYY MM DD HH MM SS {+|-} HH MM['']  
//   "D:" YYYY MM DD HH MM SS {+|-} HH ''MM[']  
//   "D:" YYYY MM DD HH MM SS {+|-} HH 'MM'['] 
//   "D:" YYYY MM DD HH MM SS {+|-} HH 'MM['] 
//   "D:" YYYY MM DD HH MM SS {Z|z}['] 
//
//   Note that YYYY is the year, MM is the month (numeric representation), DD is 
//   the day of the month, HH is the hour, MM is the minute and SS is the 
//   second. In the zone part "+" is east of Greenwich and "-" is west of 
//   Greenwich.
//
// The time zone value is the offset of the local time from GMT.
//
public class AcrobatDateFormat extends DateFormat
{
	/**
	 * Holds a date as eight ints in the order they appear in the string (year, month, day, hour,
	 * minute, second, zone hour, zone minute), so a field index doubles as its parse position.
	 */
	class AcrobatDate
	{
		// Each field element
		final static int YEAR = 0;
		final static int MONTH = 1;
		final static int DAY = 2;
		final static int HOUR = 3;
		final static int MINUTE = 4;
		final static int SECOND = 5;
		final static int ZONEHOUR = 6;
		final static int ZONEMINUTE = 7;
		final static int NUM_FIELDS = 8;
		int[] timeData;
		
		AcrobatDate()
		{
			timeData = new int[NUM_FIELDS];
			// Fields that parsing never reaches keep this 0, except month and day, which keep 1.
			for (int count = 0; count < NUM_FIELDS; ++count)
				timeData[count] = 0;
			timeData[MONTH] = 1;
			timeData[DAY] = 1;
		}
		
		AcrobatDate(Date date)
		{
			if (date == null)
				throw new NullPointerException();
			timeData = new int[NUM_FIELDS];
			GregorianCalendar calendar = new GregorianCalendar();
			calendar.setTime(date);
			timeData[YEAR] = calendar.get(GregorianCalendar.YEAR);
			timeData[MONTH] = calendar.get(GregorianCalendar.MONTH) + 1;
			timeData[DAY] = calendar.get(GregorianCalendar.DAY_OF_MONTH);
			timeData[HOUR] = calendar.get(GregorianCalendar.HOUR_OF_DAY);
			timeData[MINUTE] = calendar.get(GregorianCalendar.MINUTE);
			timeData[SECOND] = calendar.get(GregorianCalendar.SECOND);
			// The offset includes daylight saving and is turned into whole minutes. For example,
			// -5:30 gives -330, and integer division gives ZONEHOUR -5 and ZONEMINUTE -30, so both
			// parts share the sign.
			int zoneOffsetMinutes = (calendar.get(GregorianCalendar.ZONE_OFFSET) + 
										    calendar.get(GregorianCalendar.DST_OFFSET)) / (60 * 1000);
			timeData[ZONEHOUR] = zoneOffsetMinutes / 60;
			timeData[ZONEMINUTE] = zoneOffsetMinutes % 60;
		}
		
		public int get(int field)
		{
			return timeData[field];
		}
		
		public void set(int field, int value)
		{
			timeData[field] = value;
		}
		
		public Date toDate()
		{
			// Relies on hour and minute sharing a sign. For example, -5 and -30 give -330 minutes,
			// which is -19,800,000 ms.
			int comment_zone = (timeData[ZONEHOUR] * 60) + timeData[ZONEMINUTE];
			int abs_zone = comment_zone * 60 * 1000;
			GregorianCalendar calendar = new GregorianCalendar(new SimpleTimeZone(abs_zone, "CommentTime"));
			calendar.clear();
			
			// MONTH is stored 1-based, while Calendar months are 0-based.
			calendar.set(timeData[YEAR], timeData[MONTH]-1, timeData[DAY], timeData[HOUR], timeData[MINUTE],
						 timeData[SECOND]);
			return calendar.getTime();
		}
	}
	
	/**
	 * The year is four digits. Every other field is two digits, including the zone fields.
	 */
	public static int getFieldSize(int fieldNumber)
	{
		return (fieldNumber == AcrobatDate.YEAR ? 4 : 2);
	}
	
	/**
	 * Pads with leading zeros up to places and never truncates a longer number. Callers pass zone
	 * parts through Math.abs because padding would put zeros before a minus sign.
	 */
	private void appendNumber(StringBuffer toAppendTo, long number, int places)
	{
		if (places < 1)
			return;
		StringBuffer appendValue = new StringBuffer();
		appendValue.append(number);
		while (appendValue.length() < places)
			appendValue.insert(0, '0');
		toAppendTo.append(appendValue);
	}
	
	/**
	 * Writes "D:YYYYMMDDHHmmSS" followed by either Z or {+|-}HH'mm'. The FieldPosition spans the
	 * whole appended text, not a single field.
	 */
	public StringBuffer format(Date date, StringBuffer result, FieldPosition fieldPosition)
	{
		if (result == null)
			throw new NullPointerException();
		if (fieldPosition != null)
			fieldPosition.setBeginIndex(result.length());
		
		AcrobatDate acrobatDate = new AcrobatDate(date);
		
		result.append("D:");
		for (int field = 0; field <= AcrobatDate.SECOND; ++field)
			appendNumber(result, acrobatDate.get(field), getFieldSize(field));
		
		// A zero offset is written as Z rather than +00'00'.
		if (acrobatDate.get(AcrobatDate.ZONEHOUR) == 0 && acrobatDate.get(AcrobatDate.ZONEMINUTE) == 0)
		{
			result.append('Z');
		}
		else
		{
			int zoneHour = acrobatDate.get(AcrobatDate.ZONEHOUR);
			// The sign is taken from the zone hour.
			result.append(zoneHour < 0 ? '-' : '+');
			appendNumber(result, Math.abs(zoneHour), 2);
			result.append('\'');
			appendNumber(result, Math.abs(acrobatDate.get(AcrobatDate.ZONEMINUTE)), 2);
			result.append('\'');
		}
		
		if (fieldPosition != null)
			fieldPosition.setEndIndex(result.length());
		return result;
	}
	
	public Date parse(String text) throws ParseException
	{
		return parse(text, new ParsePosition(0));
	}
	
	public Date parse(String text, ParsePosition pos)
	{
		// At least two characters must follow pos, because the prefix check reads two of them.
		int startIndex = pos.getIndex();
		// Snip off "D:" prefix, if supplied.
		if (text.substring(startIndex, startIndex + 2).equals("D:"))
			startIndex += 2;
		
		// Calculate the ending index of the number string directly supplied.
		int endIndex;
		// endIndex ends the run of digits. All date fields are cut from this run only.
		for (endIndex = startIndex; endIndex < text.length(); ++endIndex)
		{
			if (text.charAt(endIndex) < '0' || text.charAt(endIndex) > '9')
				break;
		}
		
		AcrobatDate acrobatDate = new AcrobatDate();
		// Consumes fixed-width fields while enough digits remain. Leftover digits shorter than the
		// next field are not read. With no sign, digits after the seconds fill ZONEHOUR and
		// ZONEMINUTE as positive values.
		int fieldNum = AcrobatDate.YEAR;
		int fieldSize = getFieldSize(fieldNum);
		// Read though all the number field string passed.
		while (endIndex - startIndex >= fieldSize && fieldNum < AcrobatDate.NUM_FIELDS)
		{
			acrobatDate.set(fieldNum, Integer.parseInt(text.substring(startIndex, startIndex + fieldSize)));
			startIndex += fieldSize;
			fieldSize = getFieldSize(++fieldNum);
		}
		
		// A signed zone is read only when every digit of the run was consumed.
		if (startIndex < text.length() && startIndex == endIndex &&
			(text.charAt(startIndex) == '-' || text.charAt(startIndex) == '+'))
		{
			// A minus sign negates both zone hour and zone minute, keeping the shared sign that
			// toDate expects.
			boolean westOfGreenwich = text.charAt(startIndex) == '-';
			++startIndex;
			
			// Zone hour: two digits.
			if (startIndex + 2 <= text.length() && text.charAt(startIndex) >= '0' && text.charAt(startIndex) <= '9' &&
				text.charAt(startIndex + 1) >= '0' && text.charAt(startIndex + 1) <= '9')
			{
				if (westOfGreenwich)
					acrobatDate.set(AcrobatDate.ZONEHOUR, -Integer.parseInt(text.substring(startIndex, startIndex + getFieldSize(AcrobatDate.ZONEHOUR))));
				else
					acrobatDate.set(AcrobatDate.ZONEHOUR, Integer.parseInt(text.substring(startIndex, startIndex + getFieldSize(AcrobatDate.ZONEHOUR))));
				startIndex += 2;
				
				// Zone minutes are read only when an apostrophe follows the zone hour.
				if (startIndex < text.length() && text.charAt(startIndex) == '\'')
				{
					++startIndex;
					
					// Zone minute: two digits.
					if (startIndex + 2 <= text.length() && text.charAt(startIndex) >= '0' && text.charAt(startIndex) <= '9' &&
						text.charAt(startIndex + 1) >= '0' && text.charAt(startIndex + 1) <= '9')
					{
						if (westOfGreenwich)
							acrobatDate.set(AcrobatDate.ZONEMINUTE, -Integer.parseInt(text.substring(startIndex, startIndex + getFieldSize(AcrobatDate.ZONEMINUTE))));
						else
							acrobatDate.set(AcrobatDate.ZONEMINUTE, Integer.parseInt(text.substring(startIndex, startIndex + getFieldSize(AcrobatDate.ZONEMINUTE))));
						startIndex += 2;
						if (startIndex < text.length() && text.charAt(startIndex) == '\'')
							++startIndex;
					}
				}
			}
		}
		else if (startIndex < text.length() && startIndex == endIndex &&
			(text.charAt(startIndex) == 'Z' || text.charAt(startIndex) == 'z'))
			++startIndex;
		
		// No error index is ever set, and a Date is always returned, built from the defaults for
		// any field not read.
		pos.setIndex(startIndex);
		return acrobatDate.toDate();
	}
}
