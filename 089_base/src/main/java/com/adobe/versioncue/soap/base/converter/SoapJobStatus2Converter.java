/*
 * Converts a job status into a version 2 job status. It reuses the base converter for the common
 * status fields, then adds the task name, progress and job id.
 */
package com.adobe.versioncue.soap.base.converter;

import com.adobe.versioncue.soap.base.resultcontainer.JobSoapStatus;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.version2.serialize.SJobStatus2;
import com.adobe.versioncue.soap.base.version2.serialize.SStatus2;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class SoapJobStatus2Converter extends SoapStatus2Converter {

	@Override
	public SStatus2 convert(final IProgressMonitor pm, final ISoapVisitor visitor, final SoapStatus soapStatus) {
		pm.beginTask(null, 1000);
		try {
			// The job subtype is created here so that the inherited copy fills it and the casts
			// below succeed.
			SStatus2 sStatus2 = new SJobStatus2();
			sStatus2 = convert(visitor, soapStatus, sStatus2);
			return sStatus2;
		} finally {
			pm.done();
		}
	}

	protected SStatus2 convert(final ISoapVisitor visitor, final SoapStatus soapStatus,
			SStatus2 sStatus2) {

		// The casts below assume the status is a job status; any other type fails with a
		// ClassCastException after the common fields are already filled.
		sStatus2 = super.convert(visitor, soapStatus, sStatus2);
		((SJobStatus2) sStatus2).setStatusmsg(((JobSoapStatus)soapStatus).getTaskName());
		((SJobStatus2) sStatus2).setOverallstatus(((JobSoapStatus)soapStatus).getProgress());
		((SJobStatus2) sStatus2).setJobid(((JobSoapStatus)soapStatus).getJobid());
		return sStatus2;
	}
}
