package com.adobe.versioncue.model.internal.asset.colors;

import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.colors.ColorFactory;
import com.adobe.versioncue.model.asset.colors.IColor;
import com.adobe.versioncue.model.asset.colors.IColorContainer;
import com.adobe.versioncue.model.asset.colors.IMasterColorRootContainer;
import com.adobe.versioncue.model.internal.asset.AssetContainer;
import com.adobe.versioncue.model.utils.IURICache;
import com.melmera.ddc.pdo.PDO;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Top of a color tree that holds colors directly, alongside color containers, and keeps an
 * in-memory index from color value to color.
 */
public final class MasterColorRootContainer extends ColorContainer implements IMasterColorRootContainer
{

	/**
	 * Constructs a MasterColorRootContainer.
	 *
	 * @param pdo the persistent data object backing this container.
	 */
	public MasterColorRootContainer(final PDO pdo)
	{
		super(pdo);
	}

	// IASSETCONTAINER METHODS -----------------------------------------------------

	/*
	 * (non-Javadoc)
	 *
	 * @see com.adobe.versioncue.model.asset.colors.IMasterColorRootContainer#newColor(java.lang.String,
	 * com.adobe.versioncue.model.accesscontrol.IUser)
	 */
	public IColor newColor(final String colorValue, final IUser owner) throws ModelException
	{
		assertWriteInvariant();
		assert colorValue != null : "colorValue != null";
		assert owner != null : "owner != null";

		// The value is also used as the name: newColor("FF0000", owner) creates a color named
		// "FF0000". Together with the name assertion in add, this rejects duplicate values while
		// assertions are enabled.
		return newColor(this, colorValue, colorValue, owner);

	}

	// IASSET METHODS --------------------------------------------------------------

	/*
	 * (non-Javadoc)
	 *
	 * @see com.adobe.versioncue.model.asset.IAsset#getURI(com.adobe.versioncue.model.utils.IURICache)
	 */
	@Override
	public synchronized URI getURI(final IURICache cache) throws ModelException
	{
		// The cache is ignored, and the parent must already be set or this throws.
		return URI.newInstance(getName(), null, '/' + getParent().getName(), null,
		                                 null);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.adobe.versioncue.model.asset.IAsset#setParent(com.adobe.versioncue.model.asset.IAssetContainer)
	 */
	@Override
	public void setParent(final IAssetContainer parent) throws ModelException
	{
		assertWriteInvariant();
		// Re-parenting is rejected only while assertions are enabled.
		assert getParent() == null : "getParent() == null";

		super.setParent(parent);
	}

	// METHODS THAT OVERRIDE IAsset FUNCTIONALITY ----------------------------------

	/*
	 * (non-Javadoc)
	 *
	 * @see com.adobe.versioncue.model.asset.IAsset#copy(org.eclipse.core.runtime.IProgressMonitor,
	 * java.lang.String, com.adobe.versioncue.model.asset.IAssetContainer,
	 * com.adobe.versioncue.model.accesscontrol.IUser,
	 * com.adobe.versioncue.model.asset.IAssetCopyHook)
	 */
	@Override
	public IAsset copy(final IProgressMonitor monitor,
	                   final String name,
	                   final IAssetContainer destination,
	                   final IUser owner,
	                   final IAssetCopyHook hook)
	    throws ModelException
	{
		assert name != null : "name != null";
		assert destination != null : "destination != null";
		assert owner != null : "owner != null";

		monitor.beginTask(null, 1000);
		try
		{
			// The copy is a new, empty master root. Its colors and value index are not carried
			// over.
			return newColorRootContainer((AssetContainer) destination, name, owner);
		}
		finally
		{
			monitor.done();
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.adobe.versioncue.model.internal.asset.AssetContainer#assertCanAdd(com.adobe.versioncue.model.asset.IAsset)
	 */
	@Override
	protected boolean assertCanAdd(final IAsset asset)
	{
		// Accepts both color containers and colors. The non-short-circuit | only means both
		// instanceof tests always run.
		boolean result = asset instanceof IColorContainer;
		result = result | (asset instanceof IColor);
		return result;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.adobe.versioncue.model.internal.asset.AssetContainer#add(com.adobe.versioncue.model.asset.IAsset)
	 */
	@Override
	public void add(final IAsset asset) throws ModelException
	{
		assertWriteInvariant();
		// The asset must not be null. Name uniqueness is checked only while assertions are
		// enabled.
		assert !exists(asset.getName()) : "!exists(asset.getName())";

		// Indexing happens after the base add, so if the base add throws, the map is left
		// unchanged.
		super.add(asset);

		// only colors are indexed by value; color containers may be added as well
		if (asset instanceof IColor)
		{
			// The key is the value at the time of adding. A later setValue does not move the
			// entry, and a second color with the same value replaces the first.
			valueToChildMap.put(((IColor) asset).getValue(), asset);
		}
	}

	/**
	 * Finds the Color with the specified value
	 *
	 * @param value the value to search for. Must not be null.
	 *
	 * @return the Color with the specified value, or null if no such asset exists.
	 *
	 * @throws ModelException
	 */
	public IColor findByValue(final String value) throws ModelException
	{
		assert value != null : "value != null";

		// Returns null when no color was indexed under this value.
		return (IColor) valueToChildMap.get(value);
	}

	// STATIC FACTORY FUNCTIONS ----------------------------------------------------

	/**
	 * Creates a new master color root container, adding to the given parent with the
	 * given name.
	 *
	 * @param parent the parent asset container. Must not be null.
	 * @param name the new asset's name. Must not be null.
	 * @param owner the owner of the asset. Must not be null.
	 *
	 * @return the new master color root container. Never returns null.
	 *
	 * @throws ModelException
	 */
	private static MasterColorRootContainer newColorRootContainer(final AssetContainer parent,
	                                                              final String name,
	                                                              final IUser owner)
	    throws ModelException
	{
		assert parent != null : "parent != null";
		assert name != null : "name != null";
		assert owner != null : "owner != null";

		final MasterColorRootContainer result = (MasterColorRootContainer) ColorFactory
			.createMasterColorRootContainer(name, owner);

		// The new root is created before being attached, and it is returned only if add succeeds.
		parent.add(result);
		return result;
	}

	/**
	 * Creates a new color, adding to the parent with the given name.
	 *
	 * @param parent the parent asset container. Must not be null.
	 * @param name the new asset's name. Must not be null.
	 * @param colorValue the value of the new color. Must not be null.
	 * @param owner the owner of the asset. Must not be null.
	 *
	 * @return the new color. Never returns null.
	 *
	 * @throws ModelException
	 */
	private static IColor newColor(final AssetContainer parent,
	                               final String name,
	                               final String colorValue,
	                               final IUser owner)
	    throws ModelException
	{
		assert parent != null : "parent != null";
		assert name != null : "name != null";
		assert colorValue != null : "colorValue != null";
		assert owner != null : "owner != null";
		// Color.newColor sets the value before adding, so add can index the color under that
		// value.
		return Color.newColor(parent, name, owner, colorValue);
	}

	//---------------------------------------------------------------------------
	//  Private Members
	//---------------------------------------------------------------------------

	private final transient Map valueToChildMap = new HashMap();
}
