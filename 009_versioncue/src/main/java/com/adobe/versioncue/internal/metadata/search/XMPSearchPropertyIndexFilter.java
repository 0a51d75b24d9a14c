package com.adobe.versioncue.internal.metadata.search;

import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.metadata.Metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * This class holds the properties white list used to filter the properties
 * which were used for the search index. Normalize the property syntax and 
 * checks if a property is index enabled or not. 
 * <p>
 * Internal API. Change or remove without notification.
 * </p>
 */
public class XMPSearchPropertyIndexFilter {

	private String[] properties;

	private static XMPSearchPropertyIndexFilter instance;

	private XMPSearchPropertyIndexFilter() {
		// Bypass defaults to true. It is read from preferences only when the property list exists,
		// so a missing list leaves properties null and allows every property.
		boolean byPass = true;

		IPreferences preferences = Metadata.getInstance().getPreferences();
		List<?> props = preferences
				.getList("XMPSearchableProperties");
		if (props != null) {
			byPass = preferences.getBoolean("Bypass");
		}

		if (!byPass) {
			// Every list entry must be a String, otherwise toArray throws ArrayStoreException.
			String[] propArray = new String[props.size()];
			propArray = props.toArray(propArray);
			init(propArray);
		} else {
			properties = null;
		}

	}

	/**
	 * With zero arguments the filter is empty and indexEnabled returns false for every path.
	 */
	public XMPSearchPropertyIndexFilter(String... xmlSearchProperties) {
		init(xmlSearchProperties);
	}

	private void init(String[] xmlSearchProperties) {
		try {
			// If normalization throws, the failure is only logged and properties keeps its
			// previous value. On a new instance that value is null, so every property is allowed.
			properties = normalizeProperties(xmlSearchProperties);
		} catch (Exception e) {
			Metadata.getInstance().getLog().fatal(
							this,
							"Error setup XMP Index properties. The format of the properties is illegel. Please check VersionCue.settings. ",
							e);
		}
	}

	public static XMPSearchPropertyIndexFilter getInstance() {
		if (instance == null) {
			instance = new XMPSearchPropertyIndexFilter();
		}
		return instance;
	}

	private String[] normalizeProperties(String[] rawProperties) throws Exception {
		List<String> effectiveList = new ArrayList<String>();
		
		for (String rawProperty:rawProperties) {
			XMPPathScanner pathScanner = XMPPathScanner.getInstance();
			XMPPathNSResolver resolver = new XMPPathNSResolver();
			// Entries are normalized like search paths, so comparisons happen in prefix form.
			pathScanner.scan(resolver, rawProperty);
			final String effectiveIxProperty = resolver.getXMPSearchPath();

			effectiveList.add(effectiveIxProperty);
		}
		
		return effectiveList.toArray(new String[effectiveList.size()]);
	}

	/**
	 * Checks whether the property path matches to one of the stored index
	 * properties.
	 * 
	 * @param propertyPathToCheck
	 * @return true if the property path is enabled for indexing
	 */
	public boolean indexEnabled(String propertyPathToCheck) {
		//special case. No filter definded means allows all properties
		if (properties == null) {
			return true;
		}
		for (int i = 0; i < properties.length; i++) {
			String property = properties[i];

			// A trailing '*' is stripped and the rest is prefix-matched, e.g. "dc:*" matches
			// "dc:subject".
			if (property.charAt(property.length() - 1) == '*') {
				// This handling is a little bit stupid for e.g.
				// property blaa/* doesnt works as expected, but we
				// consider this.
				String cmp = property
						.substring(0, property.length() - 1);

				if (cmp.length() <= propertyPathToCheck.length()
						&& propertyPathToCheck.startsWith(cmp)) {
					return true;
				}

			} else {
				// Entries without '*' are also prefix matches, so "dc:subject" enables every
				// longer path that starts with it.
				if (propertyPathToCheck.startsWith(properties[i])) {
					return true;
				}
			}

		}
		return false;
	}
}
