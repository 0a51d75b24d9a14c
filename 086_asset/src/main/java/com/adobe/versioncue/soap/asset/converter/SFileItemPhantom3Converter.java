/*
 * Converts a phantom file item view into an SFileItemPhantom3 that carries the shared identity and
 * cache fields plus a lock, but no basic category. Progress is split in half: 500 units go to the
 * shared conversion and 500 to the lock. Because fillCategoryBasic returns null, the base convert
 * sets a null basic category whenever a basic section is present and the asset isn't minimal.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.BasicSection;
import com.adobe.versioncue.model.performance.IdentificationSection;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.version3.serialize.SAsset3;
import com.adobe.versioncue.soap.asset.version3.serialize.SCategoryBasic3;
import com.adobe.versioncue.soap.asset.version3.serialize.SFileItemPhantom3;
import com.adobe.versioncue.soap.asset.version3.serialize.SLock3;

import org.eclipse.core.runtime.IProgressMonitor;

public class SFileItemPhantom3Converter extends SAsset3Converter {
	public SFileItemPhantom3Converter(boolean convertToMinimal) {
		super(convertToMinimal);
	}

	public SAsset3 convert(IProgressMonitor monitor, AssetView view,IAssetLeafVisitor visitor) {
		SFileItemPhantom3 asset = new SFileItemPhantom3();
		monitor.beginTask(null,1000);
		try{
			super.convert(ProgressMonitorFactory.createSubMonitor(monitor, 500), asset,view,visitor);
			// The basic section is dereferenced without a null check, so the view is expected to
			// supply one. The lock is attached here even for minimal assets.
			BasicSection bSection = view.getBasicSection();
			final IProgressMonitor subMonitor= ProgressMonitorFactory.createSubMonitor(monitor, 500);
			if(bSection.getLockInfo()!=null){
				final SLock3 sLock = new SLock3Converter().convert(subMonitor, bSection.getLockInfo(), visitor);
				asset.setLock(sLock);
			}
			return asset;
		}finally{
			monitor.done();
		}
	}


	protected SCategoryBasic3 createCategoryBasic() {
		return null;
	}

	protected SCategoryBasic3 fillCategoryBasic(AssetView view,IAssetLeafVisitor visitor, SCategoryBasic3 basic) {
		return null;
	}

	protected boolean hasReference(IdentificationSection idSection) {
		return false;
	}

}
