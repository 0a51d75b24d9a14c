/*
 * Exposes the alternate-collection SOAP operations for interface version 2.0. Each public method
 * builds a fresh AlternateManagerBase through getBaseManager, forwards its arguments unchanged and
 * casts the result to SResult2. getBaseManager also writes "version_identifier" = "2.0" into the
 * current Context. That happens before the base operation runs, so the operation sees the version
 * marker. The manager keeps no state between calls.
 */
package com.adobe.versioncue.soap.alternate.version2.manager;

import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.soap.alternate.leaf.AlternateCollectionLeafVisitor2;
import com.adobe.versioncue.soap.alternate.manager.AlternateManagerBase;
import com.adobe.versioncue.soap.alternate.version2.serialize.SAlternateCollection2;
import com.adobe.versioncue.soap.asset.version2.serialize.SAsset2;
import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.version2.serialize.SResult2;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * manages alternate SOAP operations for interface version 2.0
 * 
 * 
 */
public final class AlternateManager2 extends AbstractSoapManager
{
    /**
     * Creates the base manager and marks the current context as version 2.0
     */
    protected AlternateManagerBase getBaseManager()
    {
        // A new AlternateCollectionLeafVisitor2 per call means leaves the base manager converts go
        // through AlternateCollectionIdentityLeaf2Converter, producing version-2 SOAP objects.
        AlternateCollectionLeafVisitor2 leafVisitor = new AlternateCollectionLeafVisitor2();
        AlternateManagerBase alternateManagerBase = new AlternateManagerBase( leafVisitor );
        // Written on every call after the base manager is built, so every operation below runs
        // with the version marker set to "2.0".
        Context.currentContext().set( "version_identifier", "2.0" );
        return alternateManagerBase;
    }
    
    public SResult2 makeAlternates( IProgressMonitor progressMonitor, SAlternateCollection2 parentAlternateCollection,
            SAsset2[] alternates )
    {
        AlternateManagerBase baseManager = getBaseManager();
        // getBaseManager always returns a newly created object, so this assertion, checked only
        // when assertions are enabled, holds on every path shown.
        assert (baseManager != null) : "baseManager != null";
        // The base manager's result must be an SResult2; any other result type makes this cast
        // throw ClassCastException.
        return ((SResult2) baseManager.makeAlternates( progressMonitor, parentAlternateCollection, alternates ));
    }
    
    public SResult2 makeAlternateFromVersion( IProgressMonitor progressMonitor,
            SAlternateCollection2 parentAlternateCollection, SAsset2 version, int newVersionNums, String filter )

    {
    	AlternateManagerBase baseManager = getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // The version, newVersionNums and filter are handed to the base manager as received, with
        // no checks here.
        return ((SResult2) baseManager.makeAlternateFromVersion( progressMonitor, parentAlternateCollection, version, newVersionNums,
                filter ));
    }
    
    public SResult2 removeAlternates( IProgressMonitor progressMonitor, SAlternateCollection2 parentAlternateCollection,
            SAsset2[] alternates )
    {
    	AlternateManagerBase baseManager = getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // Same delegation pattern: the parent collection and the alternates array go to the base
        // manager unchanged.
        return ((SResult2) baseManager.removeAlternates( progressMonitor, parentAlternateCollection, alternates ));
    }
    
    public SResult2 getAlternates( IProgressMonitor progressMonitor, SAsset2 asset, String[] propertyNames )
    {
    	AlternateManagerBase baseManager = getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // propertyNames is forwarded as is; how an empty or null array is treated depends on the
        // base manager.
        return ((SResult2) baseManager.getAlternates( progressMonitor, asset, propertyNames ));
    }
    
    public SResult2 setPreferredAlternate( IProgressMonitor progressMonitor,
            SAlternateCollection2 parentAlternateCollection, SAsset2 defaultAlternate )
    {
    	AlternateManagerBase baseManager = getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // The chosen default alternate is passed through unchanged, along with its parent
        // collection.
        return ((SResult2) baseManager.setPreferredAlternate( progressMonitor, parentAlternateCollection, defaultAlternate ));
    }
    
    public SResult2 getPreferredAlternate( IProgressMonitor progressMonitor, SAsset2 asset )
    {
    	AlternateManagerBase baseManager = getBaseManager();
        assert (baseManager != null) : "baseManager != null";
        // Follows the same build, assert, delegate and cast sequence as the other operations.
        return ((SResult2) baseManager.getPreferredAlternate( progressMonitor, asset ));
    }
}
