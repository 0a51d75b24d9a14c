package com.adobe.versioncue.internal.metadata.schema;

import com.adobe.versioncue.metadata.schema.IXMPProperty;

/**
 * Java-Bean to parse a property of the xml-definition with the Apache Commons Digester
 */
public class ParseProperty {
    private String name;
    private String type;
    private String description;
    private int collType = IXMPProperty.COLLTYPE_NONE;

    /**
     * Sets the collection type from the colltype attribute: "seq", "bag" or "alt" in any case;
     * a missing or other value gives a single-valued property.
     */
    public void setColltypeAsString(String colltype) {
        if ("seq".equalsIgnoreCase(colltype))
            collType = IXMPProperty.COLLTYPE_SEQ;
        else if ("bag".equalsIgnoreCase(colltype))
            collType = IXMPProperty.COLLTYPE_BAG;
        else if ("alt".equalsIgnoreCase(colltype))
            collType = IXMPProperty.COLLTYPE_ALT;
        else
            collType = IXMPProperty.COLLTYPE_NONE;
    }

    public int getCollType() {
        return collType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
