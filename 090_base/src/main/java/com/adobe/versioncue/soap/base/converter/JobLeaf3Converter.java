/*
 * Converts a job leaf by passing its job id and status to a new SJob3Converter, which builds the
 * serialized job.
 */
package com.adobe.versioncue.soap.base.converter;

import com.adobe.versioncue.soap.base.isobject.version2.ISJob2;
import com.adobe.versioncue.soap.base.leafs.JobLeaf;
import com.adobe.versioncue.soap.base.visitor.BaseLeafVisitor3;

import org.eclipse.core.runtime.IProgressMonitor;

public class JobLeaf3Converter {
	public ISJob2 convert(IProgressMonitor monitor, JobLeaf leaf, BaseLeafVisitor3 visitor) {
		return new SJob3Converter().convert(monitor, leaf.getJobId(), leaf.getStatus(), visitor);
	}

}
