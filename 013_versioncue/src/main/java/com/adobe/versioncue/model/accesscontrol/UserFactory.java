package com.adobe.versioncue.model.accesscontrol;

import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;

/**
 * Implements the User 'factory' methods. There are static wrapper methods for each corresponding
 * object method on the enclosed <code>IUserFactory</code> implementation. These methods
 * work with instances of objects implementing the IUser interface.
 * 
 * 
 */
public final class UserFactory
{
    /**
     * Private constructor to prevent instantiating this utility class.
     */
    private UserFactory()
    {
    }

    /**
     * Creates a new user.
     * 
     * @param aName
     *            The name of the user to create.
     * @return The newly created user.
     * @throws ModelException
     *             If an error occurred creating and persisting the new user.
     */
    public static IUser create(String aName) throws ModelException
    {
        // Names pass through Unicode.normalized here and in findByName alike, so creation and
        // lookup see the same form. Keep them in step.
        return getInstance().create(Unicode.normalized(aName));
    }

    /**
     * Creates a new external user.
     * 
     * @param aName
     *            The name of the external user to create.
     * @return The newly created external user.
     * @throws ModelException
     *             If an error occurred creating and persisting the new external user.
     */
    public static IUser createExternal(String aName) throws ModelException
    {
        // Normalized the same way as create, so external users are found by findByName just like
        // local ones.
        return getInstance().createExternal(Unicode.normalized(aName));
    }
    
    /**
     * Finds and returns a user with a specific id.
     * 
     * @param anId
     *            The id of the user to find.
     * @return The user with the specified id.
     * @throws ModelException
     *             If the user with the specified id cannot be found.
     */
    public static IUser findById(int anId) throws ModelException
    {
        // Ids are passed on unchanged. Only names are normalized.
        return getInstance().findById(anId);
    }

    /**
     * Finds and returns a user with a specific name.
     * 
     * @param aName
     *            The name of the user to find.
     * @return The user with the specified name.
     * @throws ModelException
     *             If an error occurred retrieving the user from the user database.
     */
    public static IUser findByName(String aName) throws ModelException
    {
        // Same normalization as create and createExternal. Without it a name created in one form
        // could fail to match here.
        return getInstance().findByName(Unicode.normalized(aName));
    }

    /**
     * Returns the list of users filtered by the flags specified.
     *
     * @param includeDisabled If true, disabled users are included in the result.
     * @param includeInvisible If true, invisible users are included in the result.
     * @return A list of users based on the booleans set.
     * @throws ModelException If an error occurred querying the data store.
     */
    public static IUser[] getUsers(boolean includeDisabled, boolean includeInvisible) throws ModelException
    {
        // Both flags go straight to the implementation. getUsers(true, true) gives the widest
        // list.
        return getInstance().getUsers(includeDisabled, includeInvisible);
    }

    /**
     * Returns the list of enabled users.
     * <p>
     * The parameter 'includeInvisible' allows the caller to control whether invisible users are included in
     * the list.
     * 
     * @param includeInvisible
     *            If true this method will also return invisible enabled users, if false this
     *            method will return only visible enabled users.
     * @return A list of users based on the boolean set.
     * @throws ModelException
     *             If an error occurred querying the data store.
     */
    public static IUser[] getEnabledUsers(boolean includeInvisible) throws ModelException
    {
        // includeDisabled is always false, so this is exactly getUsers(false, includeInvisible).
        return getInstance().getUsers(false, includeInvisible);
    }

    /**
     * Returns a <code>IFactory</code> from the <code>ObjectFactoryManager</code>
     * 
     * @return a <code>IFactory</code> from the <code>ObjectFactoryManager</code>
     */
    private static IFactory getInstance()
    {
        // Looked up on every call, so the plug-in's current factory is always used.
        return ModelPlugin.getFactoryManager().getUserFactory();
    }

    /**
     * Interface definition to be implemented by concrete plug-in implementations.
     *
     */
    public interface IFactory
    {
        public IUser create(String aName) throws ModelException;

        public IUser createExternal(String aName) throws ModelException;
        
        public IUser findById(int anId) throws ModelException;

        public IUser findByName(String aName) throws ModelException;

        public IUser[] getUsers(boolean includeDisabled, boolean includeInvisible) throws ModelException;
    }
}
