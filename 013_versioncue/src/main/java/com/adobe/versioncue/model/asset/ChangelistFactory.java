package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.accesscontrol.IUser;

/**
 * Factory class for creation and retrieval of Changelists.
 */
public final class ChangelistFactory
{
    /**
     * Static access only. Calls go to the IFactory that the ModelPlugin factory manager currently
     * holds.
     */
    private ChangelistFactory() {}

    /**
     * Creates a changelist from given Version objects.
     * 
     * @param comment changelist comment
     * @param owner changelist owner
     * @param versions the versions for the changelist
     * @return newly created changelist
     */
    public static IChangelist create(String comment, IUser owner, IVersion[] versions)
        throws ModelException
    {
        // The comment, owner and versions are passed on as given; no check for a null or empty
        // array is made here.
        return getInstance().create(comment, owner, versions);
    }
    
    /**
     * Find changelist by id
     * @param id the changelist id
     * @return the requested changelist
     */
    public static IChangelist findById(Integer id)
        throws ModelException
    {
        return getInstance().findById(id);
    }

    /**
     * Looked up on every call and not cached, so a replaced factory is used from the next call on.
     */
    private static IFactory getInstance()
    {
        return ModelPlugin.getFactoryManager().getChangelistFactory();
    }
    
    /**
     * Inner interface to be implemented by implementation hooks
     *
     */
    public interface IFactory
    {
        IChangelist create(String comment, IUser owner, IVersion[] assetVersions) throws ModelException;
        IChangelist findById(Integer changelistId) throws ModelException;
    }
}
