/*
 * A bean filled by the Digester for basetype and type elements. It carries the vocabulary name,
 * the vocabulary kind and the name of an inherited type. SchemaConverter reads these to decide
 * whether the element becomes an atomic base type, a vocabulary-backed base type or a resource
 * type.
 */
package com.adobe.versioncue.internal.metadata.schema;

import com.adobe.versioncue.metadata.Metadata;
import com.adobe.versioncue.metadata.schema.IXMPVocabulary;

/**
 * Java-Bean to parse a type of the xml-definition with the Apache Commos Digester
 */
public class ParseType extends ParseElement {
    private String vocabulary;
    /**
     * Holds one of the IXMPVocabulary constants. Only setVocTypeAsString assigns it, so a bean for
     * which that is never called keeps the int default 0.
     */
    private int vocabularyType;
    private String inherited;

    /**
     * sets a vocabulary-type as String. This String must be equal to one of the
     * Vocabulary-Types in {@link com.adobe.versioncue.metadata.schema.IXMPVocabulary}
     */
    public void setVocTypeAsString(String voctype) {
        // Null or empty input, and any unknown name, fall back to CHOICE_CLOSED and log a warning.
        // Known names match after lower-casing, so "Choice_Open" yields CHOICE_OPEN.
        if (voctype == null || voctype.length() == 0) {
            Metadata.getInstance().getLog().warning(this, "Missing vocabulary type! Set to choice_closed.");
            vocabularyType = IXMPVocabulary.CHOICE_CLOSED;
        }        
        else if (voctype.toLowerCase().equals("choice_closed"))
            vocabularyType = IXMPVocabulary.CHOICE_CLOSED;
        else if (voctype.toLowerCase().equals("choice_open"))
            vocabularyType = IXMPVocabulary.CHOICE_OPEN;
        else if (voctype.toLowerCase().equals("xchoice_closed"))
            vocabularyType = IXMPVocabulary.XCHOICE_CLOSED;
        else if (voctype.toLowerCase().equals("xchoice_open"))
            vocabularyType = IXMPVocabulary.XCHOICE_OPEN;
        else {
            Metadata.getInstance().getLog().warning(this, "Wrong vocabulary type '" + voctype + "'! Set to choice_closed.");
            vocabularyType = IXMPVocabulary.CHOICE_CLOSED;
        }            
    }

    public String getVocabulary() {
        return vocabulary;
    }

    public void setVocabulary(String vocabulary) {
        this.vocabulary = vocabulary;
    }

    public int getVocabularyType() {
        return vocabularyType;
    }    

    public String getInherited() {
        return inherited;
    }    
    
    public void setInherited(String inherited) {
        this.inherited = inherited;
    }
    
}
