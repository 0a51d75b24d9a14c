/*
 * Converts a settings leaf into serializable settings. It uses 8000 of 10000 progress units for
 * the settings themselves and 2000 for the optional status, which is converted through the visitor
 * and attached to the result.
 */
package com.adobe.versioncue.soap.asset.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.asset.converter.SSettings2Converter;
import com.adobe.versioncue.soap.asset.version2.serialize.SSettings2;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Converter for serializing a SettingsLeaf to an SSettings2
 * <p>
 * 
 */
public class Settings2Converter {

  public SSettings2 convert(IProgressMonitor monitor, SettingsLeaf settingsLeaf, IAssetLeafVisitor assetLeafVisitor) {
    monitor.beginTask(null, 10000);
    try {
      SSettings2 settings = new SSettings2Converter().convert(ProgressMonitorFactory.createSubMonitor(monitor, 8000), settingsLeaf.getSettings());

      // convert Status
      SoapStatus status = settingsLeaf.getStatus();
      // A null status leaves the settings without a status, and the finally block still closes the
      // monitor.
      if (status != null) {
        ISStatus2 status2 = (ISStatus2) status.accept(ProgressMonitorFactory.createSubMonitor(monitor, 2000), assetLeafVisitor);
        settings.setStatus(status2);
      }
      return settings;
    } finally {
      monitor.done();
    }
  }
}
