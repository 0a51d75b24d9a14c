package com.adobe.versioncue.soap.asset.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.settings.ISettings;
import com.adobe.versioncue.soap.asset.converter.SSettings3Converter;
import com.adobe.versioncue.soap.asset.version3.serialize.SSettings3;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Builds SSettings3 from a SettingsLeaf and adds its status when one is present.
 */
public class Settings3Converter
{

    /**
     * Converts a settings leaf to soap settings.
     * 
     * @param pm
     *            a progress monitor
     * @param settingsLeaf
     *            settings wrapper for which the 3-version should be converted.
     * @param assetLeafVisitor
     *            visitor used to convert the status
     * @return the converted settings
     */
    public SSettings3 convert(IProgressMonitor pm,
            SettingsLeaf settingsLeaf, IAssetLeafVisitor assetLeafVisitor)
    {
        // 10000 units: 8000 go to the settings and 2000 to the status. With no status the 2000 are
        // never reported, and done() closes the task.
        pm.beginTask(null, 10000);
        try
        {
            ISettings settings = settingsLeaf.getSettings();

			// settings: 8000 work units
            SSettings3 ssettings = new SSettings3Converter().convert(
            		ProgressMonitorFactory.createSubMonitor(pm, 8000), settings);
            
            SoapStatus soapStatus = settingsLeaf.getStatus();
            if (soapStatus != null)
            {
                // The visitor's result is cast, so it must return an ISStatus2.
                ISStatus2 sStatus = (ISStatus2) soapStatus
                        .accept(ProgressMonitorFactory.createSubMonitor(pm,
                        		2000), assetLeafVisitor);
                ssettings.setStatus(sStatus);
            }

            return ssettings;
        }
        finally
        {
            // This is in finally so the monitor is closed even when conversion throws.
            pm.done();
        }
    }
}
