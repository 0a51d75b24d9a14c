package com.melmera.container.internal;

/**
 * One foreign key column of a relationship and the primary key column it refers to.
 *
 */
public final class NativeFKeyMapDesc {

/**
 * Return the foreign key attribute, on the class of the relationship's second arc.
 */
    public final NativeAttrDesc getForeignKey() {
        return m_foreignKey;
    }

/**
 * Return the primary key attribute the foreign key refers to.
 */
    public final NativeAttrDesc getPrimaryKey() {
        return m_primaryKey;
    }

// Constructor
    public NativeFKeyMapDesc(NativeAttrDesc foreignKey, NativeAttrDesc primaryKey)
    {
        m_foreignKey = foreignKey;
        m_primaryKey = primaryKey;
    }

    private final NativeAttrDesc m_foreignKey;
    private final NativeAttrDesc m_primaryKey;
}
