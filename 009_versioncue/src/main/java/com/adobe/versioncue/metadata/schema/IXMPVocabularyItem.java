package com.adobe.versioncue.metadata.schema;

/**
 * Single vocabulary item for the schema object
 */
public interface IXMPVocabularyItem 
{
    String getItem();
    String getDescription();
    /**
     * When true, getItem holds a regular expression rather than a literal value.
     */
    boolean isRegularExp();
}
