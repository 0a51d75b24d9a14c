/*
 * Wraps a persisted record as a reference to a color item, inheriting all reference behavior from
 * AssetRef and changing only copying, which it refuses.
 */
package com.adobe.versioncue.model.internal.asset.colors;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.colors.IColorItemRef;
import com.adobe.versioncue.model.internal.asset.AssetRef;
import com.melmera.ddc.pdo.PDO;

import org.eclipse.core.runtime.IProgressMonitor;

public final class ColorItemRef extends AssetRef implements IColorItemRef
{

	/**
	 * Constructs a ColorItemRef.
	 * 
	 * @param pdo the persistent data object backing this reference.
	 */
	public ColorItemRef(final PDO pdo)
	{
		// The PDO goes straight to AssetRef; this class adds no fields, so all of its state comes
		// from the superclass.
		super(pdo);
	}

	// METHODS THAT OVERRIDE IAsset FUNCTIONALITY -----------------------------
    
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.model.asset.IAsset#copy(org.eclipse.core.runtime.IProgressMonitor,
	 *        java.lang.String, com.adobe.versioncue.model.asset.IAssetContainer,
	 *        com.adobe.versioncue.model.accesscontrol.IUser, com.adobe.versioncue.model.asset.IAssetCopyHook)
	 */
	public IAsset copy(final IProgressMonitor monitor,
			           final String name,
			           final IAssetContainer destination,
			           final IUser owner,
			           final IAssetCopyHook hook) throws ModelException
	{
		// Every call throws, whatever the arguments, and the monitor is never begun or finished,
		// unlike the copy methods of the other color assets; the exception is unchecked, so
		// callers handling only ModelException will not catch it.
		throw new UnsupportedOperationException("ColorItemRefs may not by copied.");
	}
}
