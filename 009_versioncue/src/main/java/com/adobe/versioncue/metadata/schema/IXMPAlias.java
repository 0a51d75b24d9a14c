/*
 * Describes how a property is an alias of another property, giving the target schema and property,
 * an alias kind, a collection index and related attributes.
 */
package com.adobe.versioncue.metadata.schema;

public interface IXMPAlias 
{
    /**
     * Alias kinds returned by getAliasType: a normal alias, or a mapping between a simple value
     * and a collection item in either direction.
     */
    static final int TYPE_NORMAL = 0;
    static final int TYPE_SIMPLE_COLL = 1;
    static final int TYPE_COLL_SIMPLE = 2;
    
    IXMPSchema getSchema();
    
    IXMPProperty getProperty();
    
    int getAliasType();
    
    int getCollIndex();
    
    String getFunction();
    
    String getAliasedAltAttr();
    
    boolean isBaseProperty();
}
