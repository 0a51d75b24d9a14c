/*
 * Holds font items in a persistent object that it reads as a BHAsset to list its children.
 * fontItems takes those raw children, wraps them through WrapManager and returns them as an
 * IFontItem array, turning persistence errors into model exceptions. The public creation methods
 * check the write invariant and pass this container as parent to static helpers, which build the
 * asset through FontFactory and add it to that parent. assertCanAdd admits only IFontItem
 * instances, and copy makes a new empty container rather than copying children.
 */
package com.adobe.versioncue.model.internal.asset.fonts;

import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.fonts.FontFactory;
import com.adobe.versioncue.model.asset.fonts.IFont;
import com.adobe.versioncue.model.asset.fonts.IFontContainer;
import com.adobe.versioncue.model.asset.fonts.IFontItem;
import com.adobe.versioncue.model.asset.fonts.IFontItemRef;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.AssetContainer;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * FontContainer
 */
public class FontContainer extends AssetContainer implements IFontContainer
{
    public FontContainer( final PDO pdo )
    {
        super( pdo );
    }

    // ==================================================================
    // Implement IFontContainer.

    /*
     * (non-Javadoc)
     *
     * @see com.adobe.versioncue.model.asset.fonts.IFontContainer#fontItems()
     */
    public IFontItem[] fontItems() throws ModelException
    {
        IFontItem[] fontItems;

        try
        {
            // The children come straight from the backing object, unwrapped.
            Collection tempResult = _getFontContainer().getChildren();
            // Wrapping turns the raw persistent children into model objects before they are
            // returned.
            tempResult = WrapManager.getInstance().wrapCollection( tempResult );
            // The array cast holds only if every wrapped child is an IFontItem; an empty container
            // yields a zero-length array.
            fontItems = (IFontItem[]) tempResult.toArray( new IFontItem[tempResult.size()] );
        }
        catch ( PDOException pdoException )
        {
            // handleException returns the exception to throw, so the method always exits here on a
            // persistence error.
            throw handleException( pdoException );
        }

        return fontItems;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.adobe.versioncue.model.asset.fonts.IFontContainer#newFontContainer(java.lang.String,
     *      com.adobe.versioncue.model.accesscontrol.IUser)
     */
    public IFontContainer newFontContainer( final String name, final IUser owner ) throws ModelException
    {
        assertWriteInvariant();

        assert name != null : "name != null"; //$NON-NLS-1$
        assert owner != null : "owner != null"; //$NON-NLS-1$

        IFontContainer result;

        // Delegates to the static overload with this container as the parent, so the new container
        // is added here.
        result = newFontContainer( this, name, owner );

        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.adobe.versioncue.model.asset.fonts.IFontContainer#newFontRef(java.lang.String,
     *      com.adobe.versioncue.model.accesscontrol.IUser, com.adobe.versioncue.model.asset.fonts.IFont)
     */
    public IFontItemRef newFontRef( final String name, final IUser owner, final IFont font ) throws ModelException
    {
        assertWriteInvariant();

        assert name != null : "name != null"; //$NON-NLS-1$
        assert owner != null : "owner != null";

        assert font != null : "font != null"; //$NON-NLS-1$

        IFontItemRef result;

        // Delegates to the static overload with this container as the parent; the reference is
        // created and added here.
        result = newFontRef( this, name, owner, font );

        return result;
    }

    // ==================================================================
    // Implement IAsset

    /*
     * (non-Javadoc)
     *
     * @see com.adobe.versioncue.model.asset.IAsset#copy(IProgressMonitor, String, IAssetContainer, IUser, IAssetCopyHook)
     */
    public IAsset copy( IProgressMonitor monitor, String name, final IAssetContainer destination, final IUser owner,
                        IAssetCopyHook hook ) throws ModelException
    {
        assert name != null : "name != null";
        assert destination != null : "destination != null";
        assert owner != null : "owner != null";

        IAsset result;

        monitor.beginTask( null, 1000 );
        try
        {
            // Only a new empty container is made under the destination; the source's font items
            // are not carried over.
            result = newFontContainer( (AssetContainer) destination, name, owner );
        }
        finally
        {
            monitor.done();
        }
        return result;
    }

    // ==================================================================
    // Overwrite AssetContainer

    /*
     * (non-Javadoc)
     *
     * @see com.adobe.versioncue.model.internal.asset.AssetContainer#assertCanAdd(IAsset)
     */
    protected boolean assertCanAdd( final IAsset asset )
    {
        boolean result;

        // Returns false rather than throwing for anything that is not an IFontItem, such as a
        // plain asset; what happens on false is left to AssetContainer.
        result = asset instanceof IFontItem;

        return result;
    }

    // ==================================================================
    // Class Helpers

    /** Creates a font container and adds it to the given parent. */
    static private FontContainer newFontContainer( final AssetContainer parent, final String name, final IUser owner )
        throws ModelException
    {
        assert parent != null : "parent != null"; //$NON-NLS-1$
        assert name != null : "name != null"; //$NON-NLS-1$
        assert owner != null : "owner != null"; //$NON-NLS-1$

        FontContainer result;

        // The cast relies on FontFactory.createFontContainer returning this class.
        result = (FontContainer) FontFactory.createFontContainer( name, owner );
        parent.add( result );

        return result;
    }

    /** Creates a reference to a font and adds it to the given parent. */
    static private IFontItemRef newFontRef( final AssetContainer parent, final String name, final IUser owner,
                                            final IFont font ) throws ModelException
    {
        assert parent != null : "parent != null"; //$NON-NLS-1$
        assert name != null : "name != null"; //$NON-NLS-1$
        assert owner != null : "owner != null"; //$NON-NLS-1$
        assert font != null : "font != null"; //$NON-NLS-1$

        FontItemRef result;

        // The cast relies on FontFactory.createFontItemRef returning a FontItemRef.
        result = (FontItemRef) FontFactory.createFontItemRef( name, owner, font );
        parent.add( result );

        return result;
    }

    /**
     * Reads the backing persistent object as a BHAsset so its children can be listed.
     */
    private BHAsset _getFontContainer()
    {
        return (BHAsset) _getPDO();
    }
}
