package com.adobe.versioncue.model.internal.asset.colors;

import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.colors.ColorFactory;
import com.adobe.versioncue.model.asset.colors.IColorContainer;
import com.adobe.versioncue.model.asset.colors.IColorRootContainer;
import com.adobe.versioncue.model.internal.asset.AssetContainer;
import com.adobe.versioncue.model.utils.IURICache;
import com.melmera.ddc.pdo.PDO;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Top of a color tree: it accepts only color containers as children and may be given a parent only
 * once.
 */
public final class ColorRootContainer extends ColorContainer implements IColorRootContainer
{

	/**
	 * Constructs a ColorRootContainer.
	 * 
	 * @param pdo the persistent data object backing this container.
	 */
	public ColorRootContainer(final PDO pdo)
	{
		super(pdo);
	}

	// IASSET METHODS --------------------------------------------------------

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

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.adobe.versioncue.model.asset.IAsset#getURI(com.adobe.versioncue.model.utils.IURICache)
	 */
	@Override
	public synchronized URI getURI(final IURICache cache) throws ModelException
	{
		// The cache is ignored. The parent must be set, or getParent() returns null and this
		// throws; with parent "proj" the path is "/proj".
		return URI.newInstance(getName(), null, '/' + getParent().getName(), null, null);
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
			           final IAssetCopyHook hook) throws ModelException
	{
		assert name != null : "name != null";
		assert destination != null : "destination != null";
		assert owner != null : "owner != null";

		monitor.beginTask(null, 1000);
		try
		{
			// The copy is a new, empty root container in the destination. Child containers are not
			// copied.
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
		// Colors cannot be added here directly, only color containers.
		boolean result = asset instanceof IColorContainer;
		return result;
	}

	//---------------------------------------------------------------------------
	//  Private Methods
	//---------------------------------------------------------------------------

	/**
	 * Creates a new color root container, adding to the given parent with the given
	 * name.
	 *
	 * @param parent the parent asset container. Must not be null.
	 * @param name the new asset's name. Must not be null.
	 * @param owner the owner of the asset. Must not be null.
	 *
	 * @return the new color root container. Never returns null.
	 *
	 * @throws ModelException
	 */
	private static ColorRootContainer newColorRootContainer(final AssetContainer parent,
	                                                        final String name,
	                                                        final IUser owner)
												throws ModelException
	{
		assert parent != null : "parent != null";
		assert name != null : "name != null";
		assert owner != null : "owner != null";

		final ColorRootContainer result
								= (ColorRootContainer) ColorFactory.createColorRootContainer(name, owner);

		parent.add(result);
		return result;
	}
}
