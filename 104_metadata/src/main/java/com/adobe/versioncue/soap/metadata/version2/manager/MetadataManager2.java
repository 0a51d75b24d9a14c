/*
 * Version-2 SOAP entry point for asset metadata operations: XMP get and set, full-text query, and
 * setting, adding, reading and removing persistent properties. Each public method builds a fresh
 * MetadataManagerBase through getBaseManager, forwards its arguments to the method of the same
 * name, and casts the result to SResult2. No state is kept between calls.
 */
package com.adobe.versioncue.soap.metadata.version2.manager;

import com.adobe.versioncue.soap.asset.version2.serialize.SAsset2;
import com.adobe.versioncue.soap.asset.version2.serialize.SProject2;
import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.version2.serialize.SResult2;
import com.adobe.versioncue.soap.metadata.leaf.MetadataLeafVisitor2;
import com.adobe.versioncue.soap.metadata.manager.MetadataManagerBase;
import com.adobe.versioncue.soap.metadata.version2.serialize.SPersistentPropertyReqParams2;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import org.eclipse.core.runtime.IProgressMonitor;

public final class MetadataManager2 extends AbstractSoapManager {

	/**
	 * Creates a new leaf visitor and base manager on every call, so no two requests share
	 * converter state. Because the visitor is MetadataLeafVisitor2, metadata view conversion is
	 * not available through this manager.
	 */
	protected MetadataManagerBase getBaseManager() {
		MetadataLeafVisitor2 leafVisitor = new MetadataLeafVisitor2();
		MetadataManagerBase baseManager =  new MetadataManagerBase(leafVisitor);
		return baseManager;
	}

	public SResult2 getXMPMetadata(IProgressMonitor progressMonitor, SAsset2 sAsset, int cutoffRev) {
		MetadataManagerBase baseManager = getBaseManager();
		assert baseManager != null : "baseManager != null";
		// The cast relies on the base manager returning an SResult2. Any other result type raises
		// ClassCastException.
		return (SResult2) baseManager.getXMPMetadata(progressMonitor, sAsset, cutoffRev);
	}

	/**
	 * Sets XMP metadata without a commit message or hint. That choice is left to the base
	 * manager's two-argument overload.
	 */
	public SResult2 setXMPMetadata(IProgressMonitor progressMonitor, SAsset2 sAsset, Binary metadata) {
		MetadataManagerBase baseManager = getBaseManager();
		assert baseManager != null : "baseManager != null";
		return (SResult2) baseManager.setXMPMetadata(progressMonitor, sAsset, metadata);
	}

	/**
	 * Same as the shorter overload, but commitMessage and hint are passed through unchanged for
	 * the base manager to use.
	 */
	public SResult2 setXMPMetadata( IProgressMonitor progressMonitor, SAsset2 sAsset, Binary metadata, String commitMessage, String hint ) {
		MetadataManagerBase baseManager = getBaseManager();
		assert baseManager != null : "baseManager != null";
		return (SResult2) baseManager.setXMPMetadata(progressMonitor, sAsset, metadata, commitMessage, hint);
	}

    /**
     * The lastChoice project, the assets, the query and the options go to the base manager as
     * received. No filtering happens here.
     */
    public SResult2 queryFulltext(IProgressMonitor progressMonitor, SProject2 lastChoice, SAsset2[] sAssets, String query, String[] options) {
		MetadataManagerBase baseManager = getBaseManager();
		assert baseManager != null : "baseManager != null";
		return (SResult2) baseManager.queryFulltext(progressMonitor, lastChoice, sAssets, query, options);
    }

    /**
     * The set, add and remove calls below take the same request array, each entry pairing an asset
     * with its properties. How they differ is decided by the base manager.
     */
    public SResult2 setPersistentProperties(IProgressMonitor progressMonitor,
            SPersistentPropertyReqParams2[] sPropReqParams) {
		MetadataManagerBase baseManager = getBaseManager();
		assert baseManager != null : "baseManager != null";
	    return (SResult2) baseManager.setPersistentProperties(progressMonitor, sPropReqParams );
    }

    public SResult2 addPersistentProperties(IProgressMonitor progressMonitor,
            SPersistentPropertyReqParams2[] sPropReqParams) {
		MetadataManagerBase baseManager = getBaseManager();
		assert baseManager != null : "baseManager != null";
	    return (SResult2) baseManager.addPersistentProperties(progressMonitor, sPropReqParams );
    }

    /**
     * Reading properties takes assets and property keys instead of request parameters.
     */
    public SResult2 getPersistentProperties(IProgressMonitor progressMonitor,
            SAsset2[] sAssets, String[] sPropertyKeys) {
		MetadataManagerBase baseManager = getBaseManager();
		assert baseManager != null : "baseManager != null";
	    return (SResult2) baseManager.getPersistentProperties(progressMonitor, sAssets, sPropertyKeys );
    }

    public SResult2 removePersistentProperties(IProgressMonitor progressMonitor,
            SPersistentPropertyReqParams2[] sPropReqParams) {
		MetadataManagerBase baseManager = getBaseManager();
		assert baseManager != null : "baseManager != null";
	    return (SResult2) baseManager.removePersistentProperties(progressMonitor, sPropReqParams );
    }

}
