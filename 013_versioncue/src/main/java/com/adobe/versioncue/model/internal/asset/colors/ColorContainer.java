package com.adobe.versioncue.model.internal.asset.colors;

import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.colors.ColorFactory;
import com.adobe.versioncue.model.asset.colors.IColor;
import com.adobe.versioncue.model.asset.colors.IColorContainer;
import com.adobe.versioncue.model.asset.colors.IColorItem;
import com.adobe.versioncue.model.asset.colors.IColorItemRef;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.AssetContainer;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A container of color items. Children are limited by assertCanAdd, and subclasses override it to
 * allow other child types.
 */
public class ColorContainer extends AssetContainer implements IColorContainer
{

	/**
	 * Constructs a ColorContainer.
	 *
	 * @param pdo the persistent data object backing this container.
	 */
	public ColorContainer(final PDO pdo)
	{
		super(pdo);
	}

	// IASSETCONTAINER METHODS------------------------------------------------------

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.model.asset.colors.IColorContainer#colorItems()
	 */
	public IColorItem[] colorItems() throws ModelException
	{
		try
		{
			// Raw persistent children are wrapped into model objects before being returned. An
			// empty container yields an empty array.
			Collection tempResult = _getColorContainer().getChildren();
			tempResult = WrapManager.getInstance().wrapCollection(tempResult);

			// Every wrapped child must be an IColorItem, or toArray throws ArrayStoreException.
			return (IColorItem[]) tempResult.toArray(new IColorItem[tempResult.size()]);

		}
		catch (final PDOException e)
		{
			// handleException returns the exception to throw, so the PDO failure reaches the
			// caller as its result.
			throw handleException(e);
		}

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.adobe.versioncue.model.asset.colors.IColorContainer#newColorContainer(java.lang.String,
	 * com.adobe.versioncue.model.accesscontrol.IUser)
	 */
	public IColorContainer newColorContainer(final String name, final IUser owner) throws ModelException
	{
		assertWriteInvariant();
		assert name != null : "name != null";
		assert owner != null : "owner != null";

		// The write invariant is checked here. The static factory only asserts its arguments.
		return newColorContainer(this, name, owner);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.adobe.versioncue.model.asset.colors.IColorContainer#newColorRef(java.lang.String,
	 * com.adobe.versioncue.model.accesscontrol.IUser,
	 * com.adobe.versioncue.model.asset.colors.IColor)
	 */
	public IColorItemRef newColorRef(final String name, final IUser owner, final IColor color) throws ModelException
	{
		assertWriteInvariant();
		assert name != null : "name != null";
		assert owner != null : "owner != null";
		assert color != null : "color != null";

		return newColorRef(this, name, owner, color);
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
			// The copy is a new, empty container with the given name. Children of this container
			// are not copied and the hook is not used.
			return newColorContainer((AssetContainer) destination, name, owner);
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
		// Only assets implementing IColorItem may be added to a plain color container.
		boolean result = asset instanceof IColorItem;
		return result;
	}

	//---------------------------------------------------------------------------
	//  Private Methods
	//---------------------------------------------------------------------------

	/**
	 * Return the PDO cast to an BHAsset object.
	 *
	 * @return the BHAsset object.
	 */
	private BHAsset _getColorContainer()
	{
		// The backing PDO must be a BHAsset, or this cast throws ClassCastException.
		return (BHAsset) _getPDO();
	}

	/**
	 * Creates a new color container, adding to the given parent with the given name.
	 *
	 * @param parent the parent asset container. Must not be null.
	 * @param name the new asset's name. Must not be null.
	 * @param owner the owner of the asset. Must not be null.
	 *
	 * @return the new color container. Never returns null.
	 *
	 * @throws ModelException
	 */
	private static ColorContainer newColorContainer(final AssetContainer parent,
	                                                final String name,
	                                                final IUser owner)
	    throws ModelException
	{
		assert parent != null : "parent != null";
		assert name != null : "name != null";
		assert owner != null : "owner != null";

		final ColorContainer result = (ColorContainer) ColorFactory.createColorContainer(name, owner);

		// The container is attached to its parent only after the factory has created it. If add
		// throws, it is left unattached.
		parent.add(result);
		return result;
	}

	/**
	 * Creates a new color reference, adding to the given parent with the given name.
	 *
	 * @param parent the parent asset container. Must not be null.
	 * @param name the new asset's name. Must not be null.
	 * @param owner the owner of the asset. Must not be null.
	 * @param color the referenced color. Must not be null.
	 *
	 * @return the new color ref. Never returns null.
	 *
	 * @throws ModelException
	 */
	private static IColorItemRef newColorRef(final AssetContainer parent,
	                                         final String name,
	                                         final IUser owner,
	                                         final IColor color)
	    throws ModelException
	{
		assert parent != null : "parent != null";
		assert name != null : "name != null";
		assert owner != null : "owner != null";
		assert color != null : "color != null";

		// The factory binds the reference to the given color before it is attached to the parent.
		final ColorItemRef result = (ColorItemRef) ColorFactory.createColorItemRef(name, owner, color);
		parent.add(result);
		return result;
	}
}
