package com.adobe.versioncue.model.asset.externals;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IRootContainer;

/**
 * The root container that holds the externals of a project, one per value.
 */
public interface IMasterExternalRootContainer extends IExternalContainer, IRootContainer
{
    /**
     * Create a new external in this container.
     * @param value its value
     * @param owner its owner
     * @return the new external
     * @throws ModelException if it cannot be created
     */
    public IExternal newExternal(String value, IUser owner) throws ModelException;

    /**
     * @param value a value
     * @return the external with that value, or null
     * @throws ModelException if they cannot be fetched
     */
    public IExternal findByValue(String value) throws ModelException;
}
