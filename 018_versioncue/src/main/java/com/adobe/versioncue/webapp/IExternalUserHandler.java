package com.adobe.versioncue.webapp;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;

/**
 * Third party developers can implement this interface to hook into Version Cue user management. Attention! This
 * interface should not alternated!
 * 
 */
public interface IExternalUserHandler
{

    /**
     * Defines, if this user can login to Version Cue. Password is given in unencrypted mode.
     * 
     */
    public boolean authenticate(String username, String password, String requestURI);

    /**
     * Fetches the metadata of the requested user and from it's groups. The users also needs to be persisted in the
     * database, if not already there.
     * 
     */
    public IUser importUser(String username) throws VersionCueException;

    /**
     * Find potential users by searching the name prefix
     * 
     */
    public IUserInfo[] findUser(String name);
}
