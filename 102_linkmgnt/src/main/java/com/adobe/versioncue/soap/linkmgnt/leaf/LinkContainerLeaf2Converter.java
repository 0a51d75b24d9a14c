/*
 * Turns a link container leaf into a serialized version-2 asset that carries its converted links.
 * The asset identity, the optional status and each link result are converted by calling accept
 * with the given visitor, so the visitor decides the output type of each part. The results are
 * then assembled on the returned asset.
 */
package com.adobe.versioncue.soap.linkmgnt.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.asset.version2.serialize.SAsset2;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class LinkContainerLeaf2Converter {

    ISAsset2 convert(final IProgressMonitor monitor, final LinkContainerLeaf containerLeaf,
            final ILinkLeafVisitor visitor) {
        // The 10000 progress units are split as 1500 for the asset, 500 for the status and 8000
        // for the links.
        final int total = 1000 + 5000 + 4000;
        monitor.beginTask(null, total);
        try {
            final SoapStatus soapStatus = containerLeaf.getStatus();
            final AssetIdentityLeaf leaf = containerLeaf.getAssetIdentityLeaf();

            IProgressMonitor currMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 1000 + 500);
            
            // The visitor must return an SAsset2 here, because setStatus and setClinks are called
            // on the cast result.
            SAsset2 sasset = (SAsset2) leaf.accept(currMonitor, visitor);
            if (soapStatus != null) {
                currMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 500);
                ISStatus2 sstatus = (ISStatus2) soapStatus.accept(currMonitor, visitor);
                sasset.setStatus(sstatus);
            }
            final LinkResult[] links = containerLeaf.getLinks();
            currMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 8000);
            // Each link gets 1000 units of this sub-monitor, so 4 links give a task of 4000. With
            // no links the task is 0 and the asset gets an empty list.
            currMonitor.beginTask(null, links.length * 1000);
            
            List sLinks = new ArrayList(links.length);

            for (int i = 0; i < links.length; i++) {
                LinkResult link = links[i];
                Object slink = link.accept(ProgressMonitorFactory.createSubMonitor(currMonitor, 1000), visitor);
                // Converted links keep the order in which getLinks returned them.
                sLinks.add(slink);
            }
            sasset.setClinks(sLinks);

            return sasset;
        } finally {
            monitor.done();
        }
    }
}
