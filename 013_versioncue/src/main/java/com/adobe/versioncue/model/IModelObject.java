package com.adobe.versioncue.model;

/**
 * Interface implemented by all objects of the model.
 */
public interface IModelObject
{
    /**
     * @return the persistent id of this object
     * @throws ModelException if the id cannot be fetched
     */
    public Integer getId() throws ModelException;

    /**
     * @return the id of this object that is unique across servers
     * @throws ModelException if the id cannot be fetched
     */
    public String getGlobalID() throws ModelException;

    /**
     * @return true if this object may be changed
     */
    public boolean isModifiable();

    /**
     * @param modifiable true if this object may be changed
     */
    public void setModifiable(boolean modifiable);

    /**
     * @return true if this object is a server side (internal) object
     * @throws ModelException if the object cannot be read
     */
    public boolean isInternal() throws ModelException;
}
