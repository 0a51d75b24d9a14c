/*
 * Stores a collection as relation records, each keyed by the pair of collection id and member id.
 * add creates a record only when none exists, and remove deletes the one found; both update the
 * modification date and touch cache flags so cached views of members and their parents are
 * refreshed. assets() wraps each record's item in the iteration order of the record collection,
 * and copy and touchAssets both build on it.
 */
package com.adobe.versioncue.model.internal.asset.collections;

import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHAssetLeaf;
import com.adobe.versioncue.edgextend.BHAssetToAsset;
import com.adobe.versioncue.edgextend.BHAssetToAssetHome;
import com.adobe.versioncue.edgextend.BHAssetToAssetKey;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.collections.CollectionFactory;
import com.adobe.versioncue.model.asset.collections.IModifiableCollection;
import com.adobe.versioncue.model.internal.CacheFlagManager;
import com.adobe.versioncue.model.internal.ICacheFlags;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.Asset;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;

public class ModifiableCollection extends Asset
		implements IModifiableCollection {

	public ModifiableCollection(final PDO pdoObject) {
		super(pdoObject);
	}

	public void
	add(
		final IAsset asset
		)
		throws ModelException
	{
		assertWriteInvariant();
		assert asset != null : "asset != null";
		
		try
		{
			// Query does the relation exist?
			try
			{
				final BHAssetToAssetKey key =
					new BHAssetToAssetKey( getId(), asset.getId() );
				// Used only as an existence test: if the record is found, the asset is already a
				// member and add does nothing, with no date change and no cache touches.
				BHAssetToAssetHome.getInstance().findByPrimaryKey( key );
			}
			catch ( PDOObjectNotFoundException exception )
			{
				// Create relation.
				final BHAsset assetPdo = (BHAsset)
					WrapManager.getInstance().unwrapObject( asset );
				// Reached only when the lookup throws PDOObjectNotFoundException. The record is
				// created before touchAssets, so the new member is included in the refresh.
				BHAssetToAssetHome.getInstance().create(
					_getCollection(),
					assetPdo
					);
					
				// Update collection modification date.
				final Date now = new Date();
				setModificationDate( now );
					
				// Refresh all changes.
				touchAssets();
			}
		}
		catch( final PDOException exception )
		{
			throw handleException( exception );
		}
	}
	
	public void
	remove(
		final IAsset asset
		)
		throws ModelException
	{
		assertWriteInvariant();
		assert asset != null : "asset != null";

		try
		{
			// Query relation.
			final BHAssetToAssetKey key =
				new BHAssetToAssetKey( getId(), asset.getId() );
			// touchAssets runs while the relation still exists, so the removed asset is among the
			// members it touches. After deletion, that asset's alternates flag and the collection
			// parent's content flag are touched explicitly.
			final BHAssetToAsset relation =
				BHAssetToAssetHome.getInstance().findByPrimaryKey( key );
			
			// Refresh all changes.
			touchAssets();
					
			// Remove relation.
			relation.remove();
			
			// Update collection modification date.
			final Date now = new Date();
			setModificationDate( now );
			
			// Update cached flags.
			final CacheFlagManager cacheFlagManager =
				CacheFlagManager.getInstance();
			
			cacheFlagManager.touch( asset, ICacheFlags.ASSET_ALTERNATES );
			
			cacheFlagManager.touch(
				getParent(),
				ICacheFlags.ASSET_CONTENT
				);
		}
		catch ( final PDOException exception )
		{
			throw handleException( exception );
		}
	}

	public IAsset[]
	assets()
		throws ModelException
	{

		try
		{
			// The wrapper list is sized from the relation count; each relation yields one wrapped
			// member, so an empty collection gives an empty array.
			final Collection relations = _getCollection().
					getCollectionAssetToAssets();

			// Create result.
			final ArrayList result = new ArrayList( relations.size() );

			// Get assets out of the relations.
			final Iterator relationIterator = relations.iterator();
			while ( relationIterator.hasNext() )
			{
				final BHAssetToAsset relation = (BHAssetToAsset)
					relationIterator.next();
				result.add(
					WrapManager.getInstance().wrapObject(
						relation.getCollectionItem() ) );
			}

			// Convert result into array.
			return (IAsset[]) result.toArray( new IAsset[ result.size() ] );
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
		
		progressMonitor.beginTask( null, 1000 );
		try
		{
			// Create copy of the collection.
			final IModifiableCollection copyCollection =
				CollectionFactory.createModifiableCollection( name, owner );
				
			// Add new collection into the destination container.
			destinationContainer.add( copyCollection );
			
			// Add all copies of all members.
			final IAsset[] sourceAssets = assets();
			// Members for which the hook returns null are skipped, so the copy can hold fewer
			// members than the source.
			for ( int i = 0; i < sourceAssets.length; i++ )
			{
				// Get source asset.
				final IAsset sourceAsset = sourceAssets[ i ];
				
				// Get a copy of the asset.
				final IAsset copyAsset = copyHook.getCopy( sourceAsset );
				
				if ( copyAsset != null )
				{
					copyCollection.add( copyAsset );
				}
			}
			
			return copyCollection;
		}
		finally
		{
			// Mark copy task as finished.
			progressMonitor.done();
		}
	}

	// ----- some helper methods -----
	void
	touchAssets()
		throws ModelException
	{
		// Touches the basic and alternates flags of each current member and the content flag of
		// each member's parent; an empty collection touches nothing. It is package-private so
		// AlternateCollection can call it after changing its default.
		final IAsset[] assets = assets();
		for ( int i = 0; i < assets.length; i ++ )
		{
			final CacheFlagManager cacheFlagManager =
				CacheFlagManager.getInstance();
			cacheFlagManager.touch(
				assets[ i ],
				ICacheFlags.ASSET_BASIC );
			cacheFlagManager.touch(
				assets[ i ],
				ICacheFlags.ASSET_ALTERNATES );
			cacheFlagManager.touch(
				assets[ i ].getParent(),
				ICacheFlags.ASSET_CONTENT );
		}
	}

	private BHAssetLeaf _getCollection()
	{
		// Casts the same persistent object that AlternateCollection reads as BHAsset, so the
		// stored object must be a BHAssetLeaf.
		return (BHAssetLeaf) _getPDO();
	}
}
