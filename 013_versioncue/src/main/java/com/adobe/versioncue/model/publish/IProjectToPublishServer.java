package com.adobe.versioncue.model.publish;

import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;

/**
 * The assignment of a project to a publish server, with the path of the
 * project on the server and the state of the published versions.
 */
public interface IProjectToPublishServer extends IModelObject
{
    /**
     * Get the project.
     * @throws ModelException if this fails
     */
    public IProject getProject() throws ModelException;

    /**
     * Get the publish server.
     * @throws ModelException if this fails
     */
    public IPublishServer getPublishServer() throws ModelException;

    /**
     * Get the rel path on server.
     * @throws ModelException if this fails
     */
    public Path getRelPathOnServer() throws ModelException;

    /**
     * Set the rel path on server.
     * @throws ModelException if this fails
     */
    public void setRelPathOnServer(Path path) throws ModelException;

    /**
     * Set the rel path on server.
     * @throws ModelException if this fails
     */
    public void setRelPathOnServer(String path) throws ModelException;
}
