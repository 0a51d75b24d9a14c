/*
 * Describes one relationship from a persisted class to a related class: its name, the arc that
 * holds the foreign key, and the key pairs that join the two. The constructor and setters are
 * package-private, so only code in this package can fill it; MetadataManager creates one per
 * qualifying arc and attaches it to the owning class descriptor.
 */
package com.adobe.versioncue.internal.persistence;

import java.util.ArrayList;
import java.util.List;

public class MappingDescriptor
{

    private String               name;

    private String               foreignKeyArc;

    private ClassDescriptor      classDescriptor;

    private ClassDescriptor      relatedClass;

    private List<RelationDescriptor>    relationList;    

    MappingDescriptor()
    {
        relationList = new ArrayList<RelationDescriptor>();
    }
    
    public String getName()
    {
        return name;
    }
    
    public String getForeignKeyArc()
    {
        return foreignKeyArc;
    }
    
    public ClassDescriptor getClassDescriptor()
    {
        return classDescriptor;
    }
    
    public ClassDescriptor getRelatedClass()
    {
        return relatedClass;
    }
    
    /**
     * Returns a fresh array on each call, so callers can change the array without altering the
     * stored list, though the descriptors inside are shared.
     */
    public RelationDescriptor[] getRelations()
    {
        RelationDescriptor[] result = new RelationDescriptor[relationList.size()]; 
        return relationList.toArray(result); 
    }
    
    void setName(String theName)
    {
        this.name = theName;
    }
    
    void setForeignKeyArc(String theForeignKeyArc)
    {
        this.foreignKeyArc = theForeignKeyArc;
    }
    
    void setClassDescriptor(ClassDescriptor descriptor)
    {
        this.classDescriptor = descriptor;
    }
    
    void setRelatedClass(ClassDescriptor descriptor)
    {
        this.relatedClass = descriptor;
    }
    
    /**
     * Sets the back-reference before storing, so every relation in the list points at the mapping
     * that holds it.
     */
    void addRelation(RelationDescriptor relationDescriptor)
    {
        relationDescriptor.setMappingDescriptor(this);
        this.relationList.add(relationDescriptor);
    }
}
