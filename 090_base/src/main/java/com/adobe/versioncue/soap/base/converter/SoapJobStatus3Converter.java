/*
 * Converts a JobSoapStatus into an SJobStatus3, adding task name, progress and job id to the
 * common status fields. Its public convert builds a fresh object on each call and does not use the
 * parent's cache.
 */
package com.adobe.versioncue.soap.base.converter;

import com.adobe.versioncue.soap.base.resultcontainer.JobSoapStatus;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.version3.serialize.SJobStatus3;
import com.adobe.versioncue.soap.base.version3.serialize.SStatus3;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class SoapJobStatus3Converter extends SoapStatus3Converter {

	@Override
	public SStatus3 convert(IProgressMonitor monitor, ISoapVisitor visitor, SoapStatus status) {
		monitor.beginTask(null, 1000);
		try {
			return convert(visitor, status, new SJobStatus3());
		}
		finally {
			monitor.done();
		}
	}
	
	@Override
	protected SStatus3 convert(ISoapVisitor visitor, SoapStatus status, SStatus3 sStatus) {
		// The common fields are filled first; the casts then require the status to be a
		// JobSoapStatus and the target to be an SJobStatus3.
		sStatus = super.convert(visitor, status, sStatus);
		((SJobStatus3)sStatus).setStatusmsg(((JobSoapStatus)status).getTaskName());
		((SJobStatus3)sStatus).setOverallstatus(((JobSoapStatus)status).getProgress());
		((SJobStatus3)sStatus).setJobid(((JobSoapStatus)status).getJobid());
		return sStatus;
	}
	
}
