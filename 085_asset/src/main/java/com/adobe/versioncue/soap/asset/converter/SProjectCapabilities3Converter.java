/*
 * Turns one project-capabilities object into a list holding zero or one SOAP capabilities record.
 * The record carries the object's id, version and supported method names, plus a status converted
 * through the visitor when a status is given.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.controller.project.api.IProjectCapabilities;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.asset.version3.serialize.SProjectCapabilities3;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public class SProjectCapabilities3Converter {

    public SProjectCapabilities3Converter() {
        super();
    }

    /**
     * A null capabilities object yields an empty list rather than null, and the finally block ends
     * the monitor on every path, including exceptions.
     */
    public List<SProjectCapabilities3> convert(final IProgressMonitor monitor, final IProjectCapabilities capabilities, final SoapStatus soapStatus, final ISoapVisitor visitor) {
        monitor.beginTask(null, 10000);
        try {
            final List<SProjectCapabilities3> result = new ArrayList<SProjectCapabilities3>();
            if (capabilities != null) {
                SProjectCapabilities3 sprojectCapabilities = new SProjectCapabilities3();
                sprojectCapabilities.setId(capabilities.getId());
                sprojectCapabilities.setVersion(capabilities.getVersion());
                Set<String> grantSet = capabilities.getSupportedMethods();
                // The method grants come out in the set's iteration order, so their order in the
                // reply depends on the set implementation.
                String[] grants = grantSet.toArray(new String[]{});
                sprojectCapabilities.setMethodgrants(grants);
                
                if (soapStatus != null) {
                    // The status is converted with a null progress monitor, so it adds no work to
                    // this task, and the cast requires the visitor to return an ISStatus2.
                    ISStatus2 sstatus = (ISStatus2)soapStatus.accept(ProgressMonitorFactory.getNullProgressMonitor(), visitor);
                    sprojectCapabilities.setStatus(sstatus);
                }
                
                result.add(sprojectCapabilities);
            }

            return result;
        } finally {
            monitor.done();
        }
    }
}
