/*
 * Builds an SJob3 from a job id and an optional status, converting the status through the visitor.
 */
package com.adobe.versioncue.soap.base.converter;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.version3.serialize.SJob3;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class SJob3Converter  {
	public SJob3 convert(IProgressMonitor monitor, int jobId, SoapStatus status, ISoapVisitor visitor) {
		monitor.beginTask(null, 1000);
		try {
			SJob3 job = new SJob3();
			job.setId(jobId);
			// A null status leaves the job's status unset; a given status is converted with a null
			// monitor, so it reports no progress to the caller's monitor.
			if( status != null ) {
				job.setStatus((ISStatus2) status.accept(ProgressMonitorFactory.getNullProgressMonitor(), visitor));
			}
			return job;
		}
		finally {
			monitor.done();
		}
	}
}
