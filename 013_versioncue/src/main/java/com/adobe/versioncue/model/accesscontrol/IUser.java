package com.adobe.versioncue.model.accesscontrol;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.messaging.IMessage;
import com.adobe.versioncue.model.review.IReview;

import java.util.Date;

/**
 * Provides access to the user management interface. This class provides functionality for creating,
 * updating, finding, removing users, along with assigning user privileges. The user is a principal with
 * system-wide entities and for this reason a system context is also required to interact with users. 
 * 
 */
public interface IUser extends IPrincipal
{
    /** The name of the system admin. */
    public static final String SYSTEM_ADMINISTRATOR = "system";
    /** The first character used to prefix deleted users. */
    public static final char PREFIX_DELETED_USERNAME = '~';
 
    /**
     * IPrincipal only offers getName, so renaming a user is declared here. Two name values in this
     * interface carry meaning. SYSTEM_ADMINISTRATOR ("system") names the system admin. A leading
     * PREFIX_DELETED_USERNAME ('~') marks a deleted user. Take both into account when choosing a
     * new name. UserFactory.create and UserFactory.findByName run names through Unicode.normalized
     * before passing them on. This method takes the name as given.
     */
    public void setName(String newName) throws ModelException;

    // ------------------------------------------------------------------------
    // Attributes of the user or associated user management functions
    // ------------------------------------------------------------------------
    /**
     * Checks if the clear text password provided as a parameter matches the users password.
     * 
     * @param aPassword
     *            The clear text password to compare to the users.
     * @return true If the provided password matches the users, false otherwise.
     * @throws ModelException
     *             If there was a problem retrieving the clear text or encrypted text version of the user password from
     *             the user database.
     */
    public boolean verifyPassword(final String aPassword) throws ModelException;

    /**
     * Changes the users password.
     * 
     * @param aPassword
     *            The user's new password.
     * @throws ModelException
     *             If an error occurred attempting to encrypt the users password string or setting it on the underlying
     *             user object.
     */
    public void setPassword(final String aPassword) throws ModelException;

    /**
     * Retrieves the user's encrypted password.
     * 
     * @return The user's encrypted password.
     * @throws ModelException
     *             If an error occurred retrieving the encrypted password from the user database.
     */
    public String getEncryptedPassword() throws ModelException;

    /**
     * Sets the user's encrypted password.
     * 
     * @param aPassword
     *            The user's encrypted password.
     * @throws ModelException
     *             If an error occurred persisting the encrypted password to the user database.
     */
    public void setEncryptedPassword(final String aPassword) throws ModelException;

    /**
     * Returns the displayname of a user.
     * 
     * @return The displayname of a user.
     * @throws ModelException
     *             If an error occurred retrieving the displayname from the user database.
     */
    public String getDisplayname() throws ModelException;

    /**
     * Sets a new displayname for a user.
     * 
     * @param aDisplayname
     *            A descriptive name for the user that can contain non-ASCII characters.
     * @throws ModelException
     *             If an error occurred persisting the new displayname to the user database.
     */
    public void setDisplayname(String aDisplayname) throws ModelException;

    /**
     * Returns the email address of a user.
     * 
     * @return The email address of a user.
     * @throws ModelException
     *             If an error occurred retrieving the email address from the user database.
     */
    public String getEmail() throws ModelException;

    /**
     * Sets the email address of a user.
     * 
     * @param anEmail
     *            The email address of a user.
     * @throws ModelException
     *             If an error occurred persisting the email address to the user database.
     */
    public void setEmail(String anEmail) throws ModelException;

    /**
     * Returns the enabled status of a user.
     * 
     * @return true If the user is enabled, false if the user is disabled.
     * @throws ModelException
     *             If an error occurred retrieving the user status property from the user database.
     */
    public boolean isEnabled() throws ModelException;

    /**
     * Sets the enabled status of a user.
     * 
     * @param aStatus
     *            A boolean that denotes the enabled status of the user (true is enabled, false is disabled).
     * @throws ModelException
     *             If an error occured updating the enabled status property in the database.
     */
    public void setEnabled(boolean aStatus) throws ModelException;

    /**
     * Returns the visibility status of a user.
     * 
     * @return The visibility satatus of a user.
     * @throws ModelException
     *             If an error occurred retrieving the visibility status from the user database.
     */
    public boolean isVisible() throws ModelException;

    /**
     * Sets the visibility status of a user.
     * 
     * @param isVisible
     *            True to set the user visibility to visibile, false to set the visibility to hidden.
     * @throws ModelException
     *             If an error occured updating the user visibility status.
     */
    public void setVisible(final boolean isVisible) throws ModelException;

    /**
     * Returns the expiration date of the user.
     * 
     * @return The expiration date of the user.
     * @throws ModelException
     *             If an error occurred retrieving the expiration date from the user database.
     */
    public Date getExpirationDate() throws ModelException;

    /**
     * Sets the expiration date of the user.
     * 
     * @param aExpirationDate
     *            The new expiration date of the user.
     * @throws ModelException
     *             If an error occurred persisting the expiration date.
     */
    public void setExpirationDate(final Date aExpirationDate) throws ModelException;

    /**
     * Returns true if the user's expiration date has been reached.
     * 
     * @return True if the user's has expired, false otherwise.
     * @throws ModelException
     *             If an error occurred retrieving the user's expiration date from the user database.
     */
    public boolean isExpired() throws ModelException;

    /**
     * Convenience method for getting a virtual property. This is just a pass through method to the
     * extended attribute save upon creation called "INFO". Users should use setInfo(String)
     * to assign values to this property.
     * 
     * @return The INFO string exteded property or null if it has not been set.
     */
    public String getInfo() throws ModelException;
    
    /**
     * Convenience method setting a virtual property. This is just a pass through method to the
     * extended attribute save upon creation called "INFO". This is a read only value provided by
     * extensions.
     * 
     * @param info
     */
    public void setInfo(final String info) throws ModelException;

    /**
     * Convenience method for getting a virtual property. This is just a pass through method to the
     * extended attribute save upon creation called "PHONE". Users should use setPhone(String)
     * to assign values to this property.
     * 
     * @return The PHONE string exteded property or null if it has not been set.
     */
    public String getPhone() throws ModelException;
    
    /**
     * Convenience method setting a virtual property. This is just a pass through method to the
     * extended attribute save upon creation called "PHONE". This is a read only value provided by
     * extensions.
     * 
     * @param phone
     */
    public void setPhone(final String phone) throws ModelException;

    // -------------------------------------------------------------------------
    // Group operations
    // -------------------------------------------------------------------------
    /**
     * Returns all of the groups that this users is a member of.
     * 
     * @return The groups that this user is a member of.
     * @throws ModelException
     *             If an error occurred retrieving the groups from the user database or retrieving group objects
     *             using the group properties.
     */
    public IGroup[] getGroups() throws ModelException;

    /**
     * Determines if this user is a member of the group specified.
     * 
     * @param aName
     *            The name of the group.
     * @return true if this user is a member of the group, false otherwise.
     * @throws ModelException
     *             If an error occurred loading IGroup objects from user properties.
     */
    public boolean isMemberOf(String aName) throws ModelException;

    /**
     * Adds this user to a group.
     * 
     * @param aGroup
     *            The group to add this user to.
     * @throws ModelException
     *             If an error occurred persisting the membership to the user database.
     */
    public void addGroup(final IGroup aGroup) throws ModelException;

    /**
     * Removes a group from this user.
     * 
     * @param aGroup
     *            The group to remove this user from.
     * @throws ModelException
     *             If an error occurred removing the user's membership from the user database.
     */
    public void removeGroup(final IGroup aGroup) throws ModelException;

    // ------------------------------------------------------------------------
    // Review operations
    // ------------------------------------------------------------------------
    
    /**
     * Retrieves the reviews for which this user is an owner reviewer.
     * 
     * @return The reviews for which this user is an owner reviewer, or an
     *         empty array if this user is not an owner reviewer for any
     *         reviews.
     * @throws ModelException if an error occurs retrieving the reviews for the user.      
     */
    public IReview[] getReviews() throws ModelException;

    /**
     * Assigns this user as an owner reviewer to a review.
     * 
     * @param aReview the review to assign this user to.
     * @throws ModelException if an error occurs assigning this user to the provided review.
     */
    public void addReview(final IReview aReview) throws ModelException;

    /**
     * Removes this user from the specified review.
     * 
     * @param aReview the review to remove this user from.
     * @throws ModelException if an error occurs removing this user from the provided review.
     */
    public void removeReview(final IReview aReview) throws ModelException;

    // ------------------------------------------------------------------------
    // Role operations
    // ------------------------------------------------------------------------
    /**
     * Returns an array of IRole objects assigned to the user for the given project
     * that represent the list of roles the user has for the project
     * 
     * @param aProject The project we are checking for assigned roles for the user.
     * @return An array of IRole objects assigned to the user for the given project
     * @throws ModelException
     */
    public IRole[] getRoles(final IProject aProject) throws ModelException;

    /**
     * Retrieves the projects assigned to a user.
     * 
     * @return An array of Project objects representing the projects assigned to a user.
     * @throws ModelException
     *             If an error occurred retrieving the assigned projects from the external data source.
     */
    public IProject[] getAssignedProjects() throws ModelException;

    /**
     * Maps one or more roles to a user within a project context.
     * 
     * @param aProject
     *            the project to assign roles to.
     * @param aRole
     *            the role to assign to the user.
     * @throws ModelException
     *             If an error occured saving a new role assignment.
     */
    public void addRole(final IProject aProject, final IRole aRole) throws ModelException;

    /**
     * Removes a role mapping from a user within a project context.
     * 
     * @param aProject
     *            the project to remove roles from.
     * @param aRole
     *            the role to remove from the user.
     * @return The object affected by the removal.
     * @throws ModelException
     *             If an error occured updating the users role assignments in the database.
     */
    public IModelObject removeRole(final IProject aProject, final IRole aRole) throws ModelException;

    /**
     * Retrieves the system roles assigned to a user.
     * 
     * @return An array of Role objects representing the system roles assigned to a user.
     * @throws ModelException
     *             If an error occurred retrieving the assigned roles from the external data source.
     */
    public IRole[] getSystemRoles() throws ModelException;

    /**
     * Determines if this user is a member of the ADMINISTRATORS group. Users who are members of this group have full
     * permissions for all system contexts.
     * 
     * @return true if this user is a member of the ADMINISTRATORS group, false otherwise.
     * @throws ModelException
     *             If an error occurred loading IGroup objects from user properties.
     */
    public boolean hasAdminRole() throws ModelException;

    /**
     * Determines if this user has an assignement to a role system-wide.
     * 
     * @param aRole
     *            The role to check for system-wide assignment.
     * @return True if this user has the role system-wide, false otherwise.
     * @throws ModelException
     *             If an error occurred loading system roles from the database.
     */
    public boolean hasSystemRole(final IRole aRole) throws ModelException;

    /**
     * Maps a system-wide role to a user.
     * 
     * @param aRole
     *            the role to add to the user.
     * @throws ModelException
     *             If an error occured saving a roll assignment in the database.
     */
    public void addSystemRole(final IRole aRole) throws ModelException;

    /**
     * Maps an array of system-wide roles to a user.
     * 
     * @param aRoles
     *            the roles to add to the user.
     * @throws ModelException
     *             If an error occured saving a roll assignment in the database.
     */
    public void addSystemRoles(final IRole[] aRoles) throws ModelException;

    /**
     * Removes a system-wide role mapping from a user.
     * 
     * @param aRole
     *            the role to remove from the user.
     * @throws ModelException
     *             If an error occured updating the users role assignments.
     */
    public void removeSystemRole(final IRole aRole) throws ModelException;

    /**
     * Returns the user that created this object.
     * 
     * @return That user that created this object.
     * @throws ModelException If an error occurred retrieving the user.
     */
    public IUser getCreationUser() throws ModelException;

    /**
     * Returns The creation date of this user.
     * 
     * @return The creation date of this user.
     * @throws ModelException If an error occurred retrieving the creation date.
     */
    public Date getCreationDate() throws ModelException;

    /**
     * Returns the most recent user to modify this user.
     * 
     * @return The most recent user to modify this user.
     * @throws ModelException If an error occurred retrieving the modification user.
     */
    public IUser getModificationUser() throws ModelException;
    
    /**
     * Sets the most recent user to modify this user.
     * 
     * @param aUser The most recent user to modify this user.
     * @throws ModelException If an error occurred setting the modification user.
     */
    public void setModificationUser(final IUser aUser) throws ModelException;
    
    /**
     * Returns The most recent modification date of this user.
     * 
     * @return The most recent modification date of this user.
     * @throws ModelException If an error occurred getting the modification date.
     */
    public Date getModificationDate() throws ModelException;

    /**
     * Sends a message to this user.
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

    /**
     * Returns the user's messages.
     * 
     * @return The messages for this use as an array of Messsage objects.
     */
    public IMessage[] getMessages() throws ModelException;
}
