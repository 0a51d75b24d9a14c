package com.adobe.versioncue.model;

/**
 * Turns a throwable raised by the persistence layer into a ModelException.
 * 
 * @see ModelException#setModelExceptionHandler(IModelExceptionHandler)
 */
public interface IModelExceptionHandler
{
    /**
     * @param cause the throwable to handle
     * @return the ModelException to throw; never null
     */
    public ModelException handleException(Throwable cause);
}
