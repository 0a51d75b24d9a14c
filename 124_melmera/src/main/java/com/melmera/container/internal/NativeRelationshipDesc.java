package com.melmera.container.internal;

import java.util.ArrayList;

/**
 * Description of a relationship between two entity classes: the two arcs that are its ends and
 * the foreign key columns that join them. The second arc starts from the class holding the foreign
 * key columns. Making a relationship joins its arcs to it and to each other.
 *
 */
public final class NativeRelationshipDesc {

/**
 * Return the first arc, the one starting from the class the foreign key refers to.
 */
    public final NativeArcDesc getArc1() {
        return m_arc1;
    }

/**
 * Return the second arc, the one starting from the class holding the foreign key.
 */
    public final NativeArcDesc getArc2() {
        return m_arc2;
    }

/**
 * Add a foreign key column of the relationship.
 */
    public final void addFKeyMap(NativeFKeyMapDesc fkeyMap) {
        m_fkeyMaps.add(fkeyMap);
    }

/**
 * Return the foreign key columns of the relationship, in the order they were added.
 */
    public final NativeFKeyMapDesc[] getAllFKeyMaps() {
        return (NativeFKeyMapDesc[]) m_fkeyMaps.toArray(new NativeFKeyMapDesc[m_fkeyMaps.size()]);
    }

// Constructor
    public NativeRelationshipDesc(NativeArcDesc arc1, NativeArcDesc arc2)
    {
        m_arc1 = arc1;
        m_arc2 = arc2;
        arc1.setRelationship(this, arc2);
        arc2.setRelationship(this, arc1);
    }

    private final NativeArcDesc m_arc1;
    private final NativeArcDesc m_arc2;
    private final ArrayList m_fkeyMaps = new ArrayList();
}
