package com.adobe.versioncue.controller.search;

import com.adobe.versioncue.controller.internal.search.SearchCriteria;
import com.adobe.versioncue.controller.internal.search.SearchableProxy;
import com.adobe.versioncue.controller.search.api.ISearchCriteria;
import com.adobe.versioncue.controller.search.api.ISearchValueType;
import com.adobe.versioncue.controller.search.api.SearchException;
import com.adobe.versioncue.controller.search.messages.IMessageCodes;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.BundleContext;

/**
 * The central class of the Version Cue search plug-in.
 * <p>
 * 
 * This class is used to access global search services and keeps track of the existing search properties and the registered searchable plug-ins.
 * 
 * @see VCPlugin
 */
public class SearchPlugin extends VCPlugin {
	private static final String CONFIG_ELEMENT_SEARCHABLE = "searchable";
	private static final String CONFIG_ELEMENT_CUSTOMSEARCHABLE = "customsearchable";
	private static final String ATTRIBUTE_NAME = "name";

	private static final String ATTRIBUTE_CRITERIANAME = "criterianame";
	private static final String CONFIG_ELEMENT_OPERATOR = "operator";
	private static final String ATTRIBUTE_LOCALIZATION_KEY = "localizationKey";

	private static final String EXTENSION_POINT_SEARCHABLE = "com.adobe.versioncue.controller.search.searchable";

	public static final String ID = "com.adobe.versioncue.controller.search"; //$NON-NLS-1$

	private static SearchPlugin instance = null;

	/**
	 * Maps a criteria name to every searchable registered for it. A HashSet is used, so a proxy
	 * equal to one already present is not added twice.
	 */
	private Map<String, Set<SearchableProxy>> searchablesMap;

	/**
	 * Holds one criteria per name. A later registration under the same name replaces the earlier
	 * one.
	 */
	private Map<String, ISearchCriteria> criteriaMap;

	/**
	 * Create a new instance of <code>SearchPlugin</code>.
	 */
	public SearchPlugin() {
		super();
		// Set in the constructor rather than in start, so getInstance is non-null from
		// construction on, even before register has run.
		instance = this;
		searchablesMap = new HashMap<String, Set<SearchableProxy>>();
		criteriaMap = new HashMap<String, ISearchCriteria>();
	}

	/**
	 * Get SearchPlugin's singleton instance if the corresponding bundle has been started.
	 * 
	 * @return Returns the singleton; May return <code>null</code> if the bundle has been stopped or has not been started yet.
	 */
	public static SearchPlugin getInstance() {
		return instance;
	}

	/*
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Registering the criteria localizes them, which needs a Context.
		Context.run(new IContextRunnable() {
			public Object run() {
				register();
				return NO_RESULT;
			}
		}, Locale.ENGLISH);
	}

	/**
	 * Get the searchables registered for one specific search property.
	 * 
	 * @param criteriaName
	 *            the search property's name.
	 * @return Returns an array of the registered searchables.
	 * @throws SearchException
	 *             if the criteria is not supported
	 */
	public SearchableProxy[] getRegisteredSearchables(String criteriaName) throws SearchException {
		Set<SearchableProxy> searchables = searchablesMap.get(criteriaName);
		if (searchables != null) {
			// toArray returns a new array, so callers can change it without touching the registry.
			return searchables.toArray(new SearchableProxy[0]);
		} else if (criteriaName.startsWith("http://")) {
			Set<SearchableProxy> defaultSearchables = searchablesMap.get("http://ns.adobe.com/xap/1.0/:*");
			return defaultSearchables.toArray(new SearchableProxy[0]);
		} else {
			throw new SearchException(createErrorStatus(IMessageCodes.CriteriaNotSupportedError.CODE, "com.adobe.versioncue.controller.search.criteria_not_supported_error", //$NON-NLS-1$
					new Object[] { criteriaName }));
		}
	}

	/**
	 * Get all the registered search criteria.
	 * 
	 * @return an array of registered criteria or an empty array if none.
	 */
	public ISearchCriteria[] getRegisteredCriteria() {
		// The order is unspecified because the values come from a HashMap.
		return criteriaMap.values().toArray(new ISearchCriteria[0]);
	}

	/**
	 * Returns null for an unknown name. The cast requires every stored criteria to be a
	 * SearchCriteria, which registerSearchable ensures.
	 */
	public SearchCriteria getCriteria(String criteriaName) {
		return (SearchCriteria)criteriaMap.get(criteriaName);
	}

	/**
	 * Register all searchables contributed to the searchable extension point.
	 */
	private void register() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();

		IExtensionPoint extensionPoint = registry.getExtensionPoint(EXTENSION_POINT_SEARCHABLE);

		final IExtension[] extensions = extensionPoint.getExtensions();
		for (int i = 0; i < extensions.length; i++) {
			final IConfigurationElement[] configElements = extensions[i].getConfigurationElements();

			for (int j = 0; j < configElements.length; j++) {
				// The contributing plug-in's namespace is passed on to SearchCriteria as
				// pluginName.
				String pluginName = configElements[j].getNamespaceIdentifier();

				// Only "searchable" and "customsearchable" elements are registered. Any other
				// element is logged as a warning and skipped.
				if (!configElements[j].getName().equals(CONFIG_ELEMENT_SEARCHABLE)
						&& !configElements[j].getName().equals(CONFIG_ELEMENT_CUSTOMSEARCHABLE)) {
					ILog log = getInstance().getLog();

					log.warning(this, "Ignoring configuration element: " + configElements[j].getName());

					continue;
				}

				registerSearchable(pluginName, configElements[j]);

			}
		}
	}

	private void registerSearchable(String pluginName, IConfigurationElement searchableConfigElement) {

		// register searchable
		SearchableProxy proxy = new SearchableProxy(searchableConfigElement);
		// The criterianame attribute is the key for both searchablesMap and criteriaMap.
		String criteriaName = searchableConfigElement.getAttribute(ATTRIBUTE_CRITERIANAME);

		Set<SearchableProxy> searchableSet4Key = searchablesMap.get(criteriaName);
		if (searchableSet4Key == null) {
			searchableSet4Key = new HashSet<SearchableProxy>();
			searchablesMap.put(criteriaName, searchableSet4Key);
		}
		searchableSet4Key.add(proxy);

		// register criteria
		Locale locale = Context.currentContext().getLocale();
		String[] operators = getOperators(searchableConfigElement);
		ISearchValueType type = getType(searchableConfigElement);
		String localizationKey = searchableConfigElement.getAttribute(ATTRIBUTE_LOCALIZATION_KEY);

		ISearchCriteria searchCriteria = new SearchCriteria(criteriaName, localizationKey, operators, type, locale, pluginName);
		// Proxies accumulate per name, but the criteria is overwritten, so the operators and type
		// of the last element registered under a name are the ones kept.
		criteriaMap.put(criteriaName, searchCriteria);

		logRegistrationInfo(searchableConfigElement, searchCriteria);
	}

	private String[] getOperators(IConfigurationElement searchableConfigElement) {
		IConfigurationElement operatorConfigElements[] = searchableConfigElement.getChildren(CONFIG_ELEMENT_OPERATOR);
		// No operator children yields an empty operator list.
		if (operatorConfigElements == null) {
			return new String[0];
		}

		String[] operators = new String[operatorConfigElements.length];
		for (int i = 0; i < operatorConfigElements.length; i++) {
			// An operator element without a name attribute leaves a null entry in the array.
			operators[i] = operatorConfigElements[i].getAttribute(ATTRIBUTE_NAME);
		}

		return operators;
	}

	private ISearchValueType getType(IConfigurationElement searchableConfigElement) {
		String type = searchableConfigElement.getAttribute("type");
		// The value type defaults to "TEXT" when the element has no type attribute.
		if (type == null) {
			type = "TEXT";
		}

		return new SearchCriteria.SearchValueType(type);
	}

	public static final IStatus createErrorStatus(int code, String messageId, Object[] args) {
		// The message is localized for the current context's locale. This needs the singleton
		// instance to be set.
		String msg = getInstance().getLocMessage(Context.currentContext().getLocale(), messageId, args);
		return new Status(ID, IStatus.ERROR, code, msg);
	}

	private void logRegistrationInfo(IConfigurationElement searchableConfigElement, ISearchCriteria criteria) {
		// The message is only built and logged when the log level is at most 2.
		if (getLog().getLevel() <= ILog.INFO) {
			String clazz = searchableConfigElement.getAttribute("class");
			getInstance().getLog().info(this, "Registered criteria: " + criteria + " - Class: '" + clazz + "'");
		}
	}
}
