/*
 * Immutable value for one vocabulary entry: its string, a description, and whether the string is
 * meant as a regular expression, all fixed by the constructor and only read afterwards.
 */
package com.adobe.versioncue.internal.metadata.schema;

import com.adobe.versioncue.metadata.schema.IXMPVocabularyItem;

/**
 * Default implementation of IXMPVocabularyItem.
 * <p>
 * Internal API. Change or remove without notification.
 * </p>
 */
public class XMPVocabularyItem implements IXMPVocabularyItem {

	private String item;

	private String description;

	/**
	 * Stored as given; nothing here compiles or checks the pattern.
	 */
	private boolean isRegExp;

	public XMPVocabularyItem(String item, String desc, boolean isRegExp) {
		this.item = item;
		this.description = desc;
		this.isRegExp = isRegExp;
	}
	
	//-----------------------------------------------------------------
	// (interfac) Methods
	//-----------------------------------------------------------------
	
	public String getItem() {
		return item;
	}

	public String getDescription() {
		return description;
	}

	public boolean isRegularExp() {
		return isRegExp;
	}

}
