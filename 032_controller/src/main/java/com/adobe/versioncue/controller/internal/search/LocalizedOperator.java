package com.adobe.versioncue.controller.internal.search;

import com.adobe.versioncue.controller.search.SearchPlugin;
import com.adobe.versioncue.controller.search.api.ILocalizedOperator;

import java.util.Locale;

/**
 * Provides a localized String in context of an operator.
 */
final class LocalizedOperator implements ILocalizedOperator {

	/**
	 * This is the unlocalized key returned by getId, which stays the same across locales.
	 */
	private final String operatorKey;

	private final String operatorDisplayName;

	/**
	 * @param operator A String key of the operator the ILocalizedOperator should be generated for
	 * @param locale The locale to be used in order to produce the localized string
	 */
	LocalizedOperator(String operator, Locale locale) {

		this.operatorKey = operator;
		// The display name is resolved once, so each instance holds the text for a single locale.
		this.operatorDisplayName = localize(operator, locale);
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.core.search.ILocalizedStringSupport#getLocalizedString()
	 */
	public String getLocalizedString() {

		return this.operatorDisplayName;
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.core.ILocalizedEntity#getId()
	 */
	public String getId() {
		return this.operatorKey;
	}
	
	/**
	 * Operators are looked up in the search plugin's messages, unlike criteria names, which use
	 * the declaring plugin's messages.
	 */
	static String localize(String key, Locale locale) {

		return SearchPlugin.getInstance().getLocMessage(locale, key);
	}

}
