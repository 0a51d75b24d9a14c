/*
 * Copies one settings section's global ID, name and value into a new SSettingsSection3 and
 * rethrows any ModelException from those getters as a RuntimeException. The monitor is started
 * with 1000 units and is finished in the finally block on every path.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.settings.ISettingsSection;
import com.adobe.versioncue.soap.asset.version3.serialize.SSettingsSection3;

import org.eclipse.core.runtime.IProgressMonitor;

public class SSettingsSection3Converter
{
    public SSettingsSection3 convert(IProgressMonitor monitor, ISettingsSection section)
    {
        monitor.beginTask(null, 1000);
        try
        {
            SSettingsSection3 sSection = new SSettingsSection3();
            sSection.setId(section.getGlobalID());
            sSection.setName(section.getName());
            sSection.setValue(section.getValue());
            
            return sSection;
        }
        catch (ModelException e)
        {
            throw new RuntimeException(e);
        }
        finally
        {
            monitor.done();
        }
    }
}
