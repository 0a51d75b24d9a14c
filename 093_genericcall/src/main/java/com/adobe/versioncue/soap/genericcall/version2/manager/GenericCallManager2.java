/*
 * Passes a generic SOAP call, given by namespace, method and argument array, to a newly built base
 * manager with a version-2 leaf visitor and the old-version flag set, and returns the result as
 * SResult2.
 */
package com.adobe.versioncue.soap.genericcall.version2.manager;

import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.version2.serialize.SResult2;
import com.adobe.versioncue.soap.base.visitor.BaseLeafVisitor2;
import com.adobe.versioncue.soap.genericcall.manager.GenericCallManagerBase;

import org.eclipse.core.runtime.IProgressMonitor;

public final class GenericCallManager2 extends AbstractSoapManager
{
    @Override
    protected GenericCallManagerBase getBaseManager()
    {
        BaseLeafVisitor2 visitor = new BaseLeafVisitor2();
        GenericCallManagerBase manager = new GenericCallManagerBase(visitor);
        manager.setOldversion(true);
        return manager;
    }
    public SResult2 invokeGeneric(IProgressMonitor monitor, String namespace, String method, Object[] params)
    {
        // Each invocation builds its own base manager, so no manager state carries over between
        // calls.
        GenericCallManagerBase baseManager = this.getBaseManager();
        assert baseManager != null : "baseManager != null";
        // The cast goes through Object, so any result that is not an SResult2 throws
        // ClassCastException here.
        SResult2 result = (SResult2) (Object) baseManager.invokeGeneric(monitor, namespace, method, params);
        return result;
    }
}
