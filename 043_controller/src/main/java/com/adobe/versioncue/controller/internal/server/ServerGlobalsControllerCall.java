/*
 * Base for the server-globals calls: it ties each call to the ServerGlobalsPlugin instance and
 * passes on a read-only flag.
 */
package com.adobe.versioncue.controller.internal.server;

import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.calls.AbstractControllerCall;
import com.adobe.versioncue.controller.server.ServerGlobalsPlugin;

/**
 * Abstract base class for ServerGlobals controller call objects.
 */
public abstract class ServerGlobalsControllerCall<P extends IControllerParameter>
    extends AbstractControllerCall<P> {
    
    /**
     * Without an argument the call is writable; the calls in this package pass the flag
     * explicitly.
     */
    ServerGlobalsControllerCall() {
        super(ServerGlobalsPlugin.getInstance(), false);
    }
    
    ServerGlobalsControllerCall(boolean readonly) {
        super(ServerGlobalsPlugin.getInstance(), readonly);
    }
    

}
