/*
 * Handler for Version Cue's own users, backed by UserControllerFacade. The realm uses it to find
 * users and check passwords. findUser and importUser return null.
 */
package com.adobe.versioncue.webapp.api;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.webapp.internal.api.UserControllerFacade;

/**
 * version cue user handler.
 * 
 */
public class VersionCueUserHandler implements IExternalUserHandler {
    private static VersionCueUserHandler versionCueUserHandler = null;

    private VersionCueUserHandler() {
    }

    /**
     * The single instance is created on first call and reused afterwards.
     */
    public static VersionCueUserHandler getInstance() {
		if (versionCueUserHandler == null) {
		    versionCueUserHandler = new VersionCueUserHandler();
		}
		return versionCueUserHandler;
    }

    public boolean authenticate( IUser user, String password ) {
		return UserControllerFacade.validatePassword( user, password );
	}
	
	public IUser create( String user_name, String passwd ) {
		// delegate
		IUser user = UserControllerFacade.createVersionCueUser( user_name, passwd );
		return user;
	}
    
	public IUserInfo[] findUser( String prefix ) {
		return null;
	}
    
	public IUser importUser( String userId ) throws VersionCueException {
		return null;
	}
	
	public IUser find( String userName ) {
		return UserControllerFacade.findUser( userName );
	}
}
