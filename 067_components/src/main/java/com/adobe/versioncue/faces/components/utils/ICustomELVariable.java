package com.adobe.versioncue.faces.components.utils;

import javax.faces.el.EvaluationException;

/**
 * These classes can be used within the JSF-EL to access internal Java objects. This interface offers
 * the possibility to use 'variables' instead of beans. There are various occasions where you simply
 * need to store/use a simple 'variable' instead of such a bean.
 * 
 * Within your class just use the addArgument-method to store any received parameter. With the toString()-Method
 * the result is queried.
 */
public interface ICustomELVariable
{
    /**
     * Stores a request of the EL-Resolver to this object.
     * It is up to this method what parameters are valid, are used or ignored
     * 
     * @param arg Some argument-object which should be stored
     * @return Any result object. This can be the same instance of the given 'ICustomELVariable', but also a new instance
     * or simply null
     */
    public Object addArgument(Object arg) throws EvaluationException;

    /**
     * Must be implemented and returns the result of this variable
     * 
     * @see java.lang.Object#toString()
     */
    public String toString();
}
