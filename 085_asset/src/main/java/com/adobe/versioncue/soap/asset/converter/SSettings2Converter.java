/*
 * Converts a settings object into its SOAP form. Each section is converted in order by a fresh
 * section converter, and the results go into an array of the same length.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.settings.ISettings;
import com.adobe.versioncue.model.settings.ISettingsSection;
import com.adobe.versioncue.soap.asset.version2.serialize.SSettings2;
import com.adobe.versioncue.soap.asset.version2.serialize.SSettingsSection2;

import org.eclipse.core.runtime.IProgressMonitor;

public class SSettings2Converter {
    /**
     * Converts the settings and each of their sections.
     * @param monitor
     * @param settings
     * @return SSettings2
     */
    public SSettings2 convert(final IProgressMonitor monitor, final ISettings settings) {
        try {
            monitor.beginTask(null, 10000);
            SSettings2 setResult = new SSettings2();
            ISettingsSection[] sections = settings.sections();
            int size = sections.length;
            SSettingsSection2[] sSections = new SSettingsSection2[size];
            
            for (int i = 0; i < size; i++) {
                // Each section gets an equal integer share of the 10000 units: with 3 sections
                // each sub-monitor gets 3333, leaving 1 unit unassigned. With no sections the loop
                // does not run, so the division is never evaluated.
                sSections[i] = new SSettingsSection2Converter().convert(ProgressMonitorFactory.createSubMonitor(monitor, (10000/size)), sections[i]);
            }
    
    
            setResult.setSections(sSections);
            return setResult;
        } catch (ModelException e) {
            // A checked ModelException raised in the try block is rethrown unchecked, so callers
            // need not declare it.
            throw new RuntimeException(e);
        } finally {
            monitor.done();
        }        
    }
}
