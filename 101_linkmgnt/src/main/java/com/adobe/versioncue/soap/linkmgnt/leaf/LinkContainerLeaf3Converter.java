/*
 * Turns a LinkContainerLeaf into a version 3 serialized asset that carries its converted links.
 * The asset identity is visited first and the result is cast to SAsset3. The optional status is
 * then visited and set on that asset. Each LinkResult is visited through the same visitor, and the
 * resulting list is stored as the asset's clinks.
 */
package com.adobe.versioncue.soap.linkmgnt.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.asset.version3.serialize.SAsset3;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * converter for download link container
 */
public class LinkContainerLeaf3Converter {
    ISAsset2 convert(IProgressMonitor pm, LinkContainerLeaf linkConverter, ILinkLeafVisitor visitor) {
      // The 10000 units are split as 1500 for the identity, 500 for the status and 8000 for the
      // links. When the status is null, its 500 units are only closed off by done.
      pm.beginTask(null, 10000);
        try {
            SoapStatus linkSoapStatus = linkConverter.getStatus();
            AssetIdentityLeaf assetIdentityLeaf = linkConverter.getAssetIdentityLeaf();
            IProgressMonitor subProgress = ProgressMonitorFactory.createSubMonitor(pm, 1500);
            SAsset3 sAsset = (SAsset3) assetIdentityLeaf.accept(subProgress , visitor);
            if(linkSoapStatus != null) {
                subProgress = ProgressMonitorFactory.createSubMonitor(pm, 500);
                ISStatus2 soapStatus = (ISStatus2) linkSoapStatus.accept(subProgress, visitor);
                sAsset.setStatus(soapStatus);
            }
            
            LinkResult[] links = linkConverter.getLinks();
            subProgress = ProgressMonitorFactory.createSubMonitor(pm, 8000);
            // Sized so that each link's 1000-unit child monitor is an equal share of this
            // sub-task; with zero links the total is 0 and the list stays empty.
            subProgress.beginTask(null, links.length*1000);
            List sLinks = new ArrayList(links.length);
            for (int i = 0; i < links.length; i++) {
                sLinks.add(links[i].accept(ProgressMonitorFactory.createSubMonitor(subProgress, 1000) ,visitor));
            }
            sAsset.setClinks(sLinks);
            return sAsset; 
        } finally {
            // Runs even when a visit throws, so the monitor is closed on every path.
            pm.done();
        }
    }
}
