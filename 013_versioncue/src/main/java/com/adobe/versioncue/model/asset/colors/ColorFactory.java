package com.adobe.versioncue.model.asset.colors;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;

/**
 * Model factory method class for creating objects of the IColor hierarchy.
 */
public final class ColorFactory
{
    /**
     * Only static access is intended, so no instances can be created.
     */
    private ColorFactory()
    {
        // nothing
    }

    /**
     * @see IFactory#createMasterColorRootContainer(String, IUser)
     */
    public static IMasterColorRootContainer createMasterColorRootContainer(String name, IUser owner) throws ModelException
    {
        // Like every method here, this forwards unchanged to the current IFactory, so the
        // implementation decides naming and conflict rules.
        return getInstance().createMasterColorRootContainer(name, owner);
    }

    /**
     * @see ColorFactory.IFactory#createColorRootContainer(String, IUser)
     */
    public static IColorRootContainer createColorRootContainer(String name, IUser owner) throws ModelException
    {
        return getInstance().createColorRootContainer(name, owner);
    }

    /**
     * @see ColorFactory.IFactory#createColorContainer(String, IUser)
     */
    public static IColorContainer createColorContainer(String name, IUser owner) throws ModelException
    {
        return getInstance().createColorContainer(name, owner);
    }

    /**
     * @see IFactory#createColor(String, IUser)
     */
    public static IColor createColor(String name, IUser owner) throws ModelException
    {
        return getInstance().createColor(name, owner);
    }

    /**
     * Factory call to create a color reference representing a color in another
     * container.
     * 
     * @param owner user creating the color
     * @param colorItem color to reference
     */
    public static IColorItemRef createColorItemRef(String name, IUser owner, IColorItem colorItem)
        throws ModelException
    {
        // The reference does not persist itself. colorItem is passed as given, and any check that
        // it lives in another container is left to the implementation.
        return getInstance().createColorItemRef(name, owner, colorItem);
    }

    /**
     * Find the color matching the given colorString Returns null if not found.
     * Only one color can be associated with a given colorString within a
     * project.
     * 
     * @param project project to search
     * @param colorString color code string
     * @return the color matching the given colorString
     */
    public static IColor findByValue(IProject project, String colorString) throws ModelException
    {
        // The lookup is scoped to one project, so the same colorString in two projects can give
        // two different colors.
        return getInstance().findByValue(project, colorString);
    }

    /**
     * Find all color objects currently referenced within a project. Note the
     * distinction from findAll() which returns all available colors.
     * 
     * @param project project to search
     * @return an array of colors
     */
    public static IColor[] findReferenced(IProject project) throws ModelException
    {
        // Only colors referenced inside the project are returned, not every color available.
        return getInstance().findReferenced(project);
    }

    /**
     * The factory is looked up on every call rather than cached, so each call uses whatever
     * factory the manager holds at that moment.
     */
    private static IFactory getInstance()
    {
        return ModelPlugin.getFactoryManager().getColorFactory();
    }

    /**
     * Interface to the factory class for {@link IColor}.
     */
    public static interface IFactory
    {
        /**
         * Creates and returns the master color root container. This is the
         * parent container of the LEGACY project and supports only one color
         * component, a root container containing only other colors. The actual
         * user name and conflicts must have already been resolved prior to
         * calling this method.
         * 
         * @param owner owner
         * @param name name
         * @return a new color root container which has not yet been persisted
         */
        public IMasterColorRootContainer createMasterColorRootContainer(String name, IUser owner)
                throws ModelException;

        /**
         * Creates and returns a color root container.
         * 
         * @param owner owner
         * @param name name
         * @return a new color root container which has not yet been
         *         persisted
         */
        public IColorRootContainer createColorRootContainer(String name, IUser owner)
                throws ModelException;

        /**
         * Creates and returns a color container.
         * 
         * @param owner owner
         * @param name name
         * @return a new color container which has not yet been persisted
         */
        public IColorContainer createColorContainer(String name, IUser owner) throws ModelException;

        /**
         * Factory call to create a new color object. This method does not
         * actually add the color to the Version Cue db.
         * 
         * @return a new IColor object instance
         */
        public IColor createColor(String name, IUser owner) throws ModelException;

        /**
         * Factory call to create a color reference. This method does not
         * actually add the color to the Version Cue db.
         * 
         * @return a new IColorItemRef object instance
         */
        public IColorItemRef createColorItemRef(String name, IUser owner, IColorItem colorItem)
            throws ModelException;

        /**
         * Find the color matching the given colorString Returns null if not
         * found. Only one color can be associated with a given colorString
         * within a project.
         * 
         * @param colorString color code string
         * @return the color matching the given colorString
         */
        public IColor findByValue(IProject project, String colorString)
                throws ModelException;

        /**
         * Find all color objects currently referenced within a project. Note
         * the distinction from findAll() which returns all available colors.
         * 
         * @return an array of colors
         */
        public IColor[] findReferenced(IProject project) throws ModelException;
    }
}
