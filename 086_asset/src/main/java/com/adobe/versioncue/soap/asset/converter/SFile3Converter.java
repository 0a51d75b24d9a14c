/*
 * Converts a file asset view into an SFile3, reusing the versioned-asset conversion with a
 * file-specific basic category. SAsset3Converter.convert calls createCategoryBasic and hands its
 * result to fillCategoryBasic. The overrides here make that category an SCategoryBasicFile3 and
 * add its length and MIME type after the common fields.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.BasicSection;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.version3.serialize.SCategoryBasic3;
import com.adobe.versioncue.soap.asset.version3.serialize.SCategoryBasicFile3;
import com.adobe.versioncue.soap.asset.version3.serialize.SFile3;

import java.math.BigDecimal;

import org.eclipse.core.runtime.IProgressMonitor;

public class SFile3Converter extends SVersionedAsset3Converter {
	public SFile3Converter(boolean convertToMinimal) {
		super(convertToMinimal);
	}


	public SFile3 convert(IProgressMonitor monitor, AssetView view,IAssetLeafVisitor visitor) {
		final SFile3 sFile = new SFile3();
		super.convert(monitor,sFile,view, visitor);
		return sFile;
	}
	protected SCategoryBasic3 createCategoryBasic() {
		return new SCategoryBasicFile3();
	}

	/**
	 * The casts below hold only because createCategoryBasic returns an SCategoryBasicFile3. A
	 * subclass returning another type would get a ClassCastException.
	 */
	protected SCategoryBasic3 fillCategoryBasic(AssetView view,IAssetLeafVisitor visitor, SCategoryBasic3 basic) {
		super.fillCategoryBasic(view, visitor, basic);
		final BasicSection bSection = view.getBasicSection();
		// A missing content size is sent as length 0. longValue drops any fraction, and keeps only
		// the low 64 bits of a value too large for a long.
		final BigDecimal cs = bSection.getContentSize();
		((SCategoryBasicFile3)basic).setLength(cs != null ? cs.longValue() : 0);
		((SCategoryBasicFile3)basic).setMimetype(bSection.getMimetype());
		return basic;
	}
}
