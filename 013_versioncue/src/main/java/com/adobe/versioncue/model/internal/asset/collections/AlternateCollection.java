/*
 * Keeps a collection of alternative assets in which one member, stored as the collection's
 * referenced asset, is the default. Adding goes through the modifiable-collection base and makes
 * the new member the default when none is set yet. Removing refuses to take out a default that is
 * the last member, and otherwise moves the default to another member. Membership is read from the
 * relation records of the underlying persistent object, so setDefaultAsset accepts only assets
 * already added. Copying builds a new alternate collection, adds the hook's copies and then sets
 * the copied default.
 */
package com.adobe.versioncue.model.internal.asset.collections;

import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHAssetToAsset;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ValidationException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.collections.CollectionFactory;
import com.adobe.versioncue.model.asset.collections.IAlternateCollection;
import com.adobe.versioncue.model.internal.WrapManager;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;

public class AlternateCollection 
	extends ModifiableCollection
	implements IAlternateCollection
{
	public AlternateCollection(
		final PDO pdoObject
		) 
	{
		super( pdoObject );
	}

	public void 
	add(
		final IAsset asset
		) 
		throws ModelException
	{
		super.add( asset );
		
		// Only an add into a collection without a default sets it, so adding A and then B leaves A
		// as the default.
		if ( !hasDefaultAsset() )
		{
			setDefaultAsset( asset );
		}
	}
	
	public void 
	remove(
		final IAsset asset
		) 
		throws ModelException
	{
		// Runs before super.remove, because afterwards the relation is gone and the last member
		// could no longer be told apart. The test compares references, so it matches only when the
		// caller passes the same wrapper object that getDefaultAsset returns.
		if ( getDefaultAsset() == asset
			&& _getAsset().getCollectionAssetToAssets().size() <= 1 )
		{
			throw new IllegalStateException( "AlternateCollection may not be empty." );
		}
		super.remove( asset );
		// Re-read after removal; if the removed asset was the default, the first remaining
		// relation in iteration order becomes the new default.
		if ( getDefaultAsset() == asset )
		{
			// Set some other asset as default asset.
			final Collection collection =
				_getAsset().getCollectionAssetToAssets();
			final Iterator iterator = collection.iterator();
			// The relation is already removed at this point, so an empty iterator means the last
			// member was just removed. That case is rejected above, before the removal.
			if ( !iterator.hasNext() )
			{
				throw new IllegalStateException( "AlternateCollection may not be empty." );
			}
			final BHAssetToAsset assetToAsset = (BHAssetToAsset) iterator.next();
			// Sets the reference directly rather than through setDefaultAsset, so no containment
			// check or touchAssets runs here; super.remove already touched the members before
			// deleting the relation.
			_getAsset().setReferencedAsset( assetToAsset.getCollectionItem() );
		}
	}

	public IAsset 
	getDefaultAsset()
		throws ModelException
	{
		try
		{
			IAsset result;
			final BHAsset pdoAsset = _getAsset().getReferencedAsset();
			// hasDefaultAsset tests this same wrapped value for null, while this method asserts it
			// is non-null, so it expects a default to exist.
			result = (IAsset) WrapManager.getInstance().wrapObject( pdoAsset );
			assert result != null : "result != null";
			return result;
		}
		catch( final PDOException exception )
		{
			throw handleException( exception );
		}
	}

	public void
	setDefaultAsset(
		final IAsset asset
		)
		throws ModelException
	{
		assertWriteInvariant();
		assert asset != null : "asset != null";
		
		try
		{
			final BHAsset pdoAsset = (BHAsset) 
				WrapManager.getInstance().unwrapObject( asset );
			
			// Check if this asset is contained in the collection.
			final boolean foundAsset = containsAsset( asset );
			if ( !foundAsset )
			{
				throw new IllegalArgumentException(
					"setDefaultAsset may only be called with contained asset."
					);
			}
			
			// Set it as default asset.
			_getAsset().setReferencedAsset( pdoAsset );
			
			// Refresh all changes.
			touchAssets();
		}
		catch( final PDOException exception )
		{
			throw handleException( exception );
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
		
		// The monitor is closed in the finally block even when creating, adding or copying throws.
		progressMonitor.beginTask( null, 1000 );
		try
		{
			// Create copy of the alternate collection.
			final IAlternateCollection copyCollection = 
				CollectionFactory.createAlternateCollection( name, owner );
				
			// Add new alternate collection into the destination container.
			destinationContainer.add( copyCollection );
			
			// Add all copies of all alternatives.
			final IAsset[] sourceAssets = assets();
			for ( int i = 0; i < sourceAssets.length; i++ )
			{
				// Get source alternative asset.
				final IAsset sourceAsset = sourceAssets[ i ];
				
				// Get a copy of the alternate asset.
				final IAsset copyAsset = copyHook.getCopy( sourceAsset );
				
				if ( copyAsset != null )
				{
					copyCollection.add( copyAsset );
				}
			}
			
			// Get a copy of the default member.
			final IAsset sourceDefault = getDefaultAsset();
			// The hook is asked again for the default's copy; setDefaultAsset accepts it only if
			// it is the member added in the loop above, otherwise its containment check throws
			// IllegalArgumentException.
			final IAsset copyDefault = copyHook.getCopy( sourceDefault );
			if ( copyDefault != null )
			{
				copyCollection.setDefaultAsset( copyDefault );
			}
			
			return copyCollection;
		}
		finally
		{
			// Mark copy task as finished.
			progressMonitor.done();
		}
	}
	
	/**
	 * Validate constraints for the alternate collection.
	 * <p>
	 * Checks that the alternate collection has a default member.
	 */
	public void
	validate()
		throws ModelException
	{
		super.validate();
		
		if ( !hasDefaultAsset() )
		{
			// Runs after the base checks, so base validation failures are reported first.
			throw new ValidationException(
				0,
				"AlternateCollection needs default asset."
				);
		}
	}
	
	private boolean
	containsAsset(
		final IAsset asset		
		)
		throws ModelException
	{
		try
		{
			final Collection assetToAssets =
				_getAsset().getCollectionAssetToAssets();
			boolean result = false;
			
			final Iterator assetToAssetIt = assetToAssets.iterator();
			// Stops at the first relation whose item id matches; an empty relation collection
			// returns false.
			while ( result == false && assetToAssetIt.hasNext() )
			{
				final BHAssetToAsset assetToAssetPdo = 
					(BHAssetToAsset) assetToAssetIt.next();
				if ( assetToAssetPdo.getCollectionItemId()
					== asset.getId().intValue() )
				{
					result = true;
				}
			}
			
			return result;
		}
		catch ( PDOException exception )
		{
			throw handleException( exception );
		}
	}
	
	private boolean
	hasDefaultAsset()
		throws ModelException
	{
		try
		{
			final BHAsset pdoAsset = _getAsset().getReferencedAsset();
			final IAsset asset = (IAsset) 
				WrapManager.getInstance().wrapObject( pdoAsset );
			return asset != null;
		}
		catch( final PDOException exception )
		{
			throw handleException( exception );
		}
	}
	
	private BHAsset
	_getAsset()
	{
		return (BHAsset) _getPDO();
	}
}
