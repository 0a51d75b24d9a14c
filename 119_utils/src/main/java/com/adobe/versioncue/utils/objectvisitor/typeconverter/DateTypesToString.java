package com.adobe.versioncue.utils.objectvisitor.typeconverter;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * This class converts many different representations of date and time into
 * a formatted string.
 */
public class DateTypesToString implements ITypeToStringConverter
{
    public Class<?>[] handledClasses()
    {
        return new Class<?>[] { Date.class, java.sql.Date.class, Calendar.class, GregorianCalendar.class };
    }

    public String convert(Object object)
    {
        assert object instanceof Date || object instanceof Calendar;

        // Gives day:month:year-hour:minute:second.millis with two-digit fields and a four-digit
        // year. Both Date and Calendar satisfy %t.
        return String.format("%1$td:%1$tm:%1$tY-%1$tH:%1$tM:%1$tS.%1$tL", object);
    }

}
