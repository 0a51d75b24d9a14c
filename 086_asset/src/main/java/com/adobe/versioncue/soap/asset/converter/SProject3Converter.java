/*
 * Converts a project view into an SProject3, giving half of a 10000-unit task to the shared asset
 * conversion. Unless a minimal asset was requested, the project details section then supplies the
 * info text and shared flag. The default site id is set to the project's own global id, the same
 * value the base conversion stores as the structure cache.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.IdentificationSection;
import com.adobe.versioncue.model.performance.ProjectDetailsSection;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.version3.serialize.SProject3;

import org.eclipse.core.runtime.IProgressMonitor;

public class SProject3Converter extends SAsset3Converter {

	public SProject3Converter(boolean convertToMinimal) {
		super(convertToMinimal);
	}

	public SProject3 convert(IProgressMonitor monitor, AssetView view, IAssetLeafVisitor visitor) {		
		monitor.beginTask(null, 10000);
		try {
			SProject3 project = new SProject3();
			super.convert(ProgressMonitorFactory.createSubMonitor(monitor, 5000), project, view, visitor);
			if(!isMinimalAsset()){
				final ProjectDetailsSection pDSection = view.getProjectDetailsSection();
				project.setInfotext(pDSection.getInfoText());
				project.setShared(pDSection.isShared());
				IdentificationSection idSection = view.getIdentificationSection();
				project.setDefaultsiteid(AssetConverterUtils.getGlobalId(idSection));
			}
			return project;
		}finally{
			monitor.done();
		}
	}

}
