/*
 * Leaf that pairs a project's resources with the SOAP status they were fetched under. A visitor
 * converts it through accept, and the converter reads both values back through the getters.
 */
package com.adobe.versioncue.soap.project.leaf;

import com.adobe.versioncue.controller.project.api.ProjectResources;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class ProjectResourcesLeaf implements ISoapLeaf {

	
	private SoapStatus soapStatus;
	private ProjectResources resources;

	public ProjectResourcesLeaf(ProjectResources resources, SoapStatus soapStatus) {
		this.soapStatus = soapStatus;
		this.resources = resources;
	}

	
	public SoapStatus getStatus() {
		return soapStatus;
	}

	
	public Object accept(IProgressMonitor monitor,
						 ISoapVisitor visitor) {
		// The cast assumes a project visitor; any other ISoapVisitor throws ClassCastException.
		// The same visitor is both the receiver and the argument.
		return ( (IProjectLeafVisitor) visitor).convert(monitor, this, ( (IProjectLeafVisitor) visitor));
	}

	public ProjectResources getResources() {
		return resources;
	}

}
