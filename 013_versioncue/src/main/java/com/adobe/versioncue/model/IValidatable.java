package com.adobe.versioncue.model;

/**
 * Implemented by model objects that check their state before it is committed.
 */
public interface IValidatable
{
    /**
     * Checks the state of this object.
     * 
     * @throws ModelException if the state cannot be read
     * @throws ValidationException if the state is not valid
     */
    public void validate() throws ModelException, ValidationException;
}
