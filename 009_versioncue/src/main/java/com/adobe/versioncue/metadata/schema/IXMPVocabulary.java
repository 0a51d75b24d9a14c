/*
 * Named list of allowed values for a type, with its items looked up by name.
 */
package com.adobe.versioncue.metadata.schema;

import java.util.Collection;

/**
 * Vocabulary for Schema objects
 */
public interface IXMPVocabulary 
{
    /**
     * Vocabulary kinds stored by setVocType. They come as closed and open pairs, and the pair
     * prefixed with X is kept separate from the plain choice pair.
     */
    public static final int CHOICE_CLOSED = 1;
    public static final int CHOICE_OPEN = 2;
    public static final int XCHOICE_CLOSED = 3;
    public static final int XCHOICE_OPEN = 4;
    
    int getVocType();
    void setVocType(int vocType);
    
    String getName();
    String getDescription();

    IXMPVocabularyItem getItem(String name);
    Collection<IXMPVocabularyItem> getItems();
    boolean hasItem(String name);
}
