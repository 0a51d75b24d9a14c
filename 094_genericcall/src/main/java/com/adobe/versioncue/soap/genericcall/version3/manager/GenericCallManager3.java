/*
 * Runs a generic web-method call for the version-3 types. Each call builds a fresh base manager
 * that holds a new version-3 leaf visitor, passes the arguments through to it, and narrows its
 * result to SResult3.
 */
package com.adobe.versioncue.soap.genericcall.version3.manager;

import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.version3.serialize.SKeyValuePair3;
import com.adobe.versioncue.soap.base.version3.serialize.SResult3;
import com.adobe.versioncue.soap.base.visitor.BaseLeafVisitor3;
import com.adobe.versioncue.soap.genericcall.manager.GenericCallManagerBase;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Manager which can call into generic web-methods
 * 
 */
public final class GenericCallManager3 extends AbstractSoapManager
{
    /**
     * {@inheritDoc}
     */
    protected GenericCallManagerBase getBaseManager()
    {
        // Nothing is cached, so each call gets its own visitor and manager and no state is shared
        // between calls.
        final BaseLeafVisitor3 visitor = new BaseLeafVisitor3();
        final GenericCallManagerBase manager = new GenericCallManagerBase(visitor);
        return manager;
    }
    
    /**
     * Invokes the generic web-method with the given namespace, method name
     * and arguments.
     */
    public SResult3 invokeGeneric(final IProgressMonitor progressMonitor, final String namespace, final String methodname, final SKeyValuePair3[] args)
    {
        final GenericCallManagerBase baseManager = getBaseManager();
        assert baseManager != null : "baseManager != null";
        // The cast assumes the base manager's result is an SResult3; any other type throws
        // ClassCastException here.
        return (SResult3) baseManager.invokeGeneric(progressMonitor, namespace, methodname,
                args);
    }
}
