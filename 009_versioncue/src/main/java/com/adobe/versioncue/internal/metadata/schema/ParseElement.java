package com.adobe.versioncue.internal.metadata.schema;

import java.util.LinkedList;
import java.util.List;

/**
 * Java-Bean to parse the attributes and properties that a type and a schema of the xml-definition
 * share, with the Apache Commons Digester
 */
public class ParseElement {
    private String name;
    private String description;
    private String namespace;
    private String prefix;
    /**
     * Kept in document order; the converter numbers the properties in this order.
     */
    private List<ParseProperty> properties = new LinkedList<ParseProperty>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void addProperty(ParseProperty property) {
        properties.add(property);
    }

    public List<ParseProperty> getProperties() {
        return properties;
    }
}
