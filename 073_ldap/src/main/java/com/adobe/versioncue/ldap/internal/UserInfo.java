/*
 * Immutable holder of a user's id, display name and name, exposed through the IUserInfo getters.
 */
package com.adobe.versioncue.ldap.internal;

import com.adobe.versioncue.webapp.api.IUserInfo;

public class UserInfo implements IUserInfo
{
	private final String displayname;

	private final String name;

	private final String uid;

	 /**
	  * The arguments come in the order id, display name, name.
	  */
	 public UserInfo(String id,String displayname,String name){
		 this.uid = id;
		 this.displayname = displayname;
		 this.name = name;	
	 }
	public String getDisplayname()
	{
		return displayname;
	}

	public String getId()
	{
		return uid;
	}

	public String getName()
	{
		return name;
	}

}
