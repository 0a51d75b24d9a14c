package com.adobe.versioncue.model.asset.externals;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;

/**
 * Factory for {@link IExternal} instances.
 * 
 */
public final class ExternalFactory
{
    /**
     * This class should not be instantiated
     */
    private ExternalFactory()
    {
    }

    /**
     * Create a new master external root cotnainer.
     * 
     * @param name
     *            name of the master external root container.
     * @param owner
     *            the user who will own this new object
     * @return the new IMasterExternalRootContainer
     * @throws ModelException
     *             if the operation is not successful
     */
    public static IMasterExternalRootContainer createMasterExternalRootContainer(
        final String name,
        final IUser owner)
        throws ModelException
    {
        // The arguments go to the factory unchecked. Any validation, and the ModelException on
        // failure, come from the factory implementation.
        return getInstance().createMasterExternalRootContainer(name, owner);
    }

    /**
     * Create a new external root container.
     * 
     * @param name
     *            name of the external reference
     * @param owner
     *            the user who will own this new object
     * @return the new IExternalRootContainer
     * @throws ModelException
     *             if the operation is not successful
     */
    public static IExternalRootContainer createExternalRootContainer(
        final String name,
        final IUser owner)
        throws ModelException
    {
        // This delegates directly to the factory. The name and owner rules are whatever the
        // installed factory enforces.
        return getInstance().createExternalRootContainer(name, owner);
    }

    /**
     * Create a new external reference container.
     * 
     * @param name
     *            name of the external reference
     * @param owner
     *            the user who will own this new object
     * @return the new IExternalContainer
     * @throws ModelException
     *             if the operation is not successful
     */
    public static IExternalContainer createExternalContainer(
        final String name,
        final IUser owner)
        throws ModelException
    {
        // This delegates directly to the factory, with no checks or extra work here.
        return getInstance().createExternalContainer(name, owner);
    }

    /**
     * Create a new external reference.
     * 
     * @param name
     *            name of the external reference
     * @param owner
     *            the user who will own this new object
     * @return the new IExternal
     * @throws ModelException
     *             if the operation is not successful
     */
    public static IExternal createExternal(
        final String name,
        final IUser owner)
        throws ModelException
    {
        // This delegates directly to the factory. The returned object is whatever the factory
        // creates.
        return getInstance().createExternal(name, owner);
    }

    /**
     * Create a new external item reference.
     * 
     * @param name
     *            name of the external item reference
     * @param owner
     *            the user who will own this new object
     * @param item
     *            the external item this reference points to
     * @return the new IExternalItemRef
     * @throws ModelException
     *             if the operation is not successful
     */
    public static IExternalItemRef createExternalItemRef(
        final String name,
        final IUser owner,
        final IExternalItem item)
        throws ModelException
    {
        // The item is passed through as given. Whether it may be null is decided by the factory.
        return getInstance().createExternalItemRef(name, owner, item);
    }

    /**
     * Find an external reference based on the value provided within a
     * particular project.
     * 
     * @param project
     *            the project to search
     * @param value
     *            the value of the reference to search for
     * @return the external reference
     * @throws ModelException
     */
    public static IExternal findByValue(
        final IProject project,
        final String value)
        throws ModelException
    {
        // The lookup is done by the factory. What comes back when nothing matches depends on its
        // implementation.
        return getInstance().findByValue(project, value);
    }

    /**
     * Find the external references that are referenced within the given
     * project.
     * 
     * @param project
     *            the project to examine
     * @return the array of referenced external references
     * @throws ModelException
     */
    public static IExternal[] findReferenced(final IProject project)
        throws ModelException
    {
        // The result array comes straight from the factory and is not copied here.
        return getInstance().findReferenced(project);
    }

    /**
     * @return the factory plugin protocol support
     */
    private static IFactory getInstance()
    {
        // The factory is fetched from the plugin's factory manager on every call and is never
        // cached. Each call uses whatever implementation the manager supplies at that moment.
        return ModelPlugin.getFactoryManager().getExternalFactory();
    }

    /**
     * Protocol support for IExternal creation.
     */
    public interface IFactory
    {
        /**
         * Create a new master external root container.
         * 
         * @param name
         *            name of the external reference
         * @param owner
         *            the user who will own this new avr object
         * @return the new IMasterExternalRootContainer
         * @throws ModelException
         *             if the operation is not successful
         */
        public IMasterExternalRootContainer createMasterExternalRootContainer(
            final String name,
            final IUser owner)
            throws ModelException;

        /**
         * Create a new external root container.
         * 
         * @param name
         *            name of the external reference
         * @param owner
         *            the user who will own this new avr object
         * @return the new IExternalRootContainer
         * @throws ModelException
         *             if the operation is not successful
         */
        public IExternalRootContainer createExternalRootContainer(
            final String name,
            final IUser owner)
            throws ModelException;

        /**
         * Create a new external reference container.
         * 
         * @param name
         *            name of the external reference
         * @param owner
         *            the user who will own this new avr object
         * @return the new IExternalContainer
         * @throws ModelException
         *             if the operation is not successful
         */
        public IExternalContainer createExternalContainer(
            final String name,
            final IUser owner)
            throws ModelException;

        /**
         * Create a new external reference.
         * 
         * @param name
         *            name of the external reference
         * @param owner
         *            the user who will own this new avr object
         * @return the new IExternal
         * @throws ModelException
         *             if the operation is not successful
         */
        public IExternal createExternal(
            final String name,
            final IUser owner)
            throws ModelException;

        /**
         * Create a new external item reference.
         * 
         * @param name
         *            name of the external item reference
         * @param owner
         *            the user who will own this new avr object
         * @param externalItem
         *            the external item this reference points to
         * @return the new IExternalItemRef
         * @throws ModelException
         *             if the operation is not successful
         */
        public IExternalItemRef createExternalItemRef(
            final String name,
            final IUser owner,
            final IExternalItem externalItem)
            throws ModelException;

        /**
         * Find an external reference based on the value provided within a
         * particular project.
         * 
         * @param project
         *            the project to search
         * @param value
         *            the value of the reference to search for
         * @return the external reference
         * @throws ModelException
         */
        public IExternal findByValue(
            final IProject project,
            final String value)
            throws ModelException;

        /**
         * Find the external references that are referenced within the given
         * project.
         * 
         * @param project
         *            the project to examine
         * @return the array of referenced external references
         * @throws ModelException
         */
        public IExternal[] findReferenced(final IProject project)
            throws ModelException;
    }
}
