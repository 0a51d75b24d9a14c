/*
 * A named, namespaced XMP element with a prefix and a description, plus a mutable set of
 * properties that can be added, removed and looked up.
 */
package com.adobe.versioncue.metadata.schema;

import java.util.Collection;

public interface IXMPElement 
{
    String getName();
    void setName(String name);
    
    String getNamespace();
    void setNamespace(String namespace);
    
    String getPrefix();
    void setPrefix(String prefix);

    String getDescription();
    void setDescription(String description);
    
    /**
     * The collection is untyped; its entries are accessed as IXMPProperty through getProperty,
     * hasProperty tests for a string id, and addProperty and removeProperty change the set.
     */
    Collection getProperties();
    boolean hasProperty(String id);
    IXMPProperty getProperty(String id);
    void addProperty(IXMPProperty prop);
    void removeProperty(IXMPProperty prop);
}
