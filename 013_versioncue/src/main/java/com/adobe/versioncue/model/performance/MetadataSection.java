package com.adobe.versioncue.model.performance;

import com.adobe.versioncue.model.PropertyCategoryEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Class which represents a section of the persistent and transient properties of an asset or
 * of a version.
 */
public final class MetadataSection
{
    private final List<Property> properties = new ArrayList<Property>();

    /**
     * Package-private, so only classes in this package can create sections.
     */
    MetadataSection()
    {
        super();
    }

    /**
     * Properties are kept in the order they are added.
     */
    public void addProperty(Property property)
    {
        properties.add(property);
    }

    public Property[] getProperties()
    {
        return properties.toArray(new Property[properties.size()]);
    }

    /**
     * One property of the section.
     */
    public static final class Property
    {
        private String globalID;
        private PropertyCategoryEnum category;
        private String name;
        private Object value;

        public void setGlobalID(String globalID) { this.globalID = globalID; }
        public String getGlobalID() { return globalID; }

        public void setCategory(PropertyCategoryEnum category) { this.category = category; }
        public PropertyCategoryEnum getCategory() { return category; }

        public void setName(String name) { this.name = name; }
        public String getName() { return name; }

        public void setValue(Object value) { this.value = value; }
        public Object getValue() { return value; }
    }
}
