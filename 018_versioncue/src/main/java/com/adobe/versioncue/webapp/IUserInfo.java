package com.adobe.versioncue.webapp;

/**
 * Basic information about a Version Cue user. Object is immutable.
 * 
 */
public interface IUserInfo
{

    /**
     * 
     * @return The users' login name. Must not be null.
     */
    public String getName();

    /**
     * 
     * @return The nick name. Can be null.
     */
    public String getDisplayname();

    /**
     * 
     * @return An unique ID in case the user is found with different user names. Can be null.
     */
    public String getId();
}
