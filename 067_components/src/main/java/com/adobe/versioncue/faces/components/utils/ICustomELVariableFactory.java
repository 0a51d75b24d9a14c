package com.adobe.versioncue.faces.components.utils;

/**
 * Some classes can be used within the JSF-EL to access internal Java objects. This interface offers the
 * possibility to use 'variable' instances instead of the Factory-Class itself.
 * 
 * This is useful for some non-reusable objects which are used as a helper for the JSF-EL.
 * The new instance (implementation of ICustomELVariable) must implement the addArgument and toString()-method.
 */
public interface ICustomELVariableFactory
{
    /**
     * Create an new instance of {@link ICustomELVariable}.
     * @see ICustomELVariable
     * 
     * @return A new created instance of ICustomELVariable
     */
    public ICustomELVariable createInstance();
}
