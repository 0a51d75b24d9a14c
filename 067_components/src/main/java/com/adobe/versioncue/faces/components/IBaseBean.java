/*
 * Declares what a bean must offer: a name, a validAt string list, a checked flag, and adding to or
 * removing from the session and the request.
 */
package com.adobe.versioncue.faces.components;

import java.util.List;

public interface IBaseBean
{
	String getBeanName();
	List<String> getValidAt();
	void setValidAt(List<String> validAt);
	boolean isChecked();
	void setChecked(boolean checked);
	void addToSession();
	void removeFromSession();
	void addToRequest();
	void removeFromRequest();
}
