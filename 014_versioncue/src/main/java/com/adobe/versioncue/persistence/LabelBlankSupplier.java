/*
 * Supplies a blank label for a project: fillLabel leaves the label untouched, and getProject
 * reports the constructor's project.
 */
package com.adobe.versioncue.persistence;

import com.adobe.versioncue.model.asset.ILabel;
import com.adobe.versioncue.model.asset.ILabelAssetVersionSupplier;
import com.adobe.versioncue.model.asset.IProject;

/**
 * Provide assets to label when blank is supplied. 
 */
public class LabelBlankSupplier implements ILabelAssetVersionSupplier {
	private IProject project;

	public LabelBlankSupplier(IProject project) {
		assert (project != null) : "project != null";
		this.project = project;
	}

	public IProject getProject() {
		return project;
	}

	/**
	 * @see ILabelAssetVersionSupplier#fillLabel(ILabel)
	 */
	public void fillLabel(ILabel label) {
		// Adds nothing, so the label keeps whatever elements it already has.
		return;
	}
}
