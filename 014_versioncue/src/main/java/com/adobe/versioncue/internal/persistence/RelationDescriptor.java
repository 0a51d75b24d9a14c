package com.adobe.versioncue.internal.persistence;

/**
 * One key pair of a mapping: the foreign key attribute and the primary key attribute it refers
 * to. The two attributes belong to the two classes that the mapping joins.
 */
public class RelationDescriptor
{
    private final AttributeDescriptor primaryKey;
    private final AttributeDescriptor foreignKey;
    private MappingDescriptor         mappingDescriptor;

    RelationDescriptor(AttributeDescriptor thePrimaryKey, AttributeDescriptor theForeignKey)
    {
        this.primaryKey = thePrimaryKey;
        this.foreignKey = theForeignKey;
    }

    public AttributeDescriptor getPrimaryKey()
    {
        return primaryKey;
    }

    public AttributeDescriptor getForeignKey()
    {
        return foreignKey;
    }

    /**
     * The mapping this relation was last added to.
     */
    public MappingDescriptor getMappingDescriptor()
    {
        return mappingDescriptor;
    }

    void setMappingDescriptor(MappingDescriptor descriptor)
    {
        this.mappingDescriptor = descriptor;
    }
}
