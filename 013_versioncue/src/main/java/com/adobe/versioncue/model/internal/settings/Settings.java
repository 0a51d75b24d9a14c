/*
 * Exposes a settings PDO as an ISettings model object whose sections can be read as a wrapped
 * array or looked up and changed by name. Lookups and section changes go through a
 * SettingsSectionMap that is built on first use. That map keys each section PDO by its name, and
 * its add and remove hooks register the settings PDO with the hook manager's invalidation map
 * before changing the PDO's section collection. sections() bypasses the map and wraps the PDO's
 * collection directly. Mutating methods check the write invariant first, and PDOException is
 * rethrown as ModelException through handleException.
 */
package com.adobe.versioncue.model.internal.settings;

import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHSettings;
import com.adobe.versioncue.edgextend.BHSettingsSection;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.SettingsFactory;
import com.adobe.versioncue.model.asset.SettingsSectionFactory;
import com.adobe.versioncue.model.internal.HookManagerImpl;
import com.adobe.versioncue.model.internal.ModelObject;
import com.adobe.versioncue.model.internal.PDOMap;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.settings.ISettings;
import com.adobe.versioncue.model.settings.ISettingsSection;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;

/**
 * Settings model object wrapper for the 'Settings' PDO instances.
 */
public class Settings extends ModelObject implements ISettings {

    public Settings(final PDO pPDO) {
        super(pPDO);
    }

    /* ISettings implementation */

    public ISettingsSection[] sections() throws ModelException {
        try {
            Collection col = _getSettings().getSettingsSections();
            // Each section PDO is wrapped into its model object, and the result is copied into a
            // typed array. toArray with an ISettingsSection[] needs every wrapped element to
            // implement ISettingsSection.
            col = WrapManager.getInstance().wrapCollection(col);
            return (ISettingsSection[]) col
                    .toArray(new ISettingsSection[col.size()]);
        } catch (PDOException e) {
            // The persistence failure is converted by handleException and thrown as the
            // ModelException this method declares.
            throw handleException(e);
        }
    }

    public void addSection(final ISettingsSection pSection)
            throws ModelException {
        assertWriteInvariant();
        assert pSection != null
                : "section != null" ;

        // The section is stored under its own name, the same key SettingsSectionMap derives from
        // each stored section PDO.
        getSectionsMap().put(pSection.getName(), pSection);
    }

    public ISettingsSection removeSection(final ISettingsSection pSection)
            throws ModelException {
        assertWriteInvariant();

        // Only the name of pSection is used, so the section held under that name is the one
        // removed and returned, even if it is a different object.
        return removeSection(pSection.getName());
    }

    public void setSection(final String pKey, final String pValue)
            throws ModelException {
        assertWriteInvariant();
        assert pKey != null
                : "key != null" ;
        assert pValue != null
                : "value != null" ;

        PDOMap sections = getSectionsMap();
        // The cast assumes the map holds SettingsSection objects, because setValue is needed for
        // the in-place update below.
        SettingsSection section = (SettingsSection) sections.get(pKey);

        if (section != null) {
            section.setValue(pValue);
        } else {
            // With no section under pKey, a new one is created for this settings object and put
            // into the map under the new section's name.
            section = (SettingsSection) SettingsSectionFactory.create(this, pKey, pValue);
            sections.put(section.getName(), section);
        }
    }

    public ISettingsSection getSection(final String pKey) throws ModelException {
        assert pKey != null
                : "key != null" ;
        return (ISettingsSection) getSectionsMap().get(pKey);
    }

    public ISettingsSection removeSection(String pKey) throws ModelException {
        assertWriteInvariant();
        assert pKey != null
                : "key != null" ;
        return (ISettingsSection) getSectionsMap().remove(pKey);
    }

    public IAsset getAsset() throws ModelException {
        try {
            BHAsset pdo = _getSettings().getAsset();
            return (IAsset) WrapManager.getInstance().wrapObject(pdo);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    public void setAsset(IAsset pAsset) throws ModelException {
        assertWriteInvariant();
        try {
            // The model asset is unwrapped to its BHAsset PDO so the settings PDO can link to it
            // directly.
            BHAsset pdo = (BHAsset) WrapManager.getInstance().unwrapObject(
                    pAsset);
            _getSettings().setAsset(pdo);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    public ISettings copy(final IAsset pDest) throws ModelException {
        assert pDest != null
                : "dest != null" ;

        // A fresh settings object is made for pDest. Each section is then rebuilt from its name
        // and value by SettingsSection.copy and added through addSection, which checks the write
        // invariant of the new settings.
        ISettings settings = SettingsFactory.create(pDest);
        ISettingsSection[] sections = sections();
        for (int i = 0; i < sections.length; ++i) {
            settings.addSection(sections[i].copy(settings));
        }

        return settings;
    }

    @Override
    protected Integer internalGetId() throws ModelException {
        try {
            // The PDO's int id is boxed to the Integer type that internalGetId returns.
            return new Integer(_getSettings().getId());
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    /* Internal methods */

    private BHSettings _getSettings() {
        return (BHSettings) _getPDO();
    }

    /**
     * Null until getSectionsMap first runs; it then stays set, so every later lookup and change
     * uses the same map instance.
     */
    private PDOMap sectionsMap;

    private PDOMap getSectionsMap() throws ModelException {
        if (sectionsMap == null)
            sectionsMap = new SettingsSectionMap(_getSettings());
        return sectionsMap;
    }

    /**
     * Map of the settings sections keyed by section name.
     */
    private static class SettingsSectionMap extends PDOMap {
        public SettingsSectionMap(PDO pPDO) throws ModelException {
            super(pPDO);
        }

        @Override
        protected Object createKey(PDO pPDO) {
            // The key is the section name, which is why getSection, setSection and removeSection
            // look sections up by name.
            return ((BHSettingsSection) pPDO).getName();
        }

        @Override
        protected Collection getCollection() {
            return ((BHSettings) getPDO()).getSettingsSections();
        }

        @Override
        protected void addToCollection(PDO pPDO) {
            // The settings PDO is registered in the invalidation map before its section collection
            // changes; removeFromCollection does the same before removing.
            HookManagerImpl.getInstance().addToInvalidationMap(getPDO(), 1);
            ((BHSettings) getPDO()).addToSettingsSections((BHSettingsSection) pPDO);
        }

        @Override
        protected void removeFromCollection(PDO pPDO) {
            HookManagerImpl.getInstance().addToInvalidationMap(getPDO(), 1);
            ((BHSettings) getPDO())
                    .removeFromSettingsSections((BHSettingsSection) pPDO);
        }
    }
}
