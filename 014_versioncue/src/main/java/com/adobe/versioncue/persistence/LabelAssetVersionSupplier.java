/*
 * Supplies a fixed set of asset versions for labelling in one project: the project and the version
 * array are kept from the constructor, and fillLabel gives the whole array to the label as its
 * elements.
 */
package com.adobe.versioncue.persistence;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.ILabel;
import com.adobe.versioncue.model.asset.ILabelAssetVersionSupplier;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;

/**
 * Provide assets to label when version label is supplied. 
 */
public class LabelAssetVersionSupplier implements ILabelAssetVersionSupplier {
	private IVersion[] assetVersions;
	private IProject project;

	public LabelAssetVersionSupplier(IProject project, IVersion[] assetVersions) {
		assert(project != null) : "project != null";
		assert(assetVersions != null) : "assetVersions != null";
		this.project = project;
		this.assetVersions = assetVersions;
	}
	
	public IProject getProject() {
		return project;
	}
	

	/**
	 * @see ILabelAssetVersionSupplier#fillLabel(ILabel)
	 */
	public void fillLabel(ILabel label) throws ModelException {
		// The array reference from the constructor is passed as is; this class makes no copy of
		// it.
		label.setElements(assetVersions);
	}
}
