package com.melmera.container.internal;

import java.util.ArrayList;

/**
 * Description of an entity class, as the metadata classes declare it for the native engine: its
 * table, its place in a class hierarchy, its attributes and its arcs.
 *
 */
public final class NativeClassDesc {

/**
 * Return the entity class name.
 */
    public final String getName() {
        return m_name;
    }

/**
 * Return the name of the table holding the instances.
 */
    public final String getDefaultTableName() {
        return m_defaultTableName;
    }

    public final void setDefaultTableName(String tableName) {
        m_defaultTableName = tableName;
    }

/**
 * Indicate if the class has instances of its own; an abstract class only gathers subclasses.
 */
    public final boolean getConcrete() {
        return m_concrete;
    }

    public final void setConcrete(boolean concrete) {
        m_concrete = concrete;
    }

/**
 * Return the class this one derives from, or null.
 */
    public final NativeClassDesc getParent() {
        return m_parent;
    }

    public final void setParent(NativeClassDesc parent) {
        m_parent = parent;
    }

/**
 * Return how the instances of a subclass are mapped to tables (2: in the table of the parent,
 * told apart by the type code).
 */
    public final int getTableMapping() {
        return m_tableMapping;
    }

    public final void setTableMapping(int tableMapping) {
        m_tableMapping = tableMapping;
    }

/**
 * Indicate if the class gathers the instances of its subclasses in one scope (a union).
 */
    public final boolean getUnionScope() {
        return m_unionScope;
    }

    public final void setUnionScope(boolean unionScope) {
        m_unionScope = unionScope;
    }

/**
 * Return the name of the attribute holding the type code that tells the subclasses apart.
 */
    public final String getTypeCodeAttributeName() {
        return m_typeCodeAttributeName;
    }

    public final void setTypeCodeAttributeName(String attrName) {
        m_typeCodeAttributeName = attrName;
    }

/**
 * Indicate if the engine sets the type code itself rather than the application.
 */
    public final boolean getTypeCodeSystemManaged() {
        return m_typeCodeSystemManaged;
    }

    public final void setTypeCodeSystemManaged(boolean systemManaged) {
        m_typeCodeSystemManaged = systemManaged;
    }

/**
 * Return the type code value of the instances of this class.
 */
    public final String getTypeCodeValue() {
        return m_typeCodeValue;
    }

    public final void setTypeCodeValue(String typeCodeValue) {
        m_typeCodeValue = typeCodeValue;
    }

/**
 * Add an attribute to the class; the attribute then belongs to it.
 */
    public final void addAttribute(NativeAttrDesc attr) {
        attr.setContainingClass(this);
        m_attributes.add(attr);
    }

/**
 * Return the attributes of the class itself, without those of its parents, in the order they
 * were added.
 */
    public final NativeAttrDesc[] getAllAttributes() {
        return (NativeAttrDesc[]) m_attributes.toArray(new NativeAttrDesc[m_attributes.size()]);
    }

/**
 * Add an arc to the class; the arc then starts from it.
 */
    public final void addArc(NativeArcDesc arc) {
        arc.setArcClass(this);
        m_arcs.add(arc);
    }

/**
 * Return the arcs of the class itself, in the order they were added.
 */
    public final NativeArcDesc[] getAllArcs() {
        return (NativeArcDesc[]) m_arcs.toArray(new NativeArcDesc[m_arcs.size()]);
    }

/**
 * Set the class whose lifecycle methods (onCreate, onDelete, onPreCommit, onPostCommit,
 * onRollback) the engine calls on the instances of this class.
 */
    public final void setJavaHookMethods(Class hookClass) {
        m_javaHookClass = hookClass;
    }

/**
 * Return the class set by setJavaHookMethods, or null.
 */
    public final Class getJavaHookClass() {
        return m_javaHookClass;
    }

// Constructor
    public NativeClassDesc(String name)
    {
        m_name = name;
    }

    private final String m_name;
    private String m_defaultTableName = null;
    private boolean m_concrete = false;
    private NativeClassDesc m_parent = null;
    private int m_tableMapping = 0;
    private boolean m_unionScope = false;
    private String m_typeCodeAttributeName = null;
    private boolean m_typeCodeSystemManaged = false;
    private String m_typeCodeValue = null;
    private final ArrayList m_attributes = new ArrayList();
    private final ArrayList m_arcs = new ArrayList();
    private Class m_javaHookClass = null;
}
