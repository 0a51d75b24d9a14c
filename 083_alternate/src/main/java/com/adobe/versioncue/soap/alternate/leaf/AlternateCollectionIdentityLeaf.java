package com.adobe.versioncue.soap.alternate.leaf;

import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.base.leafs.ICollector;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;
import com.adobe.versioncue.soap.collection.leaf.ModifiableCollectionIdentityLeaf;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An alternate collection identity leaf
 * 
 * @see ModifiableCollectionIdentityLeaf
 */
public class AlternateCollectionIdentityLeaf extends ModifiableCollectionIdentityLeaf 
{
	/**
	 * The constructor does not null-check this, but add() and the converters dereference it, so
	 * callers must supply one.
	 */
	private final AssetIdentityLeaf defaultAlternate;
	
      public AlternateCollectionIdentityLeaf(IAssetIdentity assetIdentity, AssetIdentityLeaf[] containedAssets, AssetIdentityLeaf defaultAlternate, SoapStatus status)
      {
          super(assetIdentity, containedAssets, status);
          this.defaultAlternate = defaultAlternate;
      }


    /**
	 * Returns the associated default alternate
     * 
     * @return the default alternate
	 */
	public AssetIdentityLeaf getDefaultAlternate()
	{
		return defaultAlternate;
	}    
	
	/**
	 * Associates a collector object to this object.  Visits all objects this references to be 
	 * collected.  Specifically, it add the default alternate in addition to the super.
	 * 
	 * @param collector The collector object
	 */
	public void add(ICollector collector)
	{
	    super.add(collector);
	    
	    // Runs after the inherited members are collected, so the default alternate is collected as
	    // well.
	    defaultAlternate.add(collector);
	}
	
	/**
	  * Accepts the passed visitor, with the passed progress monitor for persistence functionality
	  * 
	  * @param monitor The progess monitor
	  * @param visitor The visitor who this leaf will call 
	  */
	public Object accept(IProgressMonitor monitor, ISoapVisitor visitor)
	{
		return super.accept(monitor, visitor);
	}
}
