package com.melmera.container.internal;

import java.util.ArrayList;

/**
 * Description of a project: the entity classes that are registered with the native engine
 * together. Projects are made and found through NativeRepository.
 *
 */
public final class NativeProjectDesc {

/**
 * Return the project name.
 */
    public final String getName() {
        return m_name;
    }

/**
 * Add a class to the project.
 */
    public final void addClass(NativeClassDesc classDesc) {
        m_classes.add(classDesc);
    }

/**
 * Return the classes of the project, in the order they were added.
 */
    public final NativeClassDesc[] getAllClasses() {
        return (NativeClassDesc[]) m_classes.toArray(new NativeClassDesc[m_classes.size()]);
    }

/**
 * Check that the project can be registered: it holds at least one class; every class is named
 * and its parent, if any, is in the project; every concrete class has a primary key, of its own
 * or inherited; every attribute has a column; every arc is an end of a relationship.
 *
 * @return true if the project is valid.
 */
    public final boolean validate() {
        if (m_classes.isEmpty()) {
            return false;
        }
        for (int i = 0; i < m_classes.size(); i++) {
            NativeClassDesc classDesc = (NativeClassDesc) m_classes.get(i);
            if (classDesc.getName() == null || classDesc.getName().length() == 0) {
                return false;
            }
            if (classDesc.getParent() != null && !m_classes.contains(classDesc.getParent())) {
                return false;
            }
            boolean hasKey = false;
            for (NativeClassDesc c = classDesc; c != null && !hasKey; c = c.getParent()) {
                NativeAttrDesc[] attrs = c.getAllAttributes();
                for (int j = 0; j < attrs.length; j++) {
                    if (attrs[j].getPartOfPrimaryKey()) {
                        hasKey = true;
                    }
                }
            }
            if (classDesc.getConcrete() && !hasKey) {
                return false;
            }
            NativeAttrDesc[] attrs = classDesc.getAllAttributes();
            for (int j = 0; j < attrs.length; j++) {
                if (attrs[j].getColumnName() == null) {
                    return false;
                }
            }
            NativeArcDesc[] arcs = classDesc.getAllArcs();
            for (int j = 0; j < arcs.length; j++) {
                if (arcs[j].getRelationship() == null) {
                    return false;
                }
            }
        }
        return true;
    }

// Constructor
    NativeProjectDesc(String name)
    {
        m_name = name;
    }

    private final String m_name;
    private final ArrayList m_classes = new ArrayList();
}
