package com.adobe.versioncue.internal.metadata.schema;

/**
 * Java-Bean to parse a alias of the xml-definition with the Apache Commos Digester
 */
public class ParseAlias {

    /**
     * Filled by the Digester from alias attributes with the same names; a field stays null when
     * its attribute is absent.
     */
    private String base;
    private String ref;
    /**
     * Kept as the raw attribute text, not as a boolean.
     */
    private String isBase;

    public String getBase() {
        return base;
    }

    public String getRef() {
        return ref;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getIsBase() {
        return isBase;
    }

    public void setIsBase(String baseProperty) {
        this.isBase = baseProperty;
    }
}
