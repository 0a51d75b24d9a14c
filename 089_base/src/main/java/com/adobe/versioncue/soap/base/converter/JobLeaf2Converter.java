package com.adobe.versioncue.soap.base.converter;

import com.adobe.versioncue.soap.base.isobject.version2.ISJob2;
import com.adobe.versioncue.soap.base.leafs.JobLeaf;
import com.adobe.versioncue.soap.base.visitor.BaseLeafVisitor2;

import org.eclipse.core.runtime.IProgressMonitor;

public class JobLeaf2Converter {
	
	/**
	 * Converts a JobLeaf to Version2 Job.
	 * 
	 * @param pm Progressmonitor
	 * @param jobLeaf
	 * @param basicLeafVisitor2
	 * @return the converted job
	 * @see ISJob2
	 */
	public ISJob2 convert(final IProgressMonitor pm, final JobLeaf jobLeaf, final BaseLeafVisitor2 basicLeafVisitor2) {
		// Only the job id and status are taken from the leaf. SJob2Converter begins and finishes
		// the progress monitor.
		return new SJob2Converter().convert(pm, jobLeaf.getJobId(), jobLeaf.getStatus(), basicLeafVisitor2);
	}
}
