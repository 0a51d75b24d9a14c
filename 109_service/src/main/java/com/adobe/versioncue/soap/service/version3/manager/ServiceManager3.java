package com.adobe.versioncue.soap.service.version3.manager;

import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.version3.serialize.SResult3;
import com.adobe.versioncue.soap.service.leaf.ServerDetailsLeafVisitor3;
import com.adobe.versioncue.soap.service.manager.ServiceManagerBase;

import org.eclipse.core.runtime.IProgressMonitor;

public final class ServiceManager3 extends AbstractSoapManager {
    
    /**
     * Returns a base manager backed by the version 3 server details leaf visitor.
     */
    protected ServiceManagerBase getBaseManager() {
        // A new visitor and base manager are built on every call, so no state carries over between
        // requests.
        ServerDetailsLeafVisitor3 visitor = new ServerDetailsLeafVisitor3();
        ServiceManagerBase manager = new ServiceManagerBase(visitor);
        return manager;
    }

    /**
     * getServerDetails
     *
     * @param   p_progressMonitor
     * @return  SResult3
     */
    public SResult3 getServerDetails(final IProgressMonitor p_progressMonitor) {

        // Get the base manager
        final ServiceManagerBase baseManager = getBaseManager();
        // Checked only when assertions are enabled. The cast through Object below compiles
        // whatever the base manager declares, and a result that is not an SResult3 throws
        // ClassCastException.
        assert baseManager != null : "baseManager != null";

        // Run the operation
        return (SResult3)(Object)baseManager.getServerDetails(p_progressMonitor);
    }
}
