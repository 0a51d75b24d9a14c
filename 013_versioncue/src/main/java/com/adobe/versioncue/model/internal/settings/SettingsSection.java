/*
 * Wraps a settings section PDO as an ISettingsSection with a name, a value and a link back to its
 * owning settings. A value is kept in one of two PDO fields depending on its length. setValue
 * picks the field, and getValue reads the short string field first, falling back to the long one
 * when the short field is null. Setters check the write invariant, and PDO failures are rethrown
 * as ModelException through handleException.
 */
package com.adobe.versioncue.model.internal.settings;

import com.adobe.versioncue.edgextend.BHSettings;
import com.adobe.versioncue.edgextend.BHSettingsSection;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.SettingsSectionFactory;
import com.adobe.versioncue.model.internal.ModelObject;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.settings.ISettings;
import com.adobe.versioncue.model.settings.ISettingsSection;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

/**
 * SettingsSection model object wrapper for the 'SettingsSection' PDO instances.
 */
public class SettingsSection extends ModelObject implements ISettingsSection {

    public SettingsSection(final PDO pPDO) {
        super(pPDO);
    }

    /* ISettingsSection implementation */

    public String getName() throws ModelException {
        try {
            return _getSettingsSection().getName();
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    public String getValue() throws ModelException {
        try {
            final String result = _getSettingsSection().getStringValue();
            // A null short field marks a value stored in the long field. For example, after
            // setValue with 10000 characters the short field is null and the long field is
            // returned.
            return (result != null) ? result : _getSettingsSection()
                    .getLongStringValue();
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    public void setName(final String pName) throws ModelException {
        assertWriteInvariant();
        assert pName != null
                : "name != null" ;

        try {
            _getSettingsSection().setName(pName);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    public void setValue(final String pVal) throws ModelException {
        assertWriteInvariant();
        assert pVal != null
                : "val != null" ;

        try {
            // Values shorter than 8192 chars go into the string value; when
            // switching from the long string value, the long one is blanked.
            // Longer values null out the string value and use the long one.
            if (pVal.length() < 8192) {
                // This must be read before setStringValue overwrites it; a null here means the
                // value currently sits in the long field, which is then blanked to a single space.
                // Example: a 20-character value after a 9000-character one is stored short and
                // blanks the long field, while a second 20-character value leaves the long field
                // untouched.
                final boolean isSmall = _getSettingsSection().getStringValue() != null;
                _getSettingsSection().setStringValue(pVal);
                if (!isSmall) {
                    _getSettingsSection().setLongStringValue(" ");
                }
            } else {
                // Nulling the short field is what makes getValue fall through to the long field
                // for this value.
                _getSettingsSection().setStringValue(null);
                _getSettingsSection().setLongStringValue(pVal);
            }
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    public ISettings getSettings() throws ModelException {
        try {
            final BHSettings pdo = _getSettingsSection().getSettings();
            // The owning settings PDO is wrapped into its model object before being returned.
            return (ISettings) WrapManager.getInstance().wrapObject(pdo);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    public void setSettings(ISettings pSettings) throws ModelException {
        assertWriteInvariant();
        try {
            final BHSettings pdo = (BHSettings) WrapManager.getInstance()
                    .unwrapObject(pSettings);
            _getSettingsSection().setSettings(pdo);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    public ISettingsSection copy(ISettings pSettings) throws ModelException {
        assert pSettings != null
                : "settings != null" ;
        // Builds a section under pSettings from this section's name and its current value as read
        // by getValue; Settings.copy then adds the result to the new settings.
        return SettingsSectionFactory.create(pSettings, getName(), getValue());
    }

    @Override
    protected Integer internalGetId() throws ModelException {
        try {
            return new Integer(_getSettingsSection().getId());
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    /* Internal methods */

    private BHSettingsSection _getSettingsSection() {
        return (BHSettingsSection) _getPDO();
    }
}
