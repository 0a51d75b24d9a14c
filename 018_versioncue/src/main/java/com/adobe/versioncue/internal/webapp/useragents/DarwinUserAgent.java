package com.adobe.versioncue.internal.webapp.useragents;

import com.adobe.versioncue.webapp.IUserAgent;

/**
 * User agent for clients identifying as "Darwin User-Agent". Properties not
 * defined by this agent are looked up in the parent user agent.
 */
public class DarwinUserAgent extends DefaultUserAgent
{

	private IUserAgent parent;
	
	public DarwinUserAgent(IUserAgent parent) {
		super("Darwin User-Agent");
		this.parent = parent;
	}
	
	@Override
	public Object getProperty(Object propertyName)
	{
		Object result = super.getProperty(propertyName);
		// Only a null result falls through to the parent, so a null parent fails here with a
		// NullPointerException.
		if (result == null) {
			result = parent.getProperty(propertyName);
		}
		return result;
	}

}
