/*
 * Copies the five server properties of an IServerDetails into a new SServerDetails3 transfer
 * object, field for field, inside a progress task of 1000 units.
 */
package com.adobe.versioncue.soap.service.converter;

import com.adobe.versioncue.soap.service.component.IServerDetails;
import com.adobe.versioncue.soap.service.version3.serialize.SServerDetails3;

import org.eclipse.core.runtime.IProgressMonitor;

public class SServerDetails3Converter {

    public SServerDetails3 convert(IProgressMonitor monitor, IServerDetails serverDetails) {
        // The task has a null name, and done() runs in the finally block even when a getter or
        // setter throws.
        monitor.beginTask(null, 1000);
        try {
            SServerDetails3 sServerDetails = new SServerDetails3();
            sServerDetails.setServerid(serverDetails.getServerGlobalId());
            sServerDetails.setServername(serverDetails.getServerName());
            sServerDetails.setServerversion(serverDetails.getServerVersion());
            sServerDetails.setBuildversion(serverDetails.getBuildVersion());
            sServerDetails.setServerips(serverDetails.getServerIps());
            return sServerDetails;
        } finally {
            monitor.done();
        }
    }
}
