/*
 * Base class for external user handlers. create and importUser return null, findUser returns an
 * empty array, and subclasses must supply authenticate.
 */
package com.adobe.versioncue.webapp.api;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;

public abstract class ExternalUserHandlerAdapter implements IExternalUserHandler {
	public IUser create( String user_name, String passwd ) {
		return null;
	}

	public IUserInfo[] findUser( String prefix ) {
		return new IUserInfo[]{};
	}
	
	public IUser importUser( String userId )
			throws VersionCueException {
		return null;
	}
}
