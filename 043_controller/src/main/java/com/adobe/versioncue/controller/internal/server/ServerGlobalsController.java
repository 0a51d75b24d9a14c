/*
 * Implements the server-globals controller interface by creating a new call object for each
 * request and running it with a no-op progress monitor. Reads go through GetServerGlobalsCall and
 * GetConnectionOptionsCall. Writes go through SetServerGlobalsCall, and a change event is fired
 * only when that call reports a change. Each VersionCueException thrown by a call is turned by
 * handleException into a ServerGlobalsException, with core errors wrapped under a localized
 * system-error status.
 */
package com.adobe.versioncue.controller.internal.server;

import com.adobe.versioncue.controller.server.ServerGlobalsPlugin;
import com.adobe.versioncue.controller.server.api.IServerGlobalsController;
import com.adobe.versioncue.controller.server.api.ServerGlobalsException;
import com.adobe.versioncue.controller.server.api.parameter.ServerGlobalsParameter;
import com.adobe.versioncue.controller.server.messages.IMessageCodes;
import com.adobe.versioncue.core.CompositeStatus;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.server.IServerGlobals;
import com.adobe.versioncue.model.server.events.ServerGlobalsEventSource;
import com.adobe.versioncue.utils.iohandler.IIOGlobalFTPHTTPConnectionOptions;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class provides an implementation for the controller interface for the configuration of the backend. It
 * retrieves and sets the server globals and fires a change event when the globals were changed.
 */
public class ServerGlobalsController implements IServerGlobalsController {

    /**
     * One shared monitor for all methods, because none of these calls reports progress to the
     * caller.
     */
    private static final IProgressMonitor NOOP_MONITOR = ProgressMonitorFactory.getNullProgressMonitor();

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.server.api.IServerGlobalsController#getServerGlobals()
     */
    public IServerGlobals getServerGlobals() throws ServerGlobalsException {
        try {
            GetServerGlobalsCall ctlCall = new GetServerGlobalsCall();
            // A null parameter is passed, which GetServerGlobalsCall accepts because its
            // precondition checks nothing.
            return (IServerGlobals) ctlCall.execute(NOOP_MONITOR, null);
        } catch (VersionCueException e) {
            throw handleException(e);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.server.api.IServerGlobalsController#setServerGlobals(com.adobe.versioncue.controller.server.api.parameter.ServerGlobalsParameter)
     */
    public IServerGlobals setServerGlobals(ServerGlobalsParameter updates) throws ServerGlobalsException {
        assert updates != null : "updates must not be null";
        try {
            // A fresh call object is needed for each update, since the globalsChanged flag it
            // holds records only the run just made.
            SetServerGlobalsCall ctlCall = new SetServerGlobalsCall();
            IServerGlobals settings = (IServerGlobals) ctlCall.execute(NOOP_MONITOR, updates);
            // The flag is set by any non-null proxy or access field, even one equal to the current
            // value; name, share, log level and log fields set it only when they differ. For
            // example, an update that holds only the current name leaves the flag false, so no
            // event is fired.
            if (ctlCall.isGlobalsChanged()) {
                // The event is fired only after execute has returned, once the updates have been
                // applied to the model object.
                ServerGlobalsEventSource.fireChanged(settings);
            }
            return settings;
        } catch (VersionCueException e) {
            throw handleException(e);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.server.api.IServerGlobalsController#getConnectionOptions()
     */
    public IIOGlobalFTPHTTPConnectionOptions getConnectionOptions() throws ServerGlobalsException {
        try {
            GetConnectionOptionsCall ctlCall = new GetConnectionOptionsCall();
            // Same pattern as getServerGlobals; the cast relies on the call's postCondition type
            // check.
            return (IIOGlobalFTPHTTPConnectionOptions) ctlCall.execute(NOOP_MONITOR, null);
        } catch (VersionCueException e) {
            throw handleException(e);
        }
    }

    // //////////////////////////////////////////////////////////////////////////
    // helper
    // //////////////////////////////////////////////////////////////////////////

    ServerGlobalsException handleException(Throwable t) {
        assert t != null : "t != null";

        // A ServerGlobalsException, such as the one updateModelObject builds from a
        // ModelException, is returned unchanged. An InvocationTargetException is unwrapped and its
        // cause goes through these checks again, so a wrapped VersionCueException ends up in the
        // composite-status branch.
        if (t instanceof ServerGlobalsException) {
            return (ServerGlobalsException) t;

        } else if (t instanceof InvocationTargetException) {
            // unwrap InvocationTargetExceptions
            return handleException(((InvocationTargetException) t).getCause());
        } else if (t instanceof VersionCueException) {
            // handle exceptions coming from core
            String msg = ServerGlobalsPlugin.getInstance().getLocMessage(Context.currentContext().getLocale(),
                ".com.adobe.versioncue.controller.serversystem_error");
            // The core exception's status is added as a child of a system-error composite status,
            // so its detail stays beneath the localized message.
            CompositeStatus status = new CompositeStatus("com.adobe.versioncue.controller.server", IMessageCodes.SystemError.CODE, msg);
            status.add(((VersionCueException) t).getStatus());
            return new ServerGlobalsException(status);

        } else {
            // handle any other exception
            String msg = ServerGlobalsPlugin.getInstance().getLocMessage(Context.currentContext().getLocale(),
                ".com.adobe.versioncue.controller.serversystem_error");
            // Any other throwable becomes the cause of a single ERROR status with the same code
            // and message.
            Status status = new Status("com.adobe.versioncue.controller.server", IStatus.ERROR, IMessageCodes.SystemError.CODE, msg, t);
            return new ServerGlobalsException(status);
        }
    }
}
