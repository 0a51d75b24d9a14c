package com.adobe.versioncue.model.accesscontrol;

/**
 * Identifies a user that is defined externally. Exposes externally defined users to APIs as a special type of user
 * object.
 */
public interface IExternalUser extends IUser
{
}
