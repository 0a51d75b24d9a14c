package com.adobe.versioncue.soap.linkmgnt.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.link.ILink;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.linkmgnt.isobject.version2.ISLink2;
import com.adobe.versioncue.soap.linkmgnt.version3.serialize.SLink3;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * external represeentation for a link result */
public class LinkResult3Converter {
    /**
     * Builds an SLink3 from a LinkResult. The source and destination identity leaves are converted
     * to ISAsset2 through the visitor. The link's global id, broken flag, type, modification date
     * and relative flag are then copied, and both assets are attached. A missing end stays null in
     * the result. A ModelException is rethrown unchecked, and the finally block always ends the
     * monitor.
     */
    public ISLink2 convert(IProgressMonitor pm, LinkResult linkResult, ILinkLeafVisitor visitor) {
        // Source and destination each take 3000 of the 10000 units; an absent end is charged with
        // worked, so the progress stays in step. The remaining 4000 units are closed off by done.
        pm.beginTask(null, 10000);
        try {
    	    AssetIdentityLeaf source = linkResult.getSource();
    		AssetIdentityLeaf destination = linkResult.getDestination();
    		
    		ISAsset2 soapSrc = null;
    		ISAsset2 soapDestination = null;
            if(source != null) {
                IProgressMonitor subProgress = ProgressMonitorFactory.createSubMonitor(pm, 3000);
                soapSrc = (ISAsset2) source.accept(subProgress,visitor);
            } else 
                pm.worked(3000);
            
            if(destination != null) {
                IProgressMonitor subProgress = ProgressMonitorFactory.createSubMonitor(pm, 3000);
                soapDestination = (ISAsset2) destination.accept(subProgress, visitor);
            } else 
                pm.worked(3000);
            
    		ILink link = linkResult.getLink();
    		SLink3 sLink = new SLink3();
    		sLink.setId(link.getGlobalID());
    		sLink.setIsbroken(link.isBroken());
    		sLink.setType(link.getType());
    		sLink.setModdate(link.getModificationDate());
    		sLink.setIsrel(link.isRelative());
    		sLink.setLnksrc(soapSrc);
    		sLink.setLnkdest(soapDestination);
    		return sLink;
        } catch (ModelException e) {
            // The cause is wrapped so that callers of this method, which declares no checked
            // exceptions, still see the model failure.
            throw new RuntimeException(e);
        } finally {
            pm.done();
        }
    }

}
