/*
 * Converts a model settings object into its SOAP version-3 form by turning each section into a
 * serialized section through SSettingsSection3Converter and storing the resulting array on a new
 * SSettings3. The caller's monitor gets 10000 units split evenly among the sections, and a
 * ModelException from reading the sections is rethrown unchecked.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.settings.ISettings;
import com.adobe.versioncue.model.settings.ISettingsSection;
import com.adobe.versioncue.soap.asset.version3.serialize.SSettings3;
import com.adobe.versioncue.soap.asset.version3.serialize.SSettingsSection3;

import org.eclipse.core.runtime.IProgressMonitor;

public class SSettings3Converter
{
    public SSettings3 convert(IProgressMonitor monitor, ISettings settings)
    {
        try
        {
            monitor.beginTask(null, 10000);
            
            SSettings3 setResult = new SSettings3();
            ISettingsSection[] sections = settings.sections();
            
            int size = sections.length;
            SSettingsSection3[] sSections = new SSettingsSection3[size];
            
            for(int i = 0; i < size; i ++) 
            {               
                // The per-section share is integer division done only inside the loop, so an empty
                // settings object never divides by zero. With 3 sections each sub-monitor gets
                // 3333 units, and done() in the finally block covers the leftover 1.
                sSections[i] = new SSettingsSection3Converter().convert(ProgressMonitorFactory.createSubMonitor(monitor, 10000/size), sections[i]);
            }
            setResult.setSections(sSections);
            
            return setResult;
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
