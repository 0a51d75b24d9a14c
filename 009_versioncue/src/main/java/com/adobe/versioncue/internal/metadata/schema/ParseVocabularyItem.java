package com.adobe.versioncue.internal.metadata.schema;

/**
 * Java-Bean to parse an item of a vocabulary with the Apache Commons Digester. The item is the
 * element's body text.
 */
public class ParseVocabularyItem {
    private String item;
    private String description;
    private boolean regularExp;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isRegularExp() {
        return regularExp;
    }

    public void setRegularExp(boolean regularExp) {
        this.regularExp = regularExp;
    }
}
