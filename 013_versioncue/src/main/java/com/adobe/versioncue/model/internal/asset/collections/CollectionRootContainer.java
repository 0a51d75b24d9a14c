/*
 * Top-level container that holds only collections: assertCanAdd accepts only ICollection
 * instances, and collections() returns the persistent children as wrapped collection objects.
 * newCollection creates a modifiable or alternate collection through CollectionFactory and adds it
 * to this container straight away. The URI is built from this container's name and its parent's
 * name. Copying creates an empty root container in the destination and does not carry over any
 * children.
 */
package com.adobe.versioncue.model.internal.asset.collections;

import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.collections.CollectionFactory;
import com.adobe.versioncue.model.asset.collections.IAlternateCollection;
import com.adobe.versioncue.model.asset.collections.ICollection;
import com.adobe.versioncue.model.asset.collections.ICollectionRootContainer;
import com.adobe.versioncue.model.asset.collections.IModifiableCollection;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.AssetContainer;
import com.adobe.versioncue.model.utils.IURICache;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;

public class CollectionRootContainer
	extends AssetContainer
	implements ICollectionRootContainer
{
	public CollectionRootContainer(
		final PDO pdoObject
		)
	{
		super( pdoObject );
	}

    public synchronized URI getURI(final IURICache cache) throws ModelException
    {
        // Built from this container's name and the parent's name prefixed with '/'; the cache
        // argument is not consulted, and a null parent would fail here.
        return URI.newInstance( getName(), null , '/' + getParent().getName(), null, null );
    }
    
	public ICollection[]
	collections()
		throws ModelException
	{
		try
		{
			Collection tempResult = _getCollectionContainer().getChildren();
			// Children are wrapped before conversion, so the array holds model objects rather than
			// persistent objects; no children give an empty array.
			tempResult = WrapManager.getInstance().wrapCollection(tempResult);
			return (ICollection[]) tempResult.toArray(new ICollection[tempResult.size()]);
		}
		catch( final PDOException exception )
		{
			throw handleException( exception );
		}
	}

	public ICollection
	newCollection(
		final Class clazz
		, final String name
		, final IUser owner
		)
		throws ModelException
	{
		assert clazz != null : "clazz != null";
		assert name != null : "name != null";
		assert owner != null : "owner != null";
		
		// Matches only the exact interface class objects; passing an implementation class or any
		// other type reaches the IllegalStateException below.
		if ( clazz == IModifiableCollection.class )
		{
			// Create collection.
			final IModifiableCollection collection =
				CollectionFactory.createModifiableCollection( name, owner );
			
			// Add new collection to root container.
			add( collection );
			
			// The collection is returned after being added, so callers get an object already
			// attached to this container.
			return collection;
		}
		else if ( clazz == IAlternateCollection.class )
		{
			// Create collection.
			final IAlternateCollection collection = 
				CollectionFactory.createAlternateCollection( name, owner );
				
			// Add new collection to root container.
			add( collection );
			
			return collection;
		}
		else
		{
			throw new IllegalStateException();
		}
	}
	
	public IAsset
	copy(
		final IProgressMonitor progressMonitor,
		final String name,
		final IAssetContainer destinationContainer,
		final IUser owner,
		final IAssetCopyHook copyHook
		)
		throws ModelException
	{
		assert name != null : "name != null";
		assert destinationContainer != null : "destinationContainer != null";
		assert owner != null : "owner != null";
		
		progressMonitor.beginTask( null, 1000 );
		try
		{
			// Create copy of the collection root container.
			final ICollectionRootContainer copyContainer = 
				CollectionFactory.createRootContainer( name, owner );
				
			// Add new collection container into the destination container.
			destinationContainer.add( copyContainer );
			
			return copyContainer;
		}
		finally
		{
			// Mark copy task as finished.
			progressMonitor.done();
		}
	}
	
	protected boolean
	assertCanAdd(
		final IAsset asset
		)
	{
		// Only collections pass; any other asset type gives false.
		return asset instanceof ICollection;
	}
	
	
	private BHAsset
	_getCollectionContainer()
	{
		return (BHAsset) _getPDO();
	}
}
