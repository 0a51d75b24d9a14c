/*
 * Exposes the version-2 import-content operation. On each request it builds a base manager around
 * a new version-2 leaf visitor, delegates to it, and narrows the generic result to SResult2.
 */
package com.adobe.versioncue.soap.imexport.version2.manager;

import com.adobe.versioncue.soap.asset.version2.serialize.SFileContainer2;
import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.version2.serialize.SResult2;
import com.adobe.versioncue.soap.imexport.leaf.ImExportLeafVisitor2;
import com.adobe.versioncue.soap.imexport.manager.ImExportManagerBase;

import org.eclipse.core.runtime.IProgressMonitor;

public final class ImExportManager2
    extends AbstractSoapManager
{

    /**
     * A new visitor and base manager are created on every call, so the filter that the base
     * manager sets never carries over between requests.
     */
    protected ImExportManagerBase getBaseManager()
    {
        ImExportLeafVisitor2 imexportLeafVisitor = new ImExportLeafVisitor2();
        ImExportManagerBase baseManager = new ImExportManagerBase(imexportLeafVisitor);
        return baseManager;
    }

    public SResult2 importContent(IProgressMonitor progressMonitor, String srcURI, String srcPath, SFileContainer2 target)
    {
        ImExportManagerBase baseManager = getBaseManager();
        assert baseManager != null : "baseManager != null";
        // The cast throws ClassCastException if the call's result is not an SResult2.
        return (SResult2)baseManager.importContent(progressMonitor, srcURI, srcPath, target);
    }
}
