/*
 * Wraps a string in double quotes for visitor output, with no escaping of quotes inside it; for
 * example abc becomes "abc". Only String is claimed.
 */
package com.adobe.versioncue.utils.objectvisitor.typeconverter;

/**
 * Converts a string into its double-quoted representation.
 */
public class StringToString implements ITypeToStringConverter
{


    public Class<?>[] handledClasses()
    {
        return new Class<?>[] { String.class };
    }

    public String convert(Object object)
    {
        assert object instanceof String : "object instanceof String";

        StringBuilder builder = new StringBuilder();

        builder.append('"');
        builder.append(object);
        builder.append('"');
        return builder.toString();

    }

}
