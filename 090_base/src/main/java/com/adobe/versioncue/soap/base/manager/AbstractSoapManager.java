package com.adobe.versioncue.soap.base.manager;

/**
 *  Abstract implementation of a SoapManager contains constants for the loading
 *  of File properties.
 */
public abstract class AbstractSoapManager {

    /**
     * Filter just for the basic properties of a file like name, size etc.
     */
    public static final String[] BASIC_FILTER = {"basic"};
    
    /**
     * Filter just for the basic properties of a file like name, size etc. and icons.
     */
    public static final String[] ICON_BASIC_FILTER = 
        {"basic", "icon"};

    /**
     * Protected so that only subclasses can be created; this class itself only holds the shared
     * filter constants.
     */
    protected AbstractSoapManager() { }

    /**
     * The manager of the calls, which this version's manager hands each request on to.
     */
    protected abstract Object getBaseManager();
    
}
