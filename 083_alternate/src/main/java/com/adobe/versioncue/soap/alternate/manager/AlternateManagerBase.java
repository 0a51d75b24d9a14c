package com.adobe.versioncue.soap.alternate.manager;

import com.adobe.versioncue.soap.alternate.isobject.version2.ISAlternateCollection2;
import com.adobe.versioncue.soap.alternate.leaf.IAlternateCollectionLeafVisitor;
import com.adobe.versioncue.soap.alternate.manager.calls.GetAlternatesCall;
import com.adobe.versioncue.soap.alternate.manager.calls.GetPreferredAlternateCall;
import com.adobe.versioncue.soap.alternate.manager.calls.MakeAlternatesCall;
import com.adobe.versioncue.soap.alternate.manager.calls.MakeAlternatesFromVersionCall;
import com.adobe.versioncue.soap.alternate.manager.calls.RemoveAlternatesCall;
import com.adobe.versioncue.soap.alternate.manager.calls.SetPreferredAlternateCall;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.manager.calls.ParameterHolder;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Backend for alternate manager
 */
public class AlternateManagerBase
{

    /**
     * Every call made through this object uses this one visitor and its single filter setting.
     * Each method overwrites the filter before building its call, so a filter from an earlier
     * request does not carry over.
     */
    private final IAlternateCollectionLeafVisitor alternateCollectionLeafVisitor;

    public AlternateManagerBase(IAlternateCollectionLeafVisitor alternateCollectionLeafVisitor)
    {
        this.alternateCollectionLeafVisitor = alternateCollectionLeafVisitor;
    }

	/**
	 * Makes the passed assets alternates of the passed alternate collection
	 * 
	 * @param altCollection The alternate collection
	 * @param assets List of assets to make alternates
	 * @return An ISResult2 that identifies the success of the call
	 * */
	public ISResult2 makeAlternates(IProgressMonitor progressMonitor, ISAlternateCollection2 altCollection, ISAsset2 [] assets)
	{
	        // Overloads without a custom parameter delegate with null, which the full versions
	        // document as allowed.
	        return makeAlternates(progressMonitor, altCollection, assets, null);
	}
	
	/**
	 * Makes the passed assets alternates of the passed alternate collection
	 * 
	 * @param altCollection The alternate collection
	 * @param assets List of assets to make alternates
	 * @param customParameter Custom parameter passed to the call, may be null
	 * @return An ISResult2 that identifies the success of the call
	 * */
	public ISResult2 makeAlternates(IProgressMonitor progressMonitor, ISAlternateCollection2 altCollection, ISAsset2 [] assets, ISCustomParameter3 customParameter)
	{
	    // Write operations return only the basic fields, whatever filter an earlier getAlternates
	    // call set.
	    alternateCollectionLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
	    MakeAlternatesCall makeAlternatesCall=new MakeAlternatesCall(alternateCollectionLeafVisitor,customParameter);

	    // Arguments are packed positionally: the alternate collection first, then the asset array.
	    ParameterHolder parameterHolder=new ParameterHolder((Object) new Object[]{altCollection, assets});

	    // A fresh ResultContainer per call keeps results of separate requests apart. The returned
	    // object must be an ISResult2 or the cast throws.
	    return (ISResult2) makeAlternatesCall.execute(progressMonitor, parameterHolder, new ResultContainer());
	}

	/**
	 * Makes an alternate from a particular version of an asset
	 * 
	 * @param altCollection The alternate collection
	 * @param parAsset The asset who's version we want to make an alternate from 
	 * @param parVersionToAlternate The version number to make the alternate from
	 * @param parName The name of the alternate to make
	 * 
	 * @return An ISResult2 that identifies the success of the call
	 */
    public ISResult2 makeAlternateFromVersion(IProgressMonitor progressMonitor, ISAlternateCollection2 altCollection, ISAsset2 parAsset, int parVersionToAlternate, String parName)
    {
            return makeAlternateFromVersion(progressMonitor, altCollection, parAsset, parVersionToAlternate, parName, null);
    }

	/**
	 * Makes an alternate from a particular version of an asset
	 * 
	 * @param altCollection The alternate collection
	 * @param parAsset The asset who's version we want to make an alternate from 
	 * @param parVersionToAlternate The version number to make the alternate from
	 * @param parName The name of the alternate to make
	 * @param customParameter Custom parameter passed to the call, may be null
	 * 
	 * @return An ISResult2 that identifies the success of the call
	 */
	public ISResult2 makeAlternateFromVersion(IProgressMonitor progressMonitor, ISAlternateCollection2 altCollection, ISAsset2 parAsset, int parVersionToAlternate, String parName, ISCustomParameter3 customParameter)
	{
	    alternateCollectionLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
	    MakeAlternatesFromVersionCall makeAlternatesFromVersionCall=new MakeAlternatesFromVersionCall(alternateCollectionLeafVisitor,customParameter);

	    // Positional order is collection, source asset, version number, then name. The int is
	    // boxed because the holder takes objects.
	    ParameterHolder parameterHolder=new ParameterHolder((Object) new Object[]{altCollection, parAsset, new Integer(parVersionToAlternate), parName});
		
	    return (ISResult2)makeAlternatesFromVersionCall.execute(progressMonitor, parameterHolder, new ResultContainer());
	}


	/**
	 * Removes the passed assets from the alternates of the passed alternate collection
	 * 
	 * @param altCollection The alternates from which to remove the alternate collection
	 * @param assets List of assets identifying the alternates to remove from the altCollection
	 * @return An ISResult2 that identifies the success of the call
	 */
	public ISResult2 removeAlternates(IProgressMonitor progressMonitor, ISAlternateCollection2 altCollection, ISAsset2 [] assets)
	{
        return removeAlternates(progressMonitor, altCollection, assets, null);
	}
	
    /**
     * Removes the passed assets from the alternates of the passed alternate collection
     * 
     * @param altCollection The alternates from which to remove the alternate collection
     * @param assets List of assets identifying the alternates to remove from the altCollection
     * @param customParameter Custom parameter passed to the call, may be null
     * @return An ISResult2 that identifies the success of the call
     */
    public ISResult2 removeAlternates(IProgressMonitor progressMonitor, ISAlternateCollection2 altCollection, ISAsset2 [] assets, ISCustomParameter3 customParameter)
    {
        alternateCollectionLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
        RemoveAlternatesCall removeAlternatesCall=new RemoveAlternatesCall(alternateCollectionLeafVisitor,customParameter);

        // Same positional layout as makeAlternates: collection, then assets.
        ParameterHolder parameterHolder=new ParameterHolder((Object) new Object[]{altCollection, assets});

        return (ISResult2) removeAlternatesCall.execute(progressMonitor, parameterHolder, new ResultContainer());
    }
        
	/**
	 * Returns the collection of alternate a particular asset is part of.
	 * 
	 * @param asset The asset to get alternates for
	 * @param filter The specific fields to get back from the collection for each asset in it.
	 * 
	 * @return collection of alternates the asset is part of
	 */
	public ISResult2 getAlternates(IProgressMonitor progressMonitor, ISAsset2 asset, String [] filter)
	{
	        return getAlternates(progressMonitor, asset, filter, null);
	}
		
    /**
     * Returns the collection of alternate a particular asset is part of.
     * 
     * @param asset The asset to get alternates for
     * @param filter The specific fields to get back from the collection for each asset in it.
     * @param customParameter Custom parameter passed to the call, may be null
     * 
     * @return collection of alternates the asset is part of
     */
    public ISResult2 getAlternates(IProgressMonitor progressMonitor, ISAsset2 asset, String [] filter, ISCustomParameter3 customParameter)
    {
        // Unlike the other operations, the caller's filter decides which fields come back for each
        // asset.
        alternateCollectionLeafVisitor.setFilter(filter);
        GetAlternatesCall getAlternatesCall=new GetAlternatesCall(alternateCollectionLeafVisitor,customParameter);

	// A single asset is passed directly rather than inside an array.
	return (ISResult2) getAlternatesCall.execute(progressMonitor, new ParameterHolder(asset), new ResultContainer());

    }

	/**
	 * Assigns one of the assets from the collection as default.
	 * 
	 * @param altCollection The alternates in which to make the preferred alternate
	 * @param prefAsset The asset to make the preferred alternate
	 * @return An ISResult2 that identifies the success of the call
	 */	
	public ISResult2 setPreferredAlternate(IProgressMonitor progressMonitor, ISAlternateCollection2 altCollection, ISAsset2 prefAsset)
	{
	        return setPreferredAlternate(progressMonitor, altCollection, prefAsset, null);
        }
        
	/**
	 * Assigns one of the assets from the collection as default.
	 * 
	 * @param altCollection The alternates in which to make the preferred alternate
	 * @param prefAsset The asset to make the preferred alternate
	 * @param customParameter Custom parameter passed to the call, may be null
	 * @return An ISResult2 that identifies the success of the call
	 */	
	public ISResult2 setPreferredAlternate(IProgressMonitor progressMonitor, ISAlternateCollection2 altCollection, ISAsset2 prefAsset, ISCustomParameter3 customParameter)
	{
	    alternateCollectionLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
	    SetPreferredAlternateCall setPreferredAlternateCall=new SetPreferredAlternateCall(alternateCollectionLeafVisitor,customParameter);

	    // Positional order is the collection, then the asset to make preferred.
	    ParameterHolder parameterHolder=new ParameterHolder((Object) new Object[]{altCollection, prefAsset});

	    return (ISResult2) setPreferredAlternateCall.execute(progressMonitor, parameterHolder, new ResultContainer());
	}
	

	/**
	 * Retrieves the asset that is used as the preferred alternate.
	 * 
	 * @param asset The asset who's preferred alternate is requested
	 * @return An ISResult2 holding the outcome of the call
	 */	
	public ISResult2 getPreferredAlternate(IProgressMonitor progressMonitor, ISAsset2 asset)
	{
	    alternateCollectionLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
	    // This operation has no custom parameter overload; null is always passed.
	    GetPreferredAlternateCall getPreferredAlternateCall=new GetPreferredAlternateCall(alternateCollectionLeafVisitor,null);

	    return (ISResult2) getPreferredAlternateCall.execute(progressMonitor, new ParameterHolder(asset), new ResultContainer());
    }

}
