/*
 * Flattens a project resources leaf into one SOAP array by running three converters in turn:
 * resource files, project capabilities and sort property definitions. All three read the leaf's
 * ProjectResources, share its SoapStatus and receive the caller's visitor. Each converter gets a
 * third of the overall progress. The output keeps that order: resources first, then capabilities,
 * then sort properties.
 */
package com.adobe.versioncue.soap.project.converter;

import com.adobe.versioncue.controller.asset.api.ISortPropertyDefinition;
import com.adobe.versioncue.controller.project.api.IProjectCapabilities;
import com.adobe.versioncue.controller.project.api.IResource;
import com.adobe.versioncue.controller.project.api.ProjectResources;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.asset.converter.SProjectCapabilities3Converter;
import com.adobe.versioncue.soap.asset.converter.SResourceFile3Converter;
import com.adobe.versioncue.soap.asset.converter.SSortProperty3Converter;
import com.adobe.versioncue.soap.asset.version3.serialize.SProjectCapabilities3;
import com.adobe.versioncue.soap.asset.version3.serialize.SResource3;
import com.adobe.versioncue.soap.asset.version3.serialize.SSortProperty3;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.project.leaf.IProjectLeafVisitor;
import com.adobe.versioncue.soap.project.leaf.ProjectResourcesLeaf;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class ProjectResource3Converter {
	
	/**
	 * Return the resources, capabilities and sort properties of the project as one array.
	 */
	public SResource3[] convert(IProgressMonitor monitor,
						   ProjectResourcesLeaf leaf,
						   IProjectLeafVisitor visitor) {
		
		// The total of 9000 units is exactly three sub-monitors of 3000 each, so the bar reaches
		// its end only after all three conversions.
		monitor.beginTask(null, 9000);
		List<SResource3> result = new ArrayList<SResource3>();
		
		SoapStatus soapStatus = leaf.getStatus();
		ProjectResources resources = leaf.getResources();
		try {
			// Build all lists with resources:
			IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 3000);
			IResource[] res = resources.getResources();
			List<SResource3> cres = new SResourceFile3Converter().convert(subMonitor, 
					res, soapStatus, visitor);

			subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 3000);
			IProjectCapabilities capabilities = resources.getCapabilities();
			List<SProjectCapabilities3> cprjcap = new SProjectCapabilities3Converter().convert(subMonitor, 
					capabilities, soapStatus, visitor);

			subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 3000);
			ISortPropertyDefinition[] properties = resources.getSortProperties();
			List<SSortProperty3> csprop = new SSortProperty3Converter().convert(subMonitor, properties, soapStatus, visitor);

			// Capability and sort property lists can join this list only because their element
			// types are subtypes of SResource3; the order of these three calls fixes the order of
			// the returned array.
			result.addAll(cres);
			result.addAll(cprjcap);
			result.addAll(csprop);
		} finally {
			// Runs even when a converter throws, so the monitor is always closed; the partly
			// filled list is then discarded with the exception.
			monitor.done();
		}
		return result.toArray(new SResource3[0]);
	}

}
