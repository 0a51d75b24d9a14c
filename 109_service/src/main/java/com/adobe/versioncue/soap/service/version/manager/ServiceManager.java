/*
 * Fetches the server details as binary data by running a new GetServerDetailsXMLCall under the
 * caller's progress monitor and returning its result unchanged.
 */
package com.adobe.versioncue.soap.service.version.manager;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.soap.service.manager.calls.GetServerDetailsXMLCall;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import org.eclipse.core.runtime.IProgressMonitor;

public class ServiceManager {
	
	public Binary getServerDetails(IProgressMonitor p_progressMonitor) throws VersionCueException {
        return new GetServerDetailsXMLCall().execute(p_progressMonitor);
    }	
}
