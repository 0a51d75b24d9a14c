package com.adobe.versioncue.controller.internal.link;

import com.adobe.versioncue.core.IAdapterFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetRef;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.refparser.IParserLink;

/**
 * Adapter factory responsible for converting model objects into ILinkTarget
 * objects.
 * 
 * ILinkCreator objects created by this adapter factory represent the default
 * ILinkCreator objects created by the system.
 * 
 * @see ILinkCreator
 * @see ILinkTarget
 */
public class LinkAdapterFactory implements IAdapterFactory
{
    /**
     * One instance of each adapter is built here and returned for every request.
     */
    private Object assetAdapter;
	private Object assetVersionAdapter;
	private Object assetRefAdapter;
    private Object linkCreatorAdapter;
    
    public LinkAdapterFactory()
    {
        this.assetAdapter = new AssetLinkTarget();
        this.assetVersionAdapter = new AssetVersionLinkTarget();
        this.assetRefAdapter = new AssetRefLinkTarget();
        this.linkCreatorAdapter = new InternalExternalLinkCreator();
    }

    /**
     * Adapts model objects to ILinkTarget objects and parser links to
     * ILinkCreator objects.  If no adapter applies, return null.
     * @param adaptable
     * @param adapterType
     * @return the adapter, or null
     */
    public Object getAdapter(Object adaptable, Class adapterType)
    {
        if (adapterType == ILinkTarget.class)
        {
            // The order matters: IAssetRef and IVersion are tested before IAsset, so an object
            // implementing several gets the more specific adapter instead of linking to itself.
            if (adaptable instanceof IAssetRef)
                return assetRefAdapter;
            else if (adaptable instanceof IVersion)
                return assetVersionAdapter;
            else if (adaptable instanceof IAsset)
                return assetAdapter;
        }
        else if (adapterType == ILinkCreator.class) 
        {
            // Only types 1 and 2 get the shared internal/external creator. Every other type,
            // including the font type that FontLinkCreator asserts, gets null here.
            if (adaptable instanceof IParserLink)
                switch (((IParserLink)adaptable).getType())
                {
                case IParserLink.LINK_TYPE_SOURCE:
                case IParserLink.LINK_TYPE_HYPER:
                    return linkCreatorAdapter;
                default:
                    return null;
                }
        }
        // Unknown adapter types, and adaptables that match no case, give null.
        return null;
    }

    /**
     * Returns a list of ILinkTarget.class and ILinkCreator.class directly
     * since this adapter can create both.
     */
    public Class[] getAdapterList()
    {
        return new Class[]{ILinkTarget.class, ILinkCreator.class};
    }
    
    /**
     * A plain asset is both its own link source and its own link target.
     */
    private static class AssetLinkTarget implements ILinkTarget 
    {
        
        /**
         * A plain asset is its own link source.
         * @param asset
         * @return the asset itself
         */
        public IAsset getLinkSource(IAsset asset) 
        {
            return asset;
        }

        public IAsset getLinkTarget(IAsset asset) 
        {
            return asset;
        }
    }
    
    private static class AssetVersionLinkTarget implements ILinkTarget
	{
		public IAsset getLinkSource(IAsset asset) throws ModelException
		{
			// Non-version input returns null rather than throwing. Both ends resolve to the
			// versioned asset, so links point at the asset, not at one version.
			if (!(asset instanceof IVersion))
				return null;
			IVersion version = (IVersion)asset;
			return version.getAsset();
		}

		public IAsset getLinkTarget(IAsset source) throws ModelException
		{
            if (!(source instanceof IVersion))
                return null;
            IVersion version = (IVersion)source;
			return version.getAsset();
		}
    }
	
	private static class AssetRefLinkTarget implements ILinkTarget
	{
		public IAsset getLinkSource(IAsset asset) throws ModelException
		{
			// A reference stands for its referenced asset on both ends; non-references return
			// null.
			if (!(asset instanceof IAssetRef))
				return null;
			IAssetRef ref = (IAssetRef)asset;
			return ref.getReferencedAsset();
		}

		public IAsset getLinkTarget(IAsset source) throws ModelException
		{
			if (!(source instanceof IAssetRef))
				return null;
			IAssetRef ref = (IAssetRef)source;
			return ref.getReferencedAsset();
		}
    }
}
