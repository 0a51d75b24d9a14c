package com.melmera.ddc.ra;

import com.melmera.container.ContainerException;
import com.melmera.ddc.AppServerType;

import javax.resource.ResourceException;
import javax.resource.spi.EISSystemException;

/**
 * Delegates to the App Server specific
 * ContainerTransactionHelper to provide the application context
 * for caching transactions to connections
 *
 */
public final class ContainerTransactionHelper {

    /**
     * Call the native ContainerTransactionHelper to return the
     * Container and App Server specific transaction context
     * key from the current thread executing under the container
     * @return the transaction context key, or null if there is none
     *         or the App Server type is not handled
     * @throws javax.resource.ResourceException
     */
    static final ContextKey getTransactionContext()
            throws ResourceException {
        ContextKey ctx = null;

        // ctx stays null when the server type is not 1, 2 or 4, which callers treat as running
        // outside a transaction.
        if (AppServerType.getAppServer() == AppServerType.BEA_WEBLOGIC) {
            ctx = com.melmera.ddc.ra.weblogic.ContainerTransactionHelper.getTransactionContext();
        } else if (AppServerType.getAppServer() == AppServerType.IBM_WEBSPHERE) {
            ctx = com.melmera.ddc.ra.websphere.ContainerTransactionHelper.getTransactionContext();
        } else if (AppServerType.getAppServer() == AppServerType.APPSERVER_ERROR) {
            // Type 4 is reported as a failure rather than as no transaction.
            throw new ResourceException("Not able to read APPSERVER");
        }
        return ctx;
    }

    /**
     * Pass a commit exception to the App Server specific
     * ContainerTransactionHelper for handling
     * @param ce
     * @param ltcImpl
     * @throws javax.resource.spi.EISSystemException
     */
    static final void handleCommitException(ContainerException ce, LocalTransactionImpl ltcImpl)
            throws EISSystemException {
        // For types other than 1, 2 and 4 the exception is forwarded to the caller.
        if (AppServerType.getAppServer() == AppServerType.BEA_WEBLOGIC) {
            com.melmera.ddc.ra.weblogic.ContainerTransactionHelper.handleCommitException(ce, ltcImpl);
        } else if (AppServerType.getAppServer() == AppServerType.IBM_WEBSPHERE) {
            com.melmera.ddc.ra.websphere.ContainerTransactionHelper.handleCommitException(ce, ltcImpl);
        } else if (AppServerType.getAppServer() == AppServerType.APPSERVER_ERROR) {
            throw new EISSystemException("Not able to read APPSERVER");
        } else {
            throw new EISForwardingException(ce);
        }
    }
}
