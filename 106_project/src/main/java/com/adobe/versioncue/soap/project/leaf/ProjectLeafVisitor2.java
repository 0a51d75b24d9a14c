/*
 * Version-2 leaf visitor: it inherits the asset leaf visitor and adds the project-resources
 * conversion declared by IProjectLeafVisitor; ProjectManager2 builds one per base manager.
 */
package com.adobe.versioncue.soap.project.leaf;

import com.adobe.versioncue.soap.asset.isobject.version3.ISResource3;
import com.adobe.versioncue.soap.asset.leaf.AssetLeafVisitor2;

import org.eclipse.core.runtime.IProgressMonitor;

public class ProjectLeafVisitor2 extends AssetLeafVisitor2 implements IProjectLeafVisitor 
{
	@Override
	public ISResource3[] convert(IProgressMonitor caller, ProjectResourcesLeaf iProjectResourcesLeaf, IProjectLeafVisitor visitor)
	{	
		return null;
	}
}
