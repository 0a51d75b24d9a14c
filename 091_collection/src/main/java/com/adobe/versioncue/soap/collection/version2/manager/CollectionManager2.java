/*
 * Exposes the version 2.0 collection operations (create, delete, add items, remove items) as SOAP
 * methods. Every method builds a fresh CollectionManagerBase backed by a new modifiable-collection
 * visitor, forwards its arguments unchanged and casts the result to SResult2, so no state is kept
 * between calls.
 */
package com.adobe.versioncue.soap.collection.version2.manager;

import com.adobe.versioncue.soap.asset.version2.serialize.SAsset2;
import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.version2.serialize.SResult2;
import com.adobe.versioncue.soap.collection.leaf.ModifiableColleactionLeafVisitor2;
import com.adobe.versioncue.soap.collection.manager.CollectionManagerBase;
import com.adobe.versioncue.soap.collection.version2.serialize.SCollection2;
import com.adobe.versioncue.soap.collection.version2.serialize.SModifiableCollection2;

import org.eclipse.core.runtime.IProgressMonitor;

public final class CollectionManager2 extends AbstractSoapManager
{
	/**
	 * A new visitor and base manager are made on each call, and the modifiable visitor is used for
	 * all four operations, including those that take a plain SCollection2.
	 */
	protected CollectionManagerBase getBaseManager()
	{
		ModifiableColleactionLeafVisitor2 leafVisitor = new ModifiableColleactionLeafVisitor2();
		CollectionManagerBase baseMgr = new CollectionManagerBase(leafVisitor);
		return baseMgr;
	}
	
	public SResult2 createCollection (IProgressMonitor progressMonitor,
		String fullPath, SAsset2[] assets)
	{
		CollectionManagerBase baseImpl = getBaseManager();
		assert baseImpl != null : "baseManager != null"; 
		// The cast succeeds only if the base manager returns an SResult2; any other result type
		// raises ClassCastException.
		return (SResult2)baseImpl.createCollection(progressMonitor, fullPath, assets);
	}

	public SResult2 deleteCollection (IProgressMonitor progressMonitor,
		SCollection2 soapCollection)
	{
		CollectionManagerBase baseImpl = getBaseManager();
		assert baseImpl != null : "baseManager != null"; 
		return (SResult2)baseImpl.deleteCollection(progressMonitor, soapCollection);
	}

	public SResult2 addCollectionItems (IProgressMonitor progressMonitor,
		SModifiableCollection2 soapCollection, SAsset2[] assets)
	{
		CollectionManagerBase baseImpl = getBaseManager();
		assert baseImpl != null : "baseManager != null"; 
		return (SResult2)baseImpl.addCollectionItems(progressMonitor, soapCollection, assets);
	}

	public SResult2 removeCollectionItems(IProgressMonitor progressMonitor,
		SModifiableCollection2 soapCollection, SAsset2[] assets)
	{
		CollectionManagerBase baseImpl = getBaseManager();
		assert baseImpl != null : "baseManager != null"; 
		return (SResult2)baseImpl.removeCollectionItems(progressMonitor, soapCollection, assets);
	}
}
