package com.adobe.versioncue.serialization;

import java.io.Externalizable;

/**
 * The root interface for all serializable objects that want to implement custom serialization methods.<br/><br/>
 * This means that objects that implement this interface can be send as parameter via
 * {@link com.adobe.versioncue.bean.transport.IRemoteService#execute(String, IParameterIterator)} <br/><br/> <b>Extends
 * {@code java.io.Externalizable}</b>
 */
public interface IParameter extends Externalizable {

    /**
     * Validates the object that implements this interfaces.
     * 
     * @throws IllegalParameterException If the validation failed
     */
    public void validate() throws IllegalParameterException;

    /**
     * Estimates the number of packages used when this object is sent.<br/><br/>
     * <b>do NOT return a value greater than outgoingQueue - 2 size</b><br/>
     * 
     * @return the estimated number of packages
     */
    public long calculateNearlyUsedPackages();

}
