/*
 * Formats a java.sql.Time as hours:minutes:seconds.milliseconds, for example 14:05:09.042, for the
 * visitor's converter map; only Time is claimed.
 */
package com.adobe.versioncue.utils.objectvisitor.typeconverter;

import java.sql.Time;

/**
 * This class converts time values into a formatted string.
 */
public class TimeTypesToString implements ITypeToStringConverter
{
    public Class<?>[] handledClasses()
    {
        return new Class<?>[] { Time.class };
    }

    public String convert(Object object)
    {
        assert object instanceof Time : "object instanceof Time";

        return String.format("%1$tH:%1$tM:%1$tS.%1$tL", (Time) object);
    }
}
