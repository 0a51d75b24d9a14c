/*
 * Tomcat principal that also carries the Version Cue IUser, so servlets can get the model user
 * from request.getUserPrincipal().
 */
package com.adobe.versioncue.webapp.api;

import com.adobe.versioncue.model.accesscontrol.IUser;

import java.util.List;

import org.apache.catalina.Realm;
import org.apache.catalina.realm.GenericPrincipal;

public class VersionCuePrincipal extends GenericPrincipal {
	private IUser user;
	
	public VersionCuePrincipal( Realm realm, String username, String password, List<String> roles, IUser iUser ) {
		super(realm, username, password, roles);
		this.user = iUser;
	}
	
	public IUser getUser() {
		return user;
	}
	
}
