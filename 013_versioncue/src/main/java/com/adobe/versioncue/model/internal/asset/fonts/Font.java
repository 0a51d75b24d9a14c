/*
 * Keeps a font asset whose own data is one string value, held as an internal persistent property
 * under the "stringValue" key. Reads and writes of that value go through the inherited
 * persistent-property accessors, and writes first check the write invariant. Both copy and the
 * static newFont helper build a fresh font from FontFactory, set its value and add it to a parent
 * container, so a copy carries the value and the new name but no other state of the source. Before
 * commit, a dirty event is fired after the inherited pre-commit work.
 */
package com.adobe.versioncue.model.internal.asset.fonts;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.IAssetProperty;
import com.adobe.versioncue.model.asset.events.AssetChangeSource;
import com.adobe.versioncue.model.asset.fonts.FontFactory;
import com.adobe.versioncue.model.asset.fonts.IFont;
import com.adobe.versioncue.model.internal.asset.Asset;
import com.adobe.versioncue.model.internal.asset.AssetContainer;
import com.melmera.ddc.pdo.PDO;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Font
 */
public class Font extends Asset implements IFont
{
    /**
     * Key shared by getValue and setValue; values already stored under an older key would stop
     * being found if this changed.
     */
    private static final String STRING_VALUE = "stringValue";  //$NON-NLS$
    public Font( final PDO pdo )
    {
        super( pdo );
    }

    // ==================================================================
    // Persistent property(s).

    /*
     * (non-Javadoc)
     *
     * @see com.adobe.versioncue.model.asset.fonts.IFont#getValue()
     */
    public String getValue()
        throws ModelException
    {

        // The cast relies on the property holding the String that setValue stored.
        IAssetProperty valueProperty = getPersistentProperty( PropertyCategoryEnum.INTERNAL, STRING_VALUE );
        return (String) valueProperty.getValue();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.adobe.versioncue.model.asset.fonts.IFont#setValue(java.lang.String)
     */
    public void setValue( final String newValue )
        throws ModelException
    {
        // Runs before the null assertion and before any write, so a write on an asset that fails
        // the invariant changes nothing.
        assertWriteInvariant();

        assert newValue != null : "newValue != null"; //$NON-NLS-1$

        setPersistentProperty( PropertyCategoryEnum.INTERNAL, STRING_VALUE, newValue );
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
        assert name != null : "name != null"; //$NON-NLS-1$
        assert destination != null : "destination != null"; //$NON-NLS-1$
        assert owner != null : "owner != null"; //$NON-NLS-1$

        IAsset result;

        // done() in the finally block closes the monitor whether or not creating the new font
        // throws.
        monitor.beginTask( null, 1000 );
        try
        {
            // The destination must be an AssetContainer or the cast throws ClassCastException; the
            // source value is read here and given to the new font.
            result = newFont( (AssetContainer) destination, name, owner, getValue() );
        }
        finally
        {
            monitor.done();
        }
        return result;
    }

    // ==================================================================
    // Overwrite Asset

    public void onPreCommit( int eventKind ) throws ModelException
    {
        super.onPreCommit( eventKind );

        // Fired after the super call, so the dirty event follows whatever the inherited pre-commit
        // step does.
        AssetChangeSource.fireAssetDirty( "com.adobe.versioncue.model", "onPreCommit", this ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    // ==================================================================
    // Class Helpers

    static Font newFont( final AssetContainer parent, final String name, final IUser owner, final String value )
        throws ModelException
    {
        assert parent != null : "parent != null"; //$NON-NLS-1$
        assert name != null : "name != null"; //$NON-NLS-1$
        assert owner != null : "owner != null"; //$NON-NLS-1$
        assert value != null : "value != null"; //$NON-NLS-1$

        Font result;

        // The cast relies on FontFactory.createFont returning this class.
        result = (Font) FontFactory.createFont( name, owner );
        // The value is set before the font is added, so a parent that reads getValue inside add,
        // as MasterFontRootContainer does, sees it.
        result.setValue( value );
        parent.add( result );

        return result;
    }
}
