package com.adobe.versioncue.utils.objectvisitor.typeconverter;

/**
 * Converts the primitive types and their wrappers into their plain value, e.g. 42 or true.
 */
public class PrimitivesToString implements ITypeToStringConverter
{
    public Class<?>[] handledClasses()
    {
        return new Class<?>[] { Boolean.class, Character.class, Byte.class, Short.class,
            Integer.class, Long.class, Float.class, Double.class, boolean.class, char.class,
            byte.class, short.class, int.class, long.class, float.class, double.class };
    }

    public String convert(Object object)
    {
        return String.valueOf(object);
    }
}
