/*
 * Keeps a named, typed vocabulary as a map from each item's string to the item, so lookups,
 * membership tests and removals all go by that string rather than by object identity.
 */
package com.adobe.versioncue.internal.metadata.schema;

import com.adobe.versioncue.metadata.schema.IXMPVocabulary;
import com.adobe.versioncue.metadata.schema.IXMPVocabularyItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Default implementation of IXMPVocabulary.
 * <p>
 * Internal API. Change or remove without notification.
 * </p>
 */
public class XMPVocabulary implements IXMPVocabulary {

	/**
	 * Keyed by getItem(), so adding a second item with the same string replaces the first and at
	 * most one item per string is kept.
	 */
	private Map<String, IXMPVocabularyItem> itemMap = new HashMap<String, IXMPVocabularyItem>();
	
	private int voctype;

	private String name;

	private String description;

	//-----------------------------------------------------------------
	// (interfac) Methods
	//-----------------------------------------------------------------
	
	public int getVocType() {
		return voctype;
	}

	public void setVocType(int vocabularyType) {
		this.voctype = vocabularyType;
	}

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

	public void addItem(IXMPVocabularyItem item) {
		itemMap.put(item.getItem(), item);
	}

	public Collection<IXMPVocabularyItem> getItems() {
		// Returns the HashMap's live values view, so later adds and removes show through it and
		// its order is undefined.
		return itemMap.values();
	}

	public boolean hasItem(String item) {
		return itemMap.containsKey(item);
	}

	public IXMPVocabularyItem getItem(String item) {
		return itemMap.get(item);
	}

	public void removeItem(IXMPVocabularyItem vocItem) {
		itemMap.remove(vocItem.getItem());
	}

}
