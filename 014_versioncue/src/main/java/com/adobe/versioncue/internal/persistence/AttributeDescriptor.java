package com.adobe.versioncue.internal.persistence;

/**
 * Describes one persistent attribute of a class: its name, the column it is stored in, its data
 * type, length and whether it may be null. Only this package builds and fills attributes.
 */
public class AttributeDescriptor
{
    private String          name;
    private String          columnName;
    private DataType        dataType;
    private int             length;
    private boolean         nullAllowed;
    private ClassDescriptor classDescriptor;

    AttributeDescriptor()
    {
    }

    public String getName()
    {
        return name;
    }

    /**
     * Null for an attribute that has no column of its own.
     */
    public String getColumnName()
    {
        return columnName;
    }

    /**
     * The class that holds the attribute.
     */
    public ClassDescriptor getClassDescriptor()
    {
        return classDescriptor;
    }

    void setName(String theName)
    {
        this.name = theName;
    }

    void setColumnName(String theColumnName)
    {
        this.columnName = theColumnName;
    }

    void setDataType(DataType theDataType)
    {
        this.dataType = theDataType;
    }

    void setLength(int theLength)
    {
        this.length = theLength;
    }

    void setNullAllowed(boolean isNullAllowed)
    {
        this.nullAllowed = isNullAllowed;
    }

    void setClassDescriptor(ClassDescriptor descriptor)
    {
        this.classDescriptor = descriptor;
    }
}
