/*
 * Returns the server globals model object as a read-only controller call that needs the
 * "getSettings" right. executeItem takes the object straight from ServerGlobalsFactory.
 * postCondition checks that the result implements IServerGlobals.
 */
package com.adobe.versioncue.controller.internal.server;

import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.server.IServerGlobals;
import com.adobe.versioncue.model.server.ServerGlobalsFactory;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Controller call to get an IServerGlobals object
 */
public class GetServerGlobalsCall extends ServerGlobalsControllerCall<IControllerParameter> {

    /**
     * Constructor.
     */
    protected GetServerGlobalsCall() {
        // Passing true picks the read-only constructor of the base call, since nothing is written
        // here.
        super(true);
    }

    // /////////////////////////////////////////////////////////////////////////
    // DesignByContract support.
    // /////////////////////////////////////////////////////////////////////////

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
        CallContract.checkInstanceOf(result, IServerGlobals.class);
    }

    // /////////////////////////////////////////////////////////////////////////
    // implementation
    // /////////////////////////////////////////////////////////////////////////

    protected Object executeItem(IProgressMonitor monitor, IControllerParameter parameter) throws VersionCueException {
        IServerGlobals settings = ServerGlobalsFactory.get();
        // This check runs only when assertions are enabled, so in normal runs nothing here stops a
        // null from the factory.
        assert settings != null : "settings != null";
        // The object obtained from the factory is handed back directly, with no copy made in this
        // call.
        return settings;
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#getFunctionNameLocId()
     */
    protected String getFunctionNameLocId() {
        return ".com.adobe.versioncue.controller.serverfktname_getSettings";
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.internal.server.ServerGlobalsControllerCall#getFunctionRight()
     */
    protected String getFunctionRight() {
        return "getSettings";
    }
}
