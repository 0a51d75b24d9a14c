/*
 * A property inside an element or schema, with its name, type, collection kind, display order and
 * an optional alias. Its setters allow the property to be assembled step by step.
 */
package com.adobe.versioncue.metadata.schema;

public interface IXMPProperty 
{
    /**
     * Values for getCollType: no collection, or one of the three XMP array kinds, which are the
     * ordered Seq, the unordered Bag and the alternatives Alt.
     */
    public static final int COLLTYPE_NONE = 0;
    public static final int COLLTYPE_SEQ = 1;
    public static final int COLLTYPE_BAG = 2;
    public static final int COLLTYPE_ALT = 3;
    
    IXMPElement getElement();
    void setElement(IXMPElement schema);
    
    String getName();
    void setName(String name);
    
    String getDescription();
    void setDescription(String description);
    
    IXMPType getType();
    void setType(IXMPType type);

    int getCollType();
    void setCollType(int schema);
    
    int getOrderNo();
    void setOrderNo(int orderNo);

    IXMPAlias getAlias();
    void setAlias(IXMPAlias alias);

    boolean isCollection();

    /**
     * Returns a qualified name, which is derived on read because the interface has no setter for
     * it.
     */
    String getQName();
}
