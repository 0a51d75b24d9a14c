package com.adobe.versioncue.soap.base.resultcontainer;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.base.component.SoapBasePlugin;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.version2.serialize.SResult2;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Transforms an ResultContainer into the SResult2
 */
public class ResultContainer2Converter {
    /**
     * Transforms the ResultContainer into an SResult2.
     * @param monitor The progress monitor
     * @param visitor The visitor to be used
     * @param container The container which should be transformed
     * @return the SResult2 
     */
    public static SResult2 convert(IProgressMonitor monitor, ISoapVisitor visitor, ResultContainer container) {
        SResult2 result = new SResult2();
        // The status is converted with a null monitor, so it does not count toward the reported
        // progress.
        result.setStatus((ISStatus2) container.getStatus().accept(ProgressMonitorFactory.getNullProgressMonitor(), visitor));
        final ISoapLeaf[] childs = container.getSoapLeafs();
        // Each child gets 1000 units, e.g. 3 children give 3000 in total.
        monitor.beginTask("Convert Objects", childs.length * 1000);
        try {
        	 List<Object> convChilds = new ArrayList<Object>(childs.length);
             for (int i = 0; i < childs.length; i++) {
           	    // A sub-monitor is created for every index, including null children.
           	    IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 1000);
           	    if (childs[i]!=null) {
          	        Object conv = childs[i].accept(subMonitor, visitor);
          	        // Null conversions are dropped, so the value list may be shorter than the leaf
          	        // array.
          	        if (conv != null) convChilds.add(conv);
           	    }
           	    else {
           		   	// null children are skipped
			    	SoapBasePlugin.getInstance().getLog().debug(container, "Convert of null element is not supported in the ResultContainer2Converter. This Child will be ignored.");
           	    }
             } 
             result.setValue(convChilds);
        } finally {
			// Runs even when a conversion throws.
			monitor.done();
        }
        return result;
    }

}
