/*
 * Resolves localized messages by asking the admin component first and falling back to the general
 * UI component, logging an error when neither knows the key.
 */
package com.adobe.versioncue.faces.admin.utils;

import com.adobe.versioncue.faces.UIComponent;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.components.utils.ILocalizedMessageFactory;

import java.util.Locale;

public class LocMessageFactory implements ILocalizedMessageFactory {

	@Override
	public String getMessage(Locale locale, String key) {
		return getMessage(locale, key, null);
	}

	@Override
	public String getMessage(Locale locale, String key, Object[] args) {
		String msg = null;
		// Keys are normalized, so "project_name" is looked up as "project.name".
		if (key.contains("_")) // change _ to .
			key = key.replaceAll("_", ".");
		if (args == null)
			args = new Object[1];
		if(!key.endsWith(".sys")) // keys ending in .sys are not looked up in the Admin UI
			msg = UIAdminComponent.getInstance().getLocMessage(locale, key, args);
		// A reply starting with "<msg for key '" counts as a miss, like null; after the fallback
		// such a reply is still returned, only logged.
		if (msg == null || msg.startsWith("<msg for key '")) {
			// if there is no Admin UI localization then check SDK too
			msg = UIComponent.getInstance().getLocMessage(locale, key, args);
			if (msg == null || msg.startsWith("<msg for key '")) {
				UIAdminComponent.getInstance().getLog().error(this, "Missing localized message for key '" + key + "'.");
			}
		}
		return msg;
	}
	
	private String replaceUnderscores(String key) {
		StringBuffer tmp = new StringBuffer(key.length());
		key.replaceAll("_", ".");
		
		for (int i = 0; i < key.length(); i++) {
			tmp.append(key.charAt(i)=='_'?'.':key.charAt(i));
		}
		
		return tmp.toString();
	}	

}
