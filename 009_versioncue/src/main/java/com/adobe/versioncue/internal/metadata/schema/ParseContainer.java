/*
 * Holds everything parsed from one schema description, in document order. The Digester's root rule
 * returns this object, so each top-level vocabulary, type, schema and alias is appended through
 * the add methods. SchemaConverter then reads the lists back through the getters, which return the
 * live lists.
 */
package com.adobe.versioncue.internal.metadata.schema;

import java.util.LinkedList;
import java.util.List;

/**
 * this class contains all results of the parsing of xmp-schema-description.xml
 */
public class ParseContainer {

    /**
     * Linked lists keep insertion order, and SchemaConverter walks them in that order, so a type
     * can only use types listed before it.
     */
    private List<ParseType> types = new LinkedList<ParseType>();
    private List<ParseSchema> schemas = new LinkedList<ParseSchema>();
    private List<ParseVocabulary> vocabularies = new LinkedList<ParseVocabulary>();
    private List<ParseAlias> aliases = new LinkedList<ParseAlias>();

    public void addType(ParseType type) {
        types.add(type);
    }

    public void addSchema(ParseSchema schema) {
        schemas.add(schema);
    }

    public void addVocabulary(ParseVocabulary vocabulary) {
        vocabularies.add(vocabulary);
    }

    public void addAlias(ParseAlias alias) {
        aliases.add(alias);
    }

    public List<ParseSchema> getSchemas() {
        return schemas;
    }

    public List<ParseType> getTypes() {
        return types;
    }

    public List<ParseVocabulary> getVocabularies() {
        return vocabularies;
    }

    public List<ParseAlias> getAliases() {
        return aliases;
    }
  
}
