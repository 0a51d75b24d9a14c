/*
 * Builds an object holding the FTP and HTTP proxy host and port from the current server globals,
 * as a read-only controller call that needs the "getSettings" function right. executeItem reads
 * the globals from ServerGlobalsFactory and gets a fresh options object from
 * getConnectionOptionsImpl. It then copies the four proxy values onto that object and returns it.
 * postCondition then checks that the returned object implements IIOGlobalFTPHTTPConnectionOptions.
 */
package com.adobe.versioncue.controller.internal.server;

import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.server.IServerGlobals;
import com.adobe.versioncue.model.server.ServerGlobalsFactory;
import com.adobe.versioncue.utils.iohandler.IIOGlobalFTPHTTPConnectionOptions;
import com.adobe.versioncue.utils.iohandler.IOGlobalFTPHTTPConnectionOptions;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Controller call to get an IIOGlobalFTPHTTPConnectionOptions object
 */
public class GetConnectionOptionsCall extends ServerGlobalsControllerCall<IControllerParameter> {
    
    /** 
     * Constructor.
     */
    protected GetConnectionOptionsCall() {
        // Passing true picks the read-only form of the ServerGlobalsControllerCall constructor,
        // because this call only reads the globals.
        super(true);
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // DesignByContract support.
    ///////////////////////////////////////////////////////////////////////////  
    
    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#preCondition(com.adobe.versioncue.controller.core.IControllerParameter)
     */
    protected void preCondition(IControllerParameter parameter) throws IllegalArgumentException {
        // no preconditions
    }
    
    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#postCondition(java.lang.Object)
     */
    protected void postCondition(Object result) throws IllegalArgumentException {
        CallContract.checkInstanceOf(result, IIOGlobalFTPHTTPConnectionOptions.class);
    }

    ///////////////////////////////////////////////////////////////////////////
    // implementation
    ///////////////////////////////////////////////////////////////////////////

    protected Object executeItem(IProgressMonitor monitor, IControllerParameter parameter) 
        throws VersionCueException {
        
        IServerGlobals settings = ServerGlobalsFactory.get();
        // The assertion runs only when assertions are enabled; without them, missing globals show
        // up as a NullPointerException at the first setter below.
        assert settings != null : "settings != null";
        
        // This hook is package-private, so only a subclass in this package can supply a different
        // options implementation; the proxy values are copied onto whatever it returns.
        IIOGlobalFTPHTTPConnectionOptions conObj = getConnectionOptionsImpl();
        // Host and port are copied separately for each protocol, and no other settings from the
        // globals are put on the options object.
        conObj.setFTPProxyURL(settings.getFtpProxy());
        conObj.setFTPProxyPort(settings.getFtpProxyPort());
        conObj.setHTTPProxyURL(settings.getHttpProxy());
        conObj.setHTTPProxyPort(settings.getHttpProxyPort());
        
        return conObj;
    }

    /**
     * Creates the connection options object; may be overridden.
     * 
     * @return a new IIOGlobalFTPHTTPConnectionOptions object
     * @throws VersionCueException if any problem occurs during creation
     */
    IIOGlobalFTPHTTPConnectionOptions getConnectionOptionsImpl() throws VersionCueException {
        return new IOGlobalFTPHTTPConnectionOptions();
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.internal.server.ServerGlobalsControllerCall#getFunctionRight()
     */
    protected String getFunctionRight() {
        // Uses the same "getSettings" right and localized function name as GetServerGlobalsCall,
        // so a caller who may read the globals may also read the proxy options.
        return "getSettings";
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#getFunctionNameLocId()
     */
    protected String getFunctionNameLocId() {
        return ".com.adobe.versioncue.controller.serverfktname_getSettings";
    }
}
