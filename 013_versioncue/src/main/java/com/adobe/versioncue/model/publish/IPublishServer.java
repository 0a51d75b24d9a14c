package com.adobe.versioncue.model.publish;

import com.adobe.versioncue.core.io.IIOConnectionOptions;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import java.util.Date;

/**
 * A server that projects are published to.
 */
public interface IPublishServer extends IModelObject
{
    /**
     * Get the project to publish server.
     * @throws ModelException if this fails
     */
    public IProjectToPublishServer[] getProjectToPublishServer() throws ModelException;

    /**
     * Get the creation date.
     * @throws ModelException if this fails
     */
    public Date getCreationDate() throws ModelException;

    /**
     * Get the name.
     * @throws ModelException if this fails
     */
    public String getName() throws ModelException;

    /**
     * Get the owner.
     * @throws ModelException if this fails
     */
    public IUser getOwner() throws ModelException;

    /**
     * Get the connection URL.
     * @throws ModelException if this fails
     */
    public String getConnectionURL() throws ModelException;

    /**
     * Get the connection path.
     * @throws ModelException if this fails
     */
    public String getConnectionPath() throws ModelException;

    /**
     * Get the connection options.
     * @throws ModelException if this fails
     */
    public IIOConnectionOptions getConnectionOptions() throws ModelException;

    /**
     * Set the project to publish server.
     * @throws ModelException if this fails
     */
    public void setProjectToPublishServer(IProjectToPublishServer[] arry) throws ModelException;

    /**
     * Remove project to publish server.
     * @throws ModelException if this fails
     */
    public void removeProjectToPublishServer(IProjectToPublishServer prjToPublishServer) throws ModelException;

    /**
     * Set the creation date.
     * @throws ModelException if this fails
     */
    public void setCreationDate(Date creationDate) throws ModelException;

    /**
     * Set the name.
     * @throws ModelException if this fails
     */
    public void setName(String name) throws ModelException;

    /**
     * Set the owner.
     * @throws ModelException if this fails
     */
    public void setOwner(IUser owner) throws ModelException;

    /**
     * Set the connection URL.
     * @throws ModelException if this fails
     */
    public void setConnectionURL(String connectionURL) throws ModelException;
}
