/*
 * Contract for a user source used by VersionCueRealm. authenticate checks a password for an
 * existing user, and create may provision an unknown user at login. findUser searches by prefix,
 * and importUser fetches by id.
 */
package com.adobe.versioncue.webapp.api;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;

public interface IExternalUserHandler {
	boolean authenticate( IUser versionCueUser, String password );
	IUser create( String user_name, String passwd );
	IUser importUser( String userId ) throws VersionCueException;
	IUserInfo[] findUser( String prefix );
}
