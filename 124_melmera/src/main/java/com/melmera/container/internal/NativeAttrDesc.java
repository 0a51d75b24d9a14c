package com.melmera.container.internal;

/**
 * Description of one attribute (column) of an entity class, as the metadata classes declare it
 * for the native engine.
 *
 */
public final class NativeAttrDesc {

/**
 * Return the attribute name.
 */
    public final String getName() {
        return m_name;
    }

/**
 * Return the class the attribute was added to, or null before it is added.
 */
    public final NativeClassDesc getContainingClass() {
        return m_containingClass;
    }

    final void setContainingClass(NativeClassDesc containingClass) {
        m_containingClass = containingClass;
    }

/**
 * Return the name of the column holding the attribute.
 */
    public final String getColumnName() {
        return m_columnName;
    }

/**
 * Set the name of the column holding the attribute.
 */
    public final void setColumnName(String columnName) {
        m_columnName = columnName;
    }

/**
 * Return the data type code (0 string, 1 binary, 2 short, 3 int, 5 float, 6 double, 7 text,
 * 8 blob, 10 time, 11 decimal, ...).
 */
    public final int getDataType() {
        return m_dataType;
    }

/**
 * Return the declared length of a string or binary attribute, 0 when none was declared.
 */
    public final int getLength() {
        return m_length;
    }

/**
 * Set the data type of an attribute that has no length.
 */
    public final void setDataType(int dataType) {
        setDataType(dataType, 0);
    }

/**
 * Set the data type of an attribute and its length.
 */
    public final void setDataType(int dataType, int length) {
        m_dataType = dataType;
        m_length = length;
    }

/**
 * Return the precision of a decimal attribute.
 */
    public final int getPrecision() {
        return m_precision;
    }

    public final void setPrecision(int precision) {
        m_precision = precision;
    }

/**
 * Return the scale of a decimal attribute.
 */
    public final int getScale() {
        return m_scale;
    }

    public final void setScale(int scale) {
        m_scale = scale;
    }

/**
 * Indicate if the attribute is part of the primary key of its class.
 */
    public final boolean getPartOfPrimaryKey() {
        return m_partOfPrimaryKey;
    }

    public final void setPartOfPrimaryKey(boolean partOfPrimaryKey) {
        m_partOfPrimaryKey = partOfPrimaryKey;
    }

/**
 * Indicate if the attribute may be null.
 */
    public final boolean getNullAllowed() {
        return m_nullAllowed;
    }

    public final void setNullAllowed(boolean nullAllowed) {
        m_nullAllowed = nullAllowed;
    }

/**
 * Indicate if the attribute is the optimistic control (generation) attribute of its class: every
 * write checks that it still holds the value read, and increments it.
 */
    public final boolean getOptimisticControl() {
        return m_optimisticControl;
    }

    public final void setOptimisticControl(boolean optimisticControl) {
        m_optimisticControl = optimisticControl;
    }

// Constructor
    public NativeAttrDesc(String name)
    {
        m_name = name;
        m_nullAllowed = true;
    }

    private final String m_name;
    private NativeClassDesc m_containingClass = null;
    private String m_columnName = null;
    private int m_dataType = -1;
    private int m_length = 0;
    private int m_precision = 0;
    private int m_scale = 0;
    private boolean m_partOfPrimaryKey = false;
    private boolean m_nullAllowed;
    private boolean m_optimisticControl = false;
}
