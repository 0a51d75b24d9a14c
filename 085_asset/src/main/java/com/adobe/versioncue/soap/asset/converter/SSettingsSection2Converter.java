/*
 * Copies a settings section's global id, name and value into a SOAP section; SSettings2Converter
 * calls it once per section with a sub-monitor.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.settings.ISettingsSection;
import com.adobe.versioncue.soap.asset.version2.serialize.SSettingsSection2;

import org.eclipse.core.runtime.IProgressMonitor;

public class SSettingsSection2Converter {
    /**
     * Converts a single settings section.
     * @param monitor
     * @param section
     * @return SSettingsSection2
     */
    public SSettingsSection2 convert(final IProgressMonitor monitor, final ISettingsSection section) {
        monitor.beginTask(null, 1000);
        try {
            SSettingsSection2 sSection = new SSettingsSection2();

            sSection.setId(section.getGlobalID());
            sSection.setName(section.getName());
            sSection.setValue(section.getValue());

            return sSection;
        } catch (ModelException e) {
            // A ModelException from reading the section is rethrown unchecked, so the settings
            // converter's loop sees it as a RuntimeException.
            throw new RuntimeException(e);
        } finally {
            monitor.done();
        }
    }
}
