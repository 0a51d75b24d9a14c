/*
 * Exposes the version-3 SOAP metadata operations by delegating each one to a new
 * MetadataManagerBase built with a MetadataLeafVisitor3. Every public method gets a fresh base
 * manager, asserts that it is non-null, forwards its arguments unchanged, and casts the returned
 * result to SResult3. Version-3 asset arrays are passed as ISAsset2[] through a cast via Object.
 * Because each call builds its own manager and visitor, no state carries over between requests.
 */
package com.adobe.versioncue.soap.metadata.version3.manager;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.version3.serialize.SAsset3;
import com.adobe.versioncue.soap.asset.version3.serialize.SCustomParameter3;
import com.adobe.versioncue.soap.asset.version3.serialize.SProject3;
import com.adobe.versioncue.soap.asset.version3.serialize.SVersionedAsset3;
import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.version3.serialize.SResult3;
import com.adobe.versioncue.soap.metadata.leaf.MetadataLeafVisitor3;
import com.adobe.versioncue.soap.metadata.manager.MetadataManagerBase;
import com.adobe.versioncue.soap.metadata.version3.serialize.SPersistentPropertyReqParams3;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import org.eclipse.core.runtime.IProgressMonitor;

public final class MetadataManager3 extends AbstractSoapManager{

	/**
	 * 
	 * @return A MetadataManagerBase
	 */
	protected MetadataManagerBase getBaseManager () {
		// Create a new BaseManager for each call
		MetadataLeafVisitor3 visitor = new MetadataLeafVisitor3();
		// A new visitor and manager on every call means concurrent or repeated requests never
		// share visitor or manager state.
		MetadataManagerBase manager = new MetadataManagerBase(visitor);
		return manager;
	}
	
    public SResult3 addPersistentProperties (IProgressMonitor progressMonitor, SPersistentPropertyReqParams3[] sPropReqParams, SCustomParameter3 customParameter) {
    	MetadataManagerBase baseManager = getBaseManager();
    	// The class is final, so getBaseManager cannot be overridden and always returns a new
    	// object; the assert therefore only guards against later changes and runs only with
    	// assertions enabled.
    	assert baseManager != null : "baseManager != null";
    	// Casting through Object lets the compiler accept the conversion. At run time it succeeds
    	// only if the base manager's result really is an SResult3; otherwise it throws
    	// ClassCastException.
    	return (SResult3) (Object) baseManager.addPersistentProperties(progressMonitor, sPropReqParams, customParameter);
    }
    
    public SResult3 getMetadataViews (IProgressMonitor progressMonitor, SAsset3[] assets, String view, SCustomParameter3 customParameter) {
    	MetadataManagerBase baseManager = getBaseManager();
    	assert baseManager != null : "baseManager != null";
    	// The array cast through Object succeeds only if SAsset3[] is assignable to ISAsset2[] at
    	// run time. Otherwise ClassCastException is thrown before the base manager does any work.
    	return (SResult3) (Object) baseManager.getMetadataViews(progressMonitor, (ISAsset2[]) (Object) assets, view, customParameter);
    }
    
    public SResult3 getPersistentProperties (IProgressMonitor progressMonitor, SAsset3[] assets, String[] propKeys, SCustomParameter3 customParameter) {
    	MetadataManagerBase baseManager = getBaseManager();
    	assert baseManager != null : "baseManager != null";
    	return (SResult3) (Object) baseManager.getPersistentProperties(progressMonitor, (ISAsset2[]) (Object) assets, propKeys, customParameter);
    }
    
    /**
     * The asset and revision number go to the base manager as given; this method does no check on
     * revNo.
     */
    public SResult3 getXMPMetadata (IProgressMonitor progressMonitor, SVersionedAsset3 asset, int revNo, SCustomParameter3 customParameter) {
    	MetadataManagerBase baseManager = getBaseManager();
    	assert baseManager != null : "baseManager != null";
    	return (SResult3) (Object) baseManager.getXMPMetadata(progressMonitor, asset, revNo, customParameter);
    }
    
    /**
     * The project, search expression and filter strings are forwarded unchanged; only the asset
     * array is recast.
     */
    public SResult3 queryFulltext (IProgressMonitor progressMonitor, SProject3 project, SAsset3[] assets, String searchExpression, String[] filter, SCustomParameter3 customParameter) {
    	MetadataManagerBase baseManager = getBaseManager();
    	assert baseManager != null : "baseManager != null";
    	return (SResult3) (Object) baseManager.queryFulltext(progressMonitor, project, (ISAsset2[]) (Object) assets, searchExpression, filter, customParameter);
    }
    
    /**
     * The version-3 request array is passed as is, with no array cast, unlike the asset-array
     * methods.
     */
    public SResult3 removePersistentProperties (IProgressMonitor progressMonitor, SPersistentPropertyReqParams3[] sPropReqParams, SCustomParameter3 customParameter) {
    	MetadataManagerBase baseManager = getBaseManager();
    	assert baseManager != null : "baseManager != null";
    	return (SResult3) (Object) baseManager.removePersistentProperties(progressMonitor, sPropReqParams, customParameter);
    }
    
    public SResult3 setPersistentProperties (IProgressMonitor progressMonitor, SPersistentPropertyReqParams3[] sPropReqParams, SCustomParameter3 customParameter) {
    	MetadataManagerBase baseManager = getBaseManager();
    	assert baseManager != null : "baseManager != null";
    	return (SResult3) (Object) baseManager.setPersistentProperties(progressMonitor, sPropReqParams, customParameter);
    }
    
    /**
     * This overload also forwards saveCategory and saveOption to the base manager.
     */
    public SResult3 setXMPMetadata (IProgressMonitor progressMonitor, SVersionedAsset3 asset, Binary metadata, String saveCategory, String saveOption, SCustomParameter3 customParameter) {
    	MetadataManagerBase baseManager = getBaseManager();
    	assert baseManager != null : "baseManager != null";
    	return (SResult3) (Object) baseManager.setXMPMetadata(progressMonitor, asset, metadata, saveCategory, saveOption, customParameter);
    }
    
    /**
     * This overload passes no save category or option and calls the four-argument base method.
     */
    public SResult3 setXMPMetadata (IProgressMonitor progressMonitor, SVersionedAsset3 asset, Binary metadata, SCustomParameter3 customParameter) {
    	MetadataManagerBase baseManager = getBaseManager();
    	assert baseManager != null : "baseManager != null";
    	return (SResult3) (Object) baseManager.setXMPMetadata(progressMonitor, asset, metadata, customParameter);
    }
}
