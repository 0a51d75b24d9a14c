package com.adobe.versioncue.model.internal.asset.colors;

import com.adobe.versioncue.model.IValidatable;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.ValidationException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.IAssetProperty;
import com.adobe.versioncue.model.asset.colors.ColorFactory;
import com.adobe.versioncue.model.asset.colors.IColor;
import com.adobe.versioncue.model.asset.events.AssetChangeSource;
import com.adobe.versioncue.model.internal.asset.Asset;
import com.adobe.versioncue.model.internal.asset.AssetContainer;
import com.melmera.ddc.pdo.PDO;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A color asset whose value is kept as a string property in the INTERNAL category. validate()
 * accepts only values of exactly six characters.
 */
public final class Color extends Asset implements IColor, IValidatable
{
    /**
     * Constructs a Color.
     *
     * @param pdo the persistent data object backing this color.
     */
    public Color(final PDO pdo)
    {
        super(pdo);
    }

    //---------------------------------------------------------------------------
    //  Public Methods
    //---------------------------------------------------------------------------

    /* (non-Javadoc)
     * @see com.adobe.versioncue.model.asset.colors.IColor#getValue()
     */
    public String getValue() throws ModelException
    {
        // getValue and setValue must use the same category and key, or a stored value would not be
        // read back.
        IAssetProperty property = getPersistentProperty(PropertyCategoryEnum.INTERNAL, _STRING_VALUE);
        return (String)property.getValue();
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.model.asset.colors.IColor#setValue(java.lang.String)
     */
    public void setValue(final String newValue) throws ModelException
    {
        // The null check is only an assertion. With assertions disabled, a null value reaches
        // setPersistentProperty.
        assertWriteInvariant();
        assert newValue != null : "newValue != null";
        setPersistentProperty(PropertyCategoryEnum.INTERNAL, _STRING_VALUE, newValue);
    }

    // METHODS THAT OVERRIDE IAsset FUNCTIONALITY ----------------------------------

    /* (non-Javadoc)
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
            // The copy is a new color in the destination with the current value. The hook is not
            // consulted, and the destination must be an AssetContainer or the cast throws
            // ClassCastException.
            return newColor((AssetContainer)destination, name, owner, getValue());
        }
        finally
        {
            // Called in finally so the monitor is closed even when creating the copy throws.
            monitor.done();
        }
    }

    // METHODS THAT OVERRIDE IValidatable FUNCTIONALITY ----------------------------

    /* (non-Javadoc)
     * @see com.adobe.versioncue.model.IValidatable#validate()
     */
    @Override
    public void validate() throws ModelException, ValidationException
    {
        // A null value fails the check as well. Base validation runs only after the value passes:
        // "FF0000" passes, while "FFF" or null throws with the value in the message.
        final String value = getValue();
        // a color value must be exactly six characters long
        if (null != value && 6 == value.length())
        {
            super.validate();
        }
        else
        {
            throw new ValidationException(0,
                                          "Illegal color value: " + value);
        }
    }

    // METHODS THAT ARE INVOKED BY OTHER METHODS -----------------------------------

    /* (non-Javadoc)
    * @see com.adobe.versioncue.model.asset.IAsset#onPreCommit(int)
    */
    @Override
    public void onPreCommit(final int changeType) throws ModelException
    {
        super.onPreCommit(changeType);
        // The dirty event is fired only after the base pre-commit has returned without throwing.
        AssetChangeSource.fireAssetDirty("com.adobe.versioncue.model", "onPreCommit", this);
    }

    // STATIC FACTORY FUNCTIONS ----------------------------------------------------

    /**
     * Creates a new color, adding to the given parent with the given name.
     *
     * @param parent the parent asset container. Must not be null.
     * @param name the new asset's name. Must not be null.
     * @param owner the owner of the asset. Must not be null.
     * @param colorValue the value of the new color.
     *
     * @return the new color. Never returns null.
     *
     * @throws ModelException
     */
    static Color newColor(final AssetContainer parent,
                          final String name,
                          final IUser owner,
                          final String colorValue)
        throws ModelException
    {
        assert parent != null : "parent != null";
        assert name != null : "name != null";
        assert owner != null : "owner != null";

        final Color result = (Color)ColorFactory.createColor(name, owner);
        // The value is set before the color is added, because MasterColorRootContainer.add indexes
        // colors by getValue() at the moment they are added.
        result.setValue(colorValue);
        parent.add(result);
        return result;
    }

    //---------------------------------------------------------------------------
    //  Private Members
    //---------------------------------------------------------------------------

    private static final String _STRING_VALUE = "stringValue";
}
