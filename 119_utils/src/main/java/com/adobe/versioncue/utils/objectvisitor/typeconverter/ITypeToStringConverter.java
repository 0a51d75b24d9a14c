package com.adobe.versioncue.utils.objectvisitor.typeconverter;

/**
 * Converters are found by exact class, so list every concrete class to handle.
 */
public interface ITypeToStringConverter
{
    /**
     * @return array of classes which can be handles by this converter
     */
    Class<?>[] handledClasses();

    /**
     * @param object
     *            compliant to classes declared in handledClasses()
     * @return plain text representation of object
     */
    String convert(Object object);

}
