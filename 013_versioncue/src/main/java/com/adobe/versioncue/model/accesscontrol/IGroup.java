package com.adobe.versioncue.model.accesscontrol;

import com.adobe.versioncue.model.ModelException;

/**
 * Performs group maintenance operations such as finding a group by name, adding/removing projects from the
 * security context of a group, etc.
 * 
 * 
 */
public interface IGroup extends IPrincipal
{
    /** The default name for the administrators group. */
    public static final String ADMINISTRATORS = "Administrators";

    // -------------------------------------------------------------------------
    // Maintenance operations
    // -------------------------------------------------------------------------
    /**
     * Sets the name of the group.
     * 
     * @param aNewName
     *            The new name of the group.
     * @throws ModelException
     *             If an error occurred retrieving the group, an existing group with the new name has not been set, or
     *             the group is the administrators group and the newName is not "Administrators".
     */
    public void setName(String aNewName) throws ModelException;

    /**
     * Sets a comment for the group.
     * 
     * @param aComment
     *            The comment for this group.
     * @throws ModelException If an error occurred updating the group.
     */
    public void setComment(String aComment) throws ModelException;

    /**
     * Retrieves the comment for this group.
     *
     * @return This group's comment.
     * @throws ModelException
     *             If an error occurred retrieving the Group comments from the database.
     */
    public String getComment() throws ModelException;

    // -------------------------------------------------------------------------
    // User operations
    // -------------------------------------------------------------------------
    /**
     * Adds a user to a group.
     * 
     * @param aUser
     *            The user to add to this group.
     * @throws ModelException
     *             If an error occurred adding the user to the group.
     */
    public void addUser(final IUser aUser) throws ModelException;
    
    /**
     * Removes a user from a group.
     * 
     * @param aUser
     *            The user to remove from this group.
     * @throws ModelException
     *             If an error occurred removing the user from the group.
     */
    public void removeUser(final IUser aUser) throws ModelException;

    /**
     * Returns all of the users in a group.
     * 
     * @return The users in this group.
     * @throws ModelException
     *             If an error occurred retrieving users for the group.
     */
    public IUser[] getUsers() throws ModelException;

    /**
     * Sends a message to the users in this group.
     * 
     * @param aType
     *            One of <code>IMessageType.ALERT</code> or <code>IMessageType.WARNING</code> depending on whether or 
     *            not the message needs immediate attention or not.
     * @param aSubject
     *            The subject of the message.
     * @param aText
     *            The text of the message.
     * @throws ModelException
     *             If an error occurred creating the message.
     */
    public void sendMessage(final int aType, final String aSubject, final String aText) throws ModelException;
}
