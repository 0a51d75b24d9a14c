/*
 * Builds a version-2 serialized link from a link result. The source and destination identities,
 * when present, are converted into assets through the visitor. The scalar fields are copied from
 * the model link, and both assets are attached to the new SLink2.
 */
package com.adobe.versioncue.soap.linkmgnt.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.link.ILink;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.linkmgnt.isobject.version2.ISLink2;
import com.adobe.versioncue.soap.linkmgnt.version2.serialize.SLink2;

import org.eclipse.core.runtime.IProgressMonitor;

public class LinkResult2Converter {
    
    public ISLink2 convert(final IProgressMonitor monitor, final LinkResult linkResult, final ILinkLeafVisitor visitor) {
        // 3000 units each go to the source and the destination conversions out of the 10000 total.
        final int total = 3000 + 3000 + 4000;
        monitor.beginTask(null, total);
        try {
            final AssetIdentityLeaf source = linkResult.getSource();
            final AssetIdentityLeaf destination = linkResult.getDestination();
           
            IProgressMonitor currMonitor;
            ISAsset2 sourceSAsset = null;
            ISAsset2 destinationSAsset = null; 
            
            if (source != null) {
                currMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 3000);
                sourceSAsset = (ISAsset2) source.accept(currMonitor, visitor);
            } else {
                // A missing source still consumes its 3000 units, so the destination's share
                // starts from the same point. The link's source then stays null.
                monitor.worked(3000);
            }
            if (destination != null) {
                currMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 3000);
                destinationSAsset = (ISAsset2) destination.accept(currMonitor, visitor);
            }
            else {
                monitor.worked(3000);
            }
            // The model link is used without a null check, so every link result must carry a link.
            final ILink link = linkResult.getLink();
            final SLink2 sLink = new SLink2();

            sLink.setId(link.getGlobalID());
            sLink.setIsbroken(link.isBroken());
            sLink.setType(link.getType());
            sLink.setModdate(link.getModificationDate());
            sLink.setIsrel(link.isRelative());
            sLink.setLnksrc(sourceSAsset);
            sLink.setLnkdest(destinationSAsset);
            
            return sLink;

        } catch (ModelException e) {
            // A ModelException raised in this block is rethrown wrapped in a RuntimeException, so
            // callers see only an unchecked failure.
            throw new RuntimeException(e);
        } finally {
            monitor.done();
        }
    }
}
