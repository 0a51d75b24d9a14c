package com.melmera.container.internal;

/**
 * Description of one arc (one end of a relationship) of an entity class, as the metadata classes
 * declare it for the native engine. The relationship joining it to the arc at the other end is
 * set when the relationships are registered (see NativeRelationshipDesc).
 *
 */
public final class NativeArcDesc {

/**
 * Return the arc name.
 */
    public final String getName() {
        return m_name;
    }

/**
 * Return the cardinality of the arc: 0 when it leads to one instance, 1 when it leads to a
 * collection.
 */
    public final int getCardinality() {
        return m_cardinality;
    }

/**
 * Return 1 when the instances the arc leads to belong to the instance it starts from, and are
 * removed with it; 0 otherwise.
 */
    public final int getCascadeDelete() {
        return m_cascadeDelete;
    }

/**
 * Return the class the arc starts from, or null before it is added to one.
 */
    public final NativeClassDesc getArcClass() {
        return m_arcClass;
    }

    final void setArcClass(NativeClassDesc arcClass) {
        m_arcClass = arcClass;
    }

/**
 * Return the relationship the arc is an end of, or null before the relationships are registered.
 */
    public final NativeRelationshipDesc getRelationship() {
        return m_relationship;
    }

/**
 * Return the arc at the other end of the relationship, or null before the relationships are
 * registered.
 */
    public final NativeArcDesc getInverseArc() {
        return m_inverseArc;
    }

    final void setRelationship(NativeRelationshipDesc relationship, NativeArcDesc inverseArc) {
        m_relationship = relationship;
        m_inverseArc = inverseArc;
    }

// Constructor
    public NativeArcDesc(String name, int cardinality, int cascadeDelete)
    {
        m_name = name;
        m_cardinality = cardinality;
        m_cascadeDelete = cascadeDelete;
    }

    private final String m_name;
    private final int m_cardinality;
    private final int m_cascadeDelete;
    private NativeClassDesc m_arcClass = null;
    private NativeRelationshipDesc m_relationship = null;
    private NativeArcDesc m_inverseArc = null;
}
