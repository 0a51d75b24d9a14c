/*
 * Builds the localized description of one search criterion from its keys. The display name comes
 * from the given plugin's message bundle, loaded through a class loader that reads resources from
 * that plugin's OSGi bundle. Operator labels come from the search plugin's messages through
 * LocalizedOperator. The nested SearchValueType localizes an optional list of values the same way
 * as the name. A missing translation is logged and replaced by a marked key instead of failing.
 */
package com.adobe.versioncue.controller.internal.search;

import com.adobe.versioncue.controller.core.ILocalizedEntity;
import com.adobe.versioncue.controller.search.SearchPlugin;
import com.adobe.versioncue.controller.search.api.ILocalizedOperator;
import com.adobe.versioncue.controller.search.api.ISearchCriteria;
import com.adobe.versioncue.controller.search.api.ISearchValueType;

import java.util.Locale;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Implements a localized representation of search criteria and possible search operators
 */
public final class SearchCriteria implements ISearchCriteria {

	private final ILocalizedEntity name;
	/**
	 * Unlike the other fields it is not final, but it is only assigned in the constructor.
	 */
	private ILocalizedOperator[] operators;
	private final ISearchValueType type;

	/**
	 * Creates a SearchCriteria instance localized from the given plugin's messages.
	 * 
	 * @param name The name/key of the SearchCriteria
	 * @param operators
	 * @param type
	 * @param pluginName
	 */
	public SearchCriteria(String name, String localizationKey, String[] operators, 
			ISearchValueType type, Locale locale, String pluginName) {

		assert name != null : "name != null";
		assert operators != null : "operators != null";
		assert type != null : "type != null";
		assert locale != null : "locale != null";
		assert pluginName != null : "pluginName != null";

		Bundle bundle = Platform.getBundle(pluginName);
		// ResourceBundle.getBundle finds the property files through this loader, so they are read
		// from the named plugin.
		ClassLoader loader = new BundleClassLoaderWrapper(bundle);

		// With a null localizationKey the name itself is used as the lookup key; the id stays the
		// name either way.
		this.name = getLocalizedObject(name, localizationKey, locale, pluginName, loader);
		this.operators = getLocalizedOperators(operators, locale);
		this.type = type;
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.core.search.ISearchCriteria#getSearchValueType()
	 */
	public ISearchValueType getValueType() {

		return this.type;
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.core.search.ISearchCriteria#getOperators()
	 */
	public ILocalizedOperator[] getOperators() {

		return this.operators;
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.core.search.ISearchCriteria#getDefaultOperator()
	 */
	public ILocalizedOperator getDefaultOperator() {

		// The first operator counts as the default, so the order of the operator keys matters;
		// with no operators there is no default.
		return (operators != null && operators.length > 0 ? this.operators[0] : null);
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.core.ILocalizedEntity#getName()
	 */
	public ILocalizedEntity getName() {

		return this.name;
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.core.ILocalizedEntity#getNamespace()
	 */
	public String getNamespace() {

		return "com.adobe.versioncue";
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {

		StringBuffer opList = new StringBuffer("[");
		for (int i = 0; i < operators.length; i++) {
			if (i > 0) {
				opList.append(", ");
			}
			opList.append(operators[i].getId());
		}
		opList.append("]");

		StringBuffer sb = new StringBuffer();
		// For name size, type number and operators eq and lt, this yields "size, number, [eq,
		// lt]".
		sb.append(name.getId()).append(", ").append(type.getType()).append(", ").append(opList.toString());
		return sb.toString();
	}

	private static ILocalizedEntity getLocalizedObject(String key, String locKey, Locale locale,
			String bundleName, ClassLoader loader) {

		final String displayValue = localize((locKey != null ? locKey : key), locale, bundleName, loader);

		return new ILocalizedEntity() {
			public String getLocalizedString() {
				return displayValue;
			}
			public String getId() {
				return key;
			}
		};
	}

	private static ILocalizedEntity[] getLocalizedObjects(String[] keys, Locale locale,
			String pluginName, ClassLoader loader) {

		// localize the values
		ILocalizedEntity[] localizedObjects = new ILocalizedEntity[keys.length];

		for (int i = 0; i < keys.length; i++) {
			// No separate localization key is passed, so each value is looked up by its own key,
			// which also becomes its id.
			localizedObjects[i] = getLocalizedObject(keys[i], null, locale, pluginName, loader);
		}

		return localizedObjects;
	}

	private ILocalizedOperator[] getLocalizedOperators(String[] operatorKeys, Locale locale) {

		// localize the values
		ILocalizedOperator[] ret = new ILocalizedOperator[operatorKeys.length];

		for (int i = 0; i < operatorKeys.length; i++) {
			ret[i] = new LocalizedOperator(operatorKeys[i], locale);
		}

		return ret;
	}

	/**
	 * With bundleName com.adobe.versioncue.controller.search and key size, the lookup key is
	 * controller.search.size. The prefix is removed by its length alone, so the name must start
	 * with it. A shorter name throws and, like a missing bundle or key, ends in the fallback that
	 * logs an error and returns size-NotLocalized.
	 */
	private static String localize(String key, Locale locale, String bundleName, ClassLoader loader) {

		try {

			// property file - e.g. com.adobe.versioncue.controller.search.messages.messages_en_US

			String msgBundleName = bundleName + ".messages.messages";

			// get the specific resource bundle class
			ResourceBundle bundle = ResourceBundle.getBundle(msgBundleName, locale, loader);

			// key prefix is the bundle name without the leading "com.adobe.versioncue."
			String vcStr = "com.adobe.versioncue.";
			String keyPrefix = bundleName.substring(vcStr.length(), bundleName.length());

			// localize and return the string
			return bundle.getString(keyPrefix + "." + key);

		} catch (Exception e) {

			String message = "No Localization string found for: " + key + "and Locale: " + locale.getDisplayName(); 
			SearchPlugin.getInstance().getLog().error(SearchPlugin.class, message);

			return key + "-NotLocalized";
		} 
	}

	/**
	 * Represents an available set of values to search for 
	 */
	public static class SearchValueType implements ISearchValueType {

		private String type;
		private ILocalizedEntity[] values;

		/**
		 * Leaves values null, for types that have no fixed list of values.
		 */
		public SearchValueType(String type) {

			assert type != null : "type != null";

			this.type = type;
		}

		public SearchValueType(String type, String[] values, Locale locale, String pluginName) {

			assert type != null : "type != null";
			assert locale != null : "locale != null";
			assert pluginName != null : "pluginName != null";

			Bundle bundle = Platform.getBundle(pluginName);
			ClassLoader loader = new BundleClassLoaderWrapper(bundle);

			this.type = type;
			// A null value list stays null rather than becoming an empty array.
			this.values = (values != null) ?  
					SearchCriteria.getLocalizedObjects(values, locale, pluginName, loader) : null;
		}

		/* (non-Javadoc)
		 * @see com.adobe.versioncue.controller.core.search.ISearchValueType#getType()
		 */
		public String getType() {

			return this.type;
		}

		/* (non-Javadoc)
		 * @see com.adobe.versioncue.controller.core.search.ISearchValueType#getValues()
		 */
		public ILocalizedEntity[] getValues() {

			return this.values;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		public String toString() {

			return this.getType();
		}
	}
}
