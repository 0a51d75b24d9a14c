package com.adobe.versioncue.ui.utils;

/**
 * A label and its value, for example one option of a select list
 * (html:optionsCollection reads the properties "label" and "value").
 */
public class SimplePair {

    private String label;

    private Object value;

    public SimplePair(String label, Object value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public Object getValue() {
        return value;
    }
}
