/*
 * Visitor for project leaves: it adds to the asset visitor a conversion for a project resources
 * leaf, which receives the visitor again.
 */
package com.adobe.versioncue.soap.project.leaf;

import com.adobe.versioncue.soap.asset.isobject.version3.ISResource3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IProjectLeafVisitor extends IAssetLeafVisitor {

	public ISResource3[] convert(IProgressMonitor monitor,
								  ProjectResourcesLeaf leaf,
								  IProjectLeafVisitor visitor);

}
