/*
 * Value type for properties: an element that can carry a vocabulary, a resource flag and a parent
 * type that it inherits from.
 */
package com.adobe.versioncue.metadata.schema;

public interface IXMPType extends IXMPElement 
{
    IXMPVocabulary getVocabulary();
    
    void setVocabulary(IXMPVocabulary vocabulary);
    
    boolean isResourceType();
    
    void setResourceType(boolean value);

    IXMPType getInherited();
    
    void setInherited(IXMPType type);
}
