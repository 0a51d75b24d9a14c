/*
 * Plain holder for one web session's user and its creation and last-access times.
 */
package com.adobe.versioncue.debug.ui;

import com.adobe.versioncue.model.accesscontrol.IUser;

import java.util.Date;

public class ActiveSession {
    public IUser user;
    public Date creationTime;
    public Date lastAccessTime;
}
