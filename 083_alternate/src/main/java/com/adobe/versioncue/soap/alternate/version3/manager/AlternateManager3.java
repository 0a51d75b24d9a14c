/*
 * Version-3 entry point for alternate operations: getting alternates, making alternates from
 * assets or from a version, removing alternates and setting the preferred one. Every public method
 * builds a new AlternateManagerBase through getBaseManager. It passes its arguments unchanged to
 * the same-named base method and casts the result to SResult3. Each call makes a new visitor and
 * base manager, so no state carries from one request to the next. A subclass cannot override
 * getBaseManager because the class is final.
 */
package com.adobe.versioncue.soap.alternate.version3.manager;

import com.adobe.versioncue.soap.alternate.leaf.AlternateCollectionLeafVisitor3;
import com.adobe.versioncue.soap.alternate.manager.AlternateManagerBase;
import com.adobe.versioncue.soap.alternate.version3.serialize.SAlternateCollection3;
import com.adobe.versioncue.soap.asset.version3.serialize.SAsset3;
import com.adobe.versioncue.soap.asset.version3.serialize.SCustomParameter3;
import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.version3.serialize.SResult3;

import org.eclipse.core.runtime.IProgressMonitor;

public final class AlternateManager3 extends AbstractSoapManager {

    /**
     * The AlternateCollectionLeafVisitor3 is the only version-specific part of the base manager
     * that this class supplies.
     */
    protected AlternateManagerBase getBaseManager() {
        AlternateCollectionLeafVisitor3 visitor = new AlternateCollectionLeafVisitor3();
        AlternateManagerBase manager = new AlternateManagerBase(visitor);
        return manager;
    }

    public SResult3 getAlternates(IProgressMonitor progressMonitor, SAsset3 asset, String[] filter, SCustomParameter3 customParameter) {
        AlternateManagerBase baseManager = getBaseManager();
        // The assertion only runs when the JVM has assertions enabled, and getBaseManager as
        // written never returns null.
        assert(baseManager != null) : "baseManager != null";
        // If the base manager returns anything other than an SResult3, this cast throws
        // ClassCastException. The same holds for every method below.
        return (SResult3)baseManager.getAlternates(progressMonitor, asset, filter, customParameter);
    }
    
    public SResult3 makeAlternateFromVersion(IProgressMonitor progressMonitor, SAlternateCollection3 collection, SAsset3 asset,
            int versionNumber, String documentName, SCustomParameter3 customParameter) {
        AlternateManagerBase baseManager = getBaseManager();
        assert(baseManager != null) : "baseManager != null";
        // versionNumber and documentName reach the base manager unchanged, so any range or null
        // checks on them happen there.
        return (SResult3)baseManager.makeAlternateFromVersion(progressMonitor, collection, asset, versionNumber, documentName, customParameter);
    }

    public SResult3 makeAlternates(IProgressMonitor progressMonitor, SAlternateCollection3 collection,
            SAsset3[] assets, SCustomParameter3 customParameter) {
        AlternateManagerBase baseManager = getBaseManager();
        assert(baseManager != null) : "baseManager != null";
        // The assets array is passed on as given; an empty or null array is left for the base
        // manager to handle.
        return (SResult3)baseManager.makeAlternates(progressMonitor, collection, assets, customParameter);
    }

    public SResult3 removeAlternates(IProgressMonitor progressMonitor, SAlternateCollection3 collection,
            SAsset3[] assets, SCustomParameter3 customParameter) {
        AlternateManagerBase baseManager = getBaseManager();
        assert(baseManager != null) : "baseManager != null";
        // Same delegation as makeAlternates, with the same collection and asset array types.
        return (SResult3)baseManager.removeAlternates(progressMonitor, collection, assets, customParameter);
    }
    
    public SResult3 setPreferredAlternate(IProgressMonitor progressMonitor, SAlternateCollection3 collection,
            SAsset3 prefAsset, SCustomParameter3 customParameter) {
        AlternateManagerBase baseManager = getBaseManager();
        assert(baseManager != null) : "baseManager != null";
        // The collection and preferred asset reach the base manager as version-3 serialized
        // objects.
        return (SResult3)baseManager.setPreferredAlternate(progressMonitor, collection, prefAsset, customParameter);
    }

}
