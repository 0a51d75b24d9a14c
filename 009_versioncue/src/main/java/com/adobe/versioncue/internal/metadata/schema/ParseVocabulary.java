/*
 * Collects a vocabulary's name, description and items while the XML definition is read; addItem
 * appends, so the items keep the order in which they were added.
 */
package com.adobe.versioncue.internal.metadata.schema;

import java.util.LinkedList;
import java.util.List;

/**
 * Java-Bean to parse a vocabulary of the xml-definition with the Apache Commons Digester
 */
public class ParseVocabulary {
    private String name;
    private String description;
    private List<ParseVocabularyItem> items = new LinkedList<ParseVocabularyItem>();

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

    public void addItem(ParseVocabularyItem item) {
        items.add(item);
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller show up here.
     */
    public List<ParseVocabularyItem> getItems() {
        return items;
    }
}
