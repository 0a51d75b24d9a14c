package com.adobe.versioncue.faces.admin.utils;

import com.adobe.versioncue.faces.beans.BaseBean;
import com.adobe.versioncue.model.context.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Utility bean to compose URLs that link to the vendor's "go" page
 * that reroutes accordingly, i.e. maintains the session's locale.  
 * 
 */
public class GoURLUtilBean extends BaseBean {

	/**
	 * Bean name
	 */
	private static final String BEAN_NAME = "goURLUtilBean";
	
	/**
	 * URL for bridging to the localized third party notices page
	 */
	private static final String GO_URL = "http://www.vendor.example/go/thirdparty";

	/**
	 * Documentation languages listed as Tier 4
	 */
	private static final String[] TIER4_LANGUAGES = {"hu", "pl", "ro", "ru", "tr", "uk"};
	
	/**
	 * List of Locale instances encapsulation {@link #TIER4_LANGUAGES}
	 */
	private final List<Locale> TIER4_LOCALES = new ArrayList<Locale>();
	
	/**
	 * Constructor.
	 * 
	 * Initializes {@link #TIER4_LOCALES} from {@link #TIER4_LANGUAGES}
	 * 
	 * @see BaseBean#BaseBean()
	 */
	public GoURLUtilBean() {
		// Language-only locales; Locale.equals also compares country and variant, so only a
		// session locale such as "ru" matches, while "ru_RU" does not.
		for (String locale : TIER4_LANGUAGES) {
			TIER4_LOCALES.add(new Locale(locale));
		}
	}
	
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.faces.beans.BaseBean#getBeanName()
	 */
	@Override
	public String getBeanName() {
		return BEAN_NAME;
	}

	/**
	 * @return The fully qualified URL of the Thirdparty Libraries and Notices page in the
	 * session's language, e.g. <code>http://www.vendor.example/go/thirdparty_en</code> for the default <code>English (US)</code> locale.
	 */
	public String getLocalizedURL() {
		return GO_URL + getLocSpecificPostfix();
	}
	
	/**
	 * @return <ul>
	 * 		 <li>"_en" for English if the locale is one of {@link #TIER4_LOCALES}
	 * 		 <li> otherwise "_"&lt;locale language code&gt;
	 * 	 </ul>
	 */
	private String getLocSpecificPostfix() {
		// Example: session locale "de" gives "_de", so the URL ends in "thirdparty_de"; "pl" gives
		// "_en".
		Locale locale = Context.currentContext().getLocale();
		
		if (TIER4_LOCALES.contains(locale)) return "_en";
		return "_" + locale.getLanguage();
	}


	
}
