/*
 * Builds a version 2 job from a job id and an optional status. The caller's monitor only brackets
 * the work, while the status itself is converted by the given visitor under a null progress
 * monitor.
 */
package com.adobe.versioncue.soap.base.converter;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.version2.serialize.SJob2;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class SJob2Converter {

	public SJob2 convert(final IProgressMonitor pm, final int jobId, final SoapStatus soapStatus, final ISoapVisitor visitor) {
		pm.beginTask(null, 1000);
		try {
			SJob2 sJob2 = new SJob2();
			sJob2.setId(jobId);
			// A null status leaves the job without one instead of failing.
			if(soapStatus != null) {
				sJob2.setStatus((ISStatus2)soapStatus.accept(ProgressMonitorFactory.getNullProgressMonitor(), visitor));
			}
			return sJob2;
		} finally {
			pm.done();
		}
	}
}
