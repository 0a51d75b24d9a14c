/*
 * Extends the status contract with a status message, an overall status value and a job id, and
 * maps protocol versions 2.0 and 3.0 to their serializable job status classes.
 */
package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soap.base.version2.serialize.SJobStatus2;
import com.adobe.versioncue.soap.base.version3.serialize.SJobStatus3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * Status of a job for version 2.0
 *
 *
 */
public interface ISJobStatus2 extends ISStatus2 {

	IWSDLWrapper WRAPPER = new IWSDLWrapper() {

		public Class wrap(Class inClass, String version) {
			if(version.equals("2.0")) {
				return SJobStatus2.class;
			}
			if(version.equals("3.0")) {
				return SJobStatus3.class;
			}
			// Any other version string yields null, and a null version throws.
			return null;
		}

	};

	public abstract String getStatusmsg();

	public abstract void setStatusmsg(String statusmsg);

	public abstract int getOverallstatus();

	public abstract void setOverallstatus(int overallstatus);

	public abstract int getJobid();

	public abstract void setJobid(int jobid);

}
