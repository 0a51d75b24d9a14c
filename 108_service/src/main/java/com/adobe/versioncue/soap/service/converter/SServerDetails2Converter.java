/*
 * Copies a server-details record field by field into a new version-2 SOAP transfer object, and
 * reports the copy to the progress monitor as a single task.
 */
package com.adobe.versioncue.soap.service.converter;

import com.adobe.versioncue.soap.service.component.IServerDetails;
import com.adobe.versioncue.soap.service.version2.serialize.SServerDetails2;

import org.eclipse.core.runtime.IProgressMonitor;

public class SServerDetails2Converter {

	public SServerDetails2Converter() {}
	
	public SServerDetails2 convert( IProgressMonitor monitor, IServerDetails serverDetails) {
		monitor.beginTask(null, 1000);
		try {
			SServerDetails2 sServerDetails = new SServerDetails2() ;
			
			sServerDetails.setServerid(serverDetails.getServerGlobalId());
			
			sServerDetails.setServername(serverDetails.getServerName());
			sServerDetails.setServerversion(serverDetails.getServerVersion());
			sServerDetails.setBuildversion(serverDetails.getBuildVersion());
			sServerDetails.setServerips(serverDetails.getServerIps());
			
			return sServerDetails;
		}
		finally {
			// The finally block ends the task begun with 1000 units even when a getter throws, so
			// the caller's monitor is always closed.
			monitor.done();
		}
	}

}
