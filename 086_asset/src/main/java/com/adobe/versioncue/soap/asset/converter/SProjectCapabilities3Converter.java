/*
 * Wraps a project's capabilities in a one-element list of SProjectCapabilities3 stamped with
 * version "3.0". It returns an empty list when capabilities is null. The supported method names
 * become the method grants, and a given status is converted by letting it accept the SOAP visitor.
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

public class SProjectCapabilities3Converter{

	public SProjectCapabilities3Converter() {
		super();
	}

	public List<SProjectCapabilities3> convert(IProgressMonitor monitor, IProjectCapabilities capabilities,SoapStatus soapStatus,ISoapVisitor visitor) {
		monitor.beginTask(null,10000);
		try{
			List<SProjectCapabilities3> result = new ArrayList<SProjectCapabilities3>();
			if (capabilities != null) {
				final SProjectCapabilities3 sprojectCapabilities = new  SProjectCapabilities3();
				sprojectCapabilities.setId(capabilities.getId());
				sprojectCapabilities.setVersion("3.0");
				final Set<String> grantSet=capabilities.getSupportedMethods();
				// The grant order follows the set's iteration order, so this code does not fix it.
				// An empty set gives an empty array.
				String[] grants=grantSet.toArray(new String[grantSet.size()]);
				sprojectCapabilities.setMethodgrants(grants); 
				
				if (soapStatus != null) {
					// The visitor's result is cast to ISStatus2, so the visitor has to produce
					// that type for a SoapStatus or the cast throws.
					ISStatus2 sstatus = (ISStatus2)soapStatus.accept(ProgressMonitorFactory.getNullProgressMonitor(), visitor);
					sprojectCapabilities.setStatus(sstatus);
				}
				result.add(sprojectCapabilities);
			}
			return result;
		}finally{
			monitor.done();
		}
	}
		

}
