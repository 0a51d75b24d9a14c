/*
 * Converts an icon into an SIcon3 carrying its id. It adds the icon's images only when the
 * visitor's filter set contains "icon". Each image goes through its own SImage3Converter on a
 * 1000-unit sub-monitor, all under a 1000-unit slice of the caller's monitor.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.icon.IIcon;
import com.adobe.versioncue.model.icon.IImage;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.version3.serialize.SIcon3;
import com.adobe.versioncue.soap.asset.version3.serialize.SImage3;

import org.eclipse.core.runtime.IProgressMonitor;

public class SIcon3Converter  {
	

	public SIcon3Converter() {
		super();
	}

	
	public SIcon3 convert(IProgressMonitor monitor, IIcon icon, IAssetLeafVisitor visitor) {
		monitor.beginTask(null, 1000);
		try {
			SIcon3 sIcon = new SIcon3();
			sIcon.setId(icon.getId());
			if(visitor.getFilterSet().contains("icon")){		
				IImage[] images = icon.getIconImages();
				if (images != null) {
					int size = images.length;
					IProgressMonitor subMonitor=ProgressMonitorFactory.createSubMonitor(monitor, 1000);
					// With three images the slice is split into 3000 units, 1000 per image. A null
					// image array leaves the icon without images, while an empty one sets an empty
					// array.
					subMonitor.beginTask(null, 1000*size);
					SImage3[] sImages = new SImage3[size];
					for (int i = 0; i < size; i++) {
						sImages[i] = new SImage3Converter().convert(ProgressMonitorFactory.createSubMonitor(subMonitor, 1000),images[i], visitor);
					}
					sIcon.setImages(sImages);
				}
			}
			return sIcon;
		}finally{
			monitor.done();
		}
	}

}
