package com.adobe.versioncue.model.accesscontrol;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IProject;

/**
 * Implements the Role 'factory' methods. There are static wrapper methods for each corresponding
 * object method on the enclosed <code>IRoleFactory</code> implementation.
 * These methods work with instances of objects implementing the IRole
 * interface.
 * 
 * 
 */
public final class RoleFactory
{
    private RoleFactory() {}

    /**
     * Creates a new Role object with the specified name.
     * 
     * @param aRoleName
     *            The name of the role to create.
     * @return A new IRole object.
     * @throws ModelException
     *             If an error occurred creating the IRole object.
     */
    public static IRole create(final String aRoleName) throws ModelException
    {
        // Unlike the user and group factories, role names go to the implementation exactly as
        // given, without Unicode normalization. A role must therefore be looked up in the same
        // form it was created with.
        return RoleFactory.getInstance().create(aRoleName);
    }

    /**
     * Finds a role based on the role name.
     * 
     * @param aRoleName
     *            The name of the role.
     * @return The role with the specified name.
     * @throws ModelException
     *             If the role cannot be found.
     */
    public static IRole findByName(final String aRoleName) throws ModelException
    {
        // Same pass-through as create. The caller supplies the name in its stored form.
        return RoleFactory.getInstance().findByName(aRoleName);
    }

    /**
     * Retrieves the list of roles that a user has assigned for a given project.
     * 
     * @param aProject
     *            The project to find roles.
     * @param aUser
     *            The user to check roles.
     * @return An array of IRole objects matching the search criteria.
     * @throws ModelException
     *             If an error occurred when retrieving roles.
     */
    public static IRole[] findByProjectAndUser(final IProject aProject, final IUser aUser) throws ModelException
    {
        // Both arguments are handed on unchecked. What happens on null is decided by the
        // implementation.
        return RoleFactory.getInstance().findByProjectAndUser(aProject, aUser);
    }

    /**
     * Returns a <code>IRoleFactory</code> from the <code>ObjectFactoryManager</code>
     * 
     * @return a <code>IRoleFactory</code> from the <code>ObjectFactoryManager</code>
     */
    private static IFactory getInstance()
    {
        // Resolved from the plug-in's factory manager on every call. Nothing is cached in this
        // class.
        return ModelPlugin.getFactoryManager().getRoleFactory();
    }

    /**
     * Interface definition to be implemented by plug-in implementations.
     *
     */
    public interface IFactory
    {
        public IRole create(String aRoleName) throws ModelException;

        public IRole findByName(String aRoleName) throws ModelException;

        public IRole[] findByProjectAndUser(IProject aProject, IUser aUser) throws ModelException;
    }
}
