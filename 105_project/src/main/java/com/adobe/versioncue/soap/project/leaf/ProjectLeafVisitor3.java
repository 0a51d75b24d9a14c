/*
 * Version 3 project visitor: it keeps the asset conversions it inherits and converts a project
 * resources leaf by delegating to a new ProjectResource3Converter.
 */
package com.adobe.versioncue.soap.project.leaf;

import com.adobe.versioncue.soap.asset.isobject.version3.ISResource3;
import com.adobe.versioncue.soap.asset.leaf.AssetLeafVisitor3;
import com.adobe.versioncue.soap.project.converter.ProjectResource3Converter;

import org.eclipse.core.runtime.IProgressMonitor;

public class ProjectLeafVisitor3 extends AssetLeafVisitor3 implements IProjectLeafVisitor {

	public ISResource3[] convert(IProgressMonitor monitor,
								ProjectResourcesLeaf leaf,
								  IProjectLeafVisitor visitor) {
		// A new converter is created for each call, and the visitor is passed on so that nested
		// converters use the same filter.
		return (ISResource3[]) new ProjectResource3Converter().convert(monitor, leaf, visitor);
	}

}
