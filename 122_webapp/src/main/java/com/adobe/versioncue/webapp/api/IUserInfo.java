package com.adobe.versioncue.webapp.api;

/**
 * extracted info from external server.
 */
public interface IUserInfo {
    /**
     * get user name.
     * 
     * @return String user name
     */
    public String getName();

    /**
     * get user name displayed (e.g. with optional spaces); if not available the user name should be returned.
     * 
     * @return String displayed user name
     */
    public String getDisplayname();

    /**
     * get id
     * 
     * @return String id
     */
    public String getId();
}
