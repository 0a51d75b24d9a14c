/*
 * Describes one persistence class: its name, table, optional parent descriptor, and maps of
 * attribute and mapping descriptors keyed by name. Lookups by name check this class first and then
 * walk up the parent chain, so a child's entry hides a parent's entry with the same name.
 * Package-private setters and adders build the descriptor, and giving a class a parent marks that
 * parent abstract.
 */
package com.adobe.versioncue.internal.persistence;

import com.adobe.versioncue.persistence.PersistenceComponent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A ClassDescriptor aggregates all the AttributeDescriptors and
 * MappingDescriptors for a particular persistence class
 */
public class ClassDescriptor {

    private String name;
    private String tableName;
    private ClassDescriptor parent;
    private Map<String, AttributeDescriptor> attributeMap = new HashMap<String, AttributeDescriptor>();
    private Map<String, MappingDescriptor> mappingMap = new HashMap<String, MappingDescriptor>();
    private boolean isAbstract;

    ClassDescriptor() {}

    public String getName() {
        return name;
    }

    public String getTableName() {
        return tableName;
    }

    public ClassDescriptor getParent() {
        return parent;
    }

    public boolean isAbstract() {
        return isAbstract;
    }

    public AttributeDescriptor getAttribute(String name) {
        AttributeDescriptor result = attributeMap.get(name);
        if (result == null && (getParent() != null)) {
            result = getParent().getAttribute(name);
        }
        return result;
    }

    /**
     * Aggregate attributes from itself and the parent. Remove attributes without a column name.
     */
    public AttributeDescriptor[] getAttributes() {
        // Takes the own attributes of every ancestor, nearest first, then this class's.
        Collection<AttributeDescriptor> result = new ArrayList<AttributeDescriptor>();

        // Unlike getAttribute, this does not merge by name: a name present at two levels is
        // included once per level.
        for (ClassDescriptor ancestor = getParent(); ancestor != null; ancestor = ancestor.getParent()) {
            result.addAll(ancestor.attributeMap.values());
        }
        result.addAll(this.attributeMap.values());

        // remove attributes without a column name
        for (Iterator it = result.iterator(); it.hasNext(); ) {
            AttributeDescriptor attr = (AttributeDescriptor)it.next();
            // Attributes with no column name are dropped, each logged at debug level as Removing
            // <class>.<attribute>.
            if (attr.getColumnName() == null) {
                PersistenceComponent.getInstance().getLog().debug(this,
                                                                  "Removing " +
                                                                  getName() + '.' + attr.getName());
                it.remove();
            }
        }

        return result.toArray(new AttributeDescriptor[result.size()]);
    }

    public MappingDescriptor getMapping(String name) {
        MappingDescriptor result = mappingMap.get(name);
        if (result == null && (getParent() != null)) {
            result = getParent().getMapping(name);
        }
        return result;
    }

    void setName(String theName) {
        name = theName;
    }

    void setTableName(String theTableName) {
        tableName = theTableName;
    }

    void setParent(ClassDescriptor descriptor) {
        parent = descriptor;
        // Setting a parent marks it abstract; a null parent throws a NullPointerException here.
        parent.setIsAbstract(true);
    }

    void setIsAbstract(boolean newIsAbstract) {
        isAbstract = newIsAbstract;
    }

    void addAttribute(AttributeDescriptor attributeDescriptor) {
        attributeMap.put(attributeDescriptor.getName(), attributeDescriptor);
    }

    /**
     * Returns the attribute of this class or its parent, creating
     * it in this class if it does not exist.
     */
    AttributeDescriptor getOrCreateAttribute(String name) {
        // An attribute found in an ancestor is returned as that ancestor's descriptor, not copied
        // into this class. A new descriptor is keyed by name, but this method sets only its class
        // descriptor.
        AttributeDescriptor result = getAttribute(name);
        if (result == null) {
            result = new AttributeDescriptor();
            result.setClassDescriptor(this);
            attributeMap.put(name, result);
        }
        return result;
    }

    void addMapping(MappingDescriptor mappingDescriptor) {
        mappingMap.put(mappingDescriptor.getName(), mappingDescriptor);
    }
}
