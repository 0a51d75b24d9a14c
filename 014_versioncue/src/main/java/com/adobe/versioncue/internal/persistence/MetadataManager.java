/*
 * Builds an in-memory catalogue of persisted classes, their columns and their relationships by
 * reading static descriptor fields from metadata classes through reflection.
 * initializeFromMetadataClasses runs two passes: the first creates a ClassDescriptor for each
 * class-descriptor field and links parents, and the second adds attributes and foreign-key
 * mappings that may point at any class from the first pass. All descriptors live in one name-keyed
 * map on a single eagerly created instance, and getOrCreateClassDescriptor is the only place that
 * adds to it. A reflection or container failure is logged and ends the import of that one metadata
 * class without stopping the others.
 */
package com.adobe.versioncue.internal.persistence;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.persistence.DatabaseType;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeFKeyMapDesc;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class MetadataManager
{
    /**
     * Created when the class loads, so getInstance never returns null; the map it holds is not
     * synchronized.
     */
    private static MetadataManager instance = new MetadataManager();
    /**
     * Keyed by the native class name and filled only through getOrCreateClassDescriptor; entries
     * are never removed.
     */
    private Map<String, ClassDescriptor> classDescriptorMap;
    
    private MetadataManager()
    {
        classDescriptorMap = new HashMap<String, ClassDescriptor>();
    }
    
    public static MetadataManager getInstance()
    {
        return instance;
    }  
    
    /**
     * The database type matters only in the second pass, where it changes column names; since
     * descriptors are reused by name, a later call updates and extends the ones already in the
     * map.
     */
    public void initializeFromMetadataClasses(Class[] mdoClasses, DatabaseType databaseType)
    {
        assert(mdoClasses != null) : "mdoClasses != null";
            
        for (int i = 0; i < mdoClasses.length; i++)
        {
            Class metadataClass = mdoClasses[i];   
            importClassDescriptorFromMetadataClass(metadataClass, databaseType);           
        } 
        
        // The second pass starts only after every class has been named and linked, so an attribute
        // or arc that names a class from a later array entry finds a descriptor whose name and
        // table are already set.
        for (int i = 0; i < mdoClasses.length; i++)
        {
            Class metadataClass = mdoClasses[i];
            importAttributesFromMetadataClass(metadataClass, databaseType);
        } 
    }
    
    public ClassDescriptor getClassDescriptor(String className)
    {
        // Returns null for a name that was never imported; the assertion only fires when
        // assertions are enabled.
        assert(className != null) : "className != null";
        ClassDescriptor result = classDescriptorMap.get(className);
        
        return result;
    }
    
    /**
     * A snapshot in HashMap order, which is unspecified; it can include descriptors created only
     * as references in the second pass that no class-descriptor field ever named.
     */
    public ClassDescriptor[] getClassDescriptors()
    {
        Collection<ClassDescriptor> result = classDescriptorMap.values();
        return result.toArray(new ClassDescriptor[result.size()]);
    }
    
    private void importClassDescriptorFromMetadataClass(Class metadataClass,
                                                        DatabaseType databaseType)
    {
        try
        {
            Field[] fields = metadataClass.getDeclaredFields();
            for (int j = 0; j < fields.length; j++)
            {
                Field field = fields[j];
                // Only fields whose declared type is exactly NativeClassDesc count, and get(null)
                // reads them as static fields.
                if (field.getType() == NativeClassDesc.class)
                {
                    NativeClassDesc desc = (NativeClassDesc)field.get(null);
                    // The descriptor may already exist because an earlier class named it as its
                    // parent; it is then filled in here rather than replaced.
                    ClassDescriptor descriptor = getOrCreateClassDescriptor(desc);
                    descriptor.setName(desc.getName());
                    descriptor.setTableName(desc.getDefaultTableName());
                    NativeClassDesc parentDesc = desc.getParent();
                    if (parentDesc != null)
                    {
                        // The parent is created empty if it has not been seen yet; its name and
                        // table are set when its own field is reached.
                        ClassDescriptor parent = getOrCreateClassDescriptor(parentDesc);
                        descriptor.setParent(parent);
                    }
                }
            }
        }
        catch (ContainerException e)
        {
            // Any of these exceptions ends the loop, so the remaining fields of this metadata
            // class are not imported, while the caller moves on to the next class.
            ILog log = PersistenceComponent.getInstance().getLog();
            log.error(this, "importClassDescriptorFromMetadataClass() failed.", e);
        }
        catch (SecurityException e)
        {
            ILog log = PersistenceComponent.getInstance().getLog();
            log.error(this, "importClassDescriptorFromMetadataClass() failed.", e);
        }
        catch (IllegalArgumentException e)
        {
            ILog log = PersistenceComponent.getInstance().getLog();
            log.error(this, "importClassDescriptorFromMetadataClass() failed.", e);
        }
        catch (IllegalAccessException e)
        {
            ILog log = PersistenceComponent.getInstance().getLog();
            log.error(this, "importClassDescriptorFromMetadataClass() failed.", e);
        }
    }
    
    private void importAttributesFromMetadataClass(Class metadataClass, DatabaseType databaseType)
    {
        try
        {
            Field[] fields = metadataClass.getDeclaredFields();
            for (int j = 0; j < fields.length; j++)
            {
                Field field = fields[j];
                if (field.getType() == NativeAttrDesc.class)
                {
                    NativeAttrDesc desc = (NativeAttrDesc)field.get(null);
                    // The native descriptor itself is renamed, so the new column name is what gets
                    // copied into the attribute below and is seen by anything else holding the
                    // same descriptor. For example, an attribute named "column" on MySQL ends up
                    // with column name "_column"; on other database types it keeps the name the
                    // descriptor already had.
                    if (databaseType == DatabaseType.MYSQL)
                    {
                        // Use other column names for the attributes "column" and "optimize"
                        if (desc.getName().equals("column"))
                        {
                            desc.setColumnName("_column");
                        }
                        else if (desc.getName().equals("optimize"))
                        {
                            desc.setColumnName("_optimize");
                        }
                    }
                    else if (databaseType == DatabaseType.DB2)
                    {
                        // Use other column names for the attributes "column" and "optimize"
                        if (desc.getName().equals("column"))
                        {
                            desc.setColumnName("xColumn");
                        }
                        else if (desc.getName().equals("optimize"))
                        {
                            desc.setColumnName("xOptimize");
                        }
                    }
                    
                    // The attribute goes to the class that declares it, which may differ from the
                    // metadata class being scanned.
                    ClassDescriptor descriptor = getOrCreateClassDescriptor(desc.getContainingClass());
                    AttributeDescriptor attrDesc = descriptor.getOrCreateAttribute(desc.getName());
                    attrDesc.setName(desc.getName());
                    attrDesc.setColumnName(desc.getColumnName());
                    // An unmapped type code throws IllegalArgumentException, which the catch below
                    // logs, so the rest of this class's fields are skipped.
                    attrDesc.setDataType(convertToDataType(desc.getDataType()));
                    attrDesc.setLength(desc.getLength());
                    attrDesc.setNullAllowed(desc.getNullAllowed());
                    descriptor.addAttribute(attrDesc);
                }
                else if (field.getType() == NativeArcDesc.class)
                {    
                    NativeArcDesc desc = (NativeArcDesc)field.get(null);
                    int cardinality = desc.getCardinality();
                    // Arcs with cardinality 1 or 3 produce no mapping; every other value does.
                    if ((cardinality != 3) && (cardinality != 1))
                    {
                        ClassDescriptor descriptor = getOrCreateClassDescriptor(desc.getArcClass());
                        MappingDescriptor mapDesc = new MappingDescriptor();
                        mapDesc.setName(desc.getName());
                        mapDesc.setClassDescriptor(descriptor);
                        // The related class is the one at the far end, reached through the inverse
                        // arc.
                        ClassDescriptor relatedDesc = getOrCreateClassDescriptor(desc.getInverseArc().getArcClass());
                        mapDesc.setRelatedClass(relatedDesc);
                        
                        NativeFKeyMapDesc[] fkeyMapDesc = desc.getRelationship().getAllFKeyMaps();
                        for (int i = 0; i < fkeyMapDesc.length; i++)
                        {
                            // The same arc2 name is written on every pass of the loop, and it
                            // stays null when the relationship has no foreign-key maps.
                            mapDesc.setForeignKeyArc(desc.getRelationship().getArc2().getName());
                            // Decides which side holds the foreign key: when this arc is arc2, the
                            // foreign-key column belongs to this arc's class and the primary key
                            // to the related class; otherwise the two swap. Attributes are created
                            // on demand, so a key column that no attribute field declared still
                            // gets a descriptor.
                            if (desc.getName().equals(mapDesc.getForeignKeyArc()))
                            {
                                AttributeDescriptor foreignKey =
                                    descriptor.getOrCreateAttribute(fkeyMapDesc[i].getForeignKey().getName());
                                AttributeDescriptor primaryKey = 
                                    relatedDesc.getOrCreateAttribute(fkeyMapDesc[i].getPrimaryKey().getName());
                                RelationDescriptor relationDescriptor = 
                                    new RelationDescriptor(primaryKey, foreignKey);
                                mapDesc.addRelation(relationDescriptor);
                            }
                            else
                            {
                                AttributeDescriptor foreignKey =
                                    relatedDesc.getOrCreateAttribute(fkeyMapDesc[i].getForeignKey().getName());
                                AttributeDescriptor primaryKey = 
                                    descriptor.getOrCreateAttribute(fkeyMapDesc[i].getPrimaryKey().getName());
                                RelationDescriptor relationDescriptor = 
                                    new RelationDescriptor(primaryKey, foreignKey);
                                mapDesc.addRelation(relationDescriptor);
                            }
                        }
                        // Added even when no key pairs were found, giving a mapping with an empty
                        // relation list.
                        descriptor.addMapping(mapDesc);
                    }
                    
                }
            }
        }
        catch (ContainerException e)
        {
            ILog log = PersistenceComponent.getInstance().getLog();
            log.error(this, "importAttributesFromMetadataClass() failed.", e);
        }
        catch (SecurityException e)
        {
            ILog log = PersistenceComponent.getInstance().getLog();
            log.error(this, "importAttributesFromMetadataClass() failed.", e);
        }
        catch (IllegalArgumentException e)
        {
            ILog log = PersistenceComponent.getInstance().getLog();
            log.error(this, "importAttributesFromMetadataClass() failed.", e);
        }
        catch (IllegalAccessException e)
        {
            ILog log = PersistenceComponent.getInstance().getLog();
            log.error(this, "importAttributesFromMetadataClass() failed.", e);
        }
    }
    
    /**
     * Maps the container's integer type codes to DataType; any code not listed throws, so a code
     * of 4, for example, gives "Unsupported data type <4>".
     */
    private DataType convertToDataType(int dataType)
    {
        switch (dataType)
        {
            case 0:
            {
                return DataType.STRING;
            }    
            case 3:
            {
                return DataType.INT;
            }
            case 1:
            {
                return DataType.BINARY;
            }
            case 8:
            {
                return DataType.BLOB;
            }
            case 2:
            {
                return DataType.SHORT;
            }
            case 7:
            {
                return DataType.TEXT;
            }
            case 5:
            {
                return DataType.FLOAT;
            }
            case 6:
            {
                return DataType.DOUBLE;
            }
            case 11:
            {
                return DataType.DECIMAL;
            }
            case 10:
            {
                return DataType.DATE_TIME;
            }
            default:
            {
                throw new IllegalArgumentException("Unsupported data type <" + dataType + ">"); 
            }
        }
    }
    
    /**
     * Looks up by native name only; a newly created descriptor has no name, table or parent until
     * the first pass fills them.
     */
    private ClassDescriptor getOrCreateClassDescriptor(NativeClassDesc desc) throws ContainerException
    {
        ClassDescriptor descriptor = classDescriptorMap.get(desc.getName());
        if (descriptor == null)
        {
            descriptor = new ClassDescriptor();
            classDescriptorMap.put(desc.getName(), descriptor);
        }
        return descriptor;
    }
}
