/*
 * Registry of the converted XMP types, schemas and vocabularies, filled by SchemaConverter and
 * looked up by name, namespace or prefix. A single shared instance is built lazily: the first
 * getInstance call loads a schema description into it, and every later call returns that same
 * instance. Parse warnings collected during loading are kept alongside for callers to inspect.
 */
package com.adobe.versioncue.internal.metadata.schema;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.metadata.schema.IXMPElement;
import com.adobe.versioncue.metadata.schema.IXMPSchema;
import com.adobe.versioncue.metadata.schema.IXMPType;
import com.adobe.versioncue.metadata.schema.IXMPVocabulary;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SchemaContainer {

    
    ///////////////////////// singleton stuff /////////////////////////
    
    
    private static SchemaContainer instance = null;    
    
    
    /**
     * Loads the default description as a resource resolved relative to SchemaLoader's package, but
     * only on the first call.
     */
    public static SchemaContainer getInstance() throws VersionCueException {
        if (instance == null) {
            InputStream stream = SchemaLoader.class.getResourceAsStream(SchemaLoader.DEFAULT_SCHEMADESCRIPTION);
            return getInstance(stream);
        }
        return instance;
    }
    
    /**
     * The stream is read only when no instance exists yet. Once one does, the argument is ignored
     * and the existing instance is returned, so the first caller decides the contents.
     */
    public static SchemaContainer getInstance(InputStream stream) throws VersionCueException {
        if (instance == null) {
            instance = new SchemaContainer();
            SchemaLoader.loadSchema(instance, stream);
        }
        return instance;
    }

    /**
     * Keyed by element name. The namespaces and prefixes maps below are shared by types and
     * schemas, so SchemaConverter's duplicate prefix and namespace checks span both kinds.
     */
    private Map xmpTypes = new HashMap();
    private Map<String,IXMPSchema> xmpSchemas = new HashMap<String,IXMPSchema>();
    private Map<String,IXMPVocabulary> xmpVocabularies = new HashMap<String,IXMPVocabulary>();
    private Map namespaces = new HashMap();
    private Map prefixes = new HashMap();
    private List<ParseWarning> warnings = new ArrayList<ParseWarning>();

    
    public SchemaContainer() {      
    }

    public IXMPType getType(String name) {
        return (IXMPType)xmpTypes.get(name);
    }

    public IXMPSchema getSchema(String name) {
        return xmpSchemas.get(name);
    }

    public IXMPVocabulary getVocabulary(String name) {
        return xmpVocabularies.get(name);
    }
    
    /**
     * A type is registered under its name, its namespace and its prefix. A second type with the
     * same key replaces the earlier entry in that map.
     */
    public void addType(IXMPType xmpType) {
        xmpTypes.put(xmpType.getName(), xmpType);
        namespaces.put(xmpType.getNamespace(), xmpType);
        prefixes.put(xmpType.getPrefix(), xmpType);
    }

    public void addSchema(IXMPSchema xmpSchema) {
        xmpSchemas.put(xmpSchema.getName(), xmpSchema);
        namespaces.put(xmpSchema.getNamespace(), xmpSchema);
        prefixes.put(xmpSchema.getPrefix(), xmpSchema);
    }

    public void addVocabulary(IXMPVocabulary xmpVocabulary) {
        xmpVocabularies.put(xmpVocabulary.getName(), xmpVocabulary);
    }

    /**
     * Builds a new array on each call, in HashMap iteration order, not definition order.
     */
    public IXMPSchema[] getSchemas() {
        return xmpSchemas.values().toArray(new IXMPSchema [0]);
    }

    public Iterator getTypes() {
        return xmpTypes.values().iterator();
    }

    public int getTypeCount() {
        return xmpTypes.size();
    }

    public Iterator getVocabularies() {
        return xmpVocabularies.values().iterator();
    }

    public int getVocabularyCount() {
        return xmpVocabularies.size();
    }

    public IXMPElement getElementByNamespace(String namespace) {
        return (IXMPElement)namespaces.get(namespace);
    }

    public IXMPElement getElementByPrefix(String prefix) {
        return (IXMPElement)prefixes.get(prefix);
    }
    
    public void addWarning(ParseWarning warning) {
        warnings.add(warning);
    }

    /**
     * @return a List of {@link ParseWarning}
     */
    public List<ParseWarning> getWarnings() {
        // Returns the live list, so changes made by a caller are seen by the container.
        return warnings;
    }
    
}
