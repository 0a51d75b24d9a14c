package com.adobe.versioncue.model.accesscontrol;

import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;

/**
 * Provides access to the 'factory' methods for creating <code>IGroup</code> objects. There are static wrapper methods
 * for each corresponding object method on the enclosed <code>IGroupFactory</code> implementation. These methods
 * work with instances of objects implementing the IGroup interface.
 * 
 */
public final class GroupFactory
{
    /**
     * Private constructor to prevent instantiating this utility class.
     */
    private GroupFactory()
    {
    }

    /**
     * Creates a new group.
     * 
     * @param aName
     *            The name of the group to create.
     * @return The newly created group.
     * @throws ModelException
     *             If an error occurred creating and persisting the new group.
     */
    public static IGroup create(String aName) throws ModelException
    {
        // Names pass through Unicode.normalized here and in findByName alike, so both see the same
        // form; keep the two in step.
        return getInstance().create(Unicode.normalized(aName));
    }

    /**
     * Finds and returns a group with a specific name.
     * 
     * @param aGroupName
     *            The name of the group to find.
     * @return The group with the specified name.
     * @throws ModelException
     *             If the group with the specified name cannot be found.
     */
    public static IGroup findByName(String aGroupName) throws ModelException
    {
        // Normalized the same way as in create, so a group is found by the form it was created
        // under.
        return getInstance().findByName(Unicode.normalized(aGroupName));
    }

    /**
     * Finds and returns a group with a specific id.
     * 
     * @param anId
     *            The id of the group to find.
     * @return The group with the specified id.
     * @throws ModelException
     *             If the group with the specified id cannot be found.
     */
    public static IGroup findById(int anId) throws ModelException
    {
        // Ids are passed on unchanged; only names are normalized.
        return getInstance().findById(anId);
    }

    /**
     * Finds and returns all the groups in the group database.
     * 
     * @return A list containing all the defined groups.
     * @throws ModelException
     *             If an error occurred retrieving or parsing from the group database.
     */
    public static IGroup[] findAllGroups() throws ModelException
    {
        return getInstance().findAllGroups();
    }

    /**
     * Returns a <code>IFactory</code> from the <code>ObjectFactoryManager</code>
     * 
     * @return a <code>IFactory</code> from the <code>ObjectFactoryManager</code>
     */
    private static IFactory getInstance()
    {
        // Looked up on every call, not cached, so whatever factory the model plug-in currently
        // holds is used.
        return ModelPlugin.getFactoryManager().getGroupFactory();
    }

    /**
     * Interface definition to be implemented by concrete plug-in implementations.
     *
     */
    public interface IFactory
    {
        public IGroup create(String aName) throws ModelException;

        public IGroup findByName(String aGroupName) throws ModelException;

        public IGroup findById(int anId) throws ModelException;

        public IGroup[] findAllGroups() throws ModelException;
    }
}
