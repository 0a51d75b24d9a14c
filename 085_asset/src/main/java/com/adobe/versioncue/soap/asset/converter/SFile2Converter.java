/*
 * Converts a file asset into an SFile2 by running the inherited version-2 conversion on a new
 * SFile2. It swaps in SCategoryBasicFile2 as the basic category and, after the inherited basic
 * fields are filled, adds the content length and mime type.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.BasicSection;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasic2;
import com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasicFile2;
import com.adobe.versioncue.soap.asset.version2.serialize.SFile2;

import java.math.BigDecimal;

import org.eclipse.core.runtime.IProgressMonitor;

public class SFile2Converter extends SVersionedAsset2Converter
{
	public SFile2Converter(boolean convertToMinimal)
	{
	    super(convertToMinimal);
	}

	/**
	 * The monitor is begun and closed inside the inherited convert.
	 */
	public SFile2 convert(IProgressMonitor monitor, AssetView localAsset, IAssetLeafVisitor visitor)
	{
	    SFile2 sFile = new SFile2();
		super.convert(monitor, sFile, localAsset, visitor);
		return sFile;
	}
    protected SCategoryBasic2 createCategoryBasic()
    {
        return new SCategoryBasicFile2();
    }
    
	/**
	 * sBasic is the object from createCategoryBasic, so the casts below hold only while both
	 * overrides stay paired.
	 */
	protected SCategoryBasic2 fillCategoryBasic(AssetView localAsset, IAssetLeafVisitor visitor, SCategoryBasic2 sBasic)
	{
	    super.fillCategoryBasic(localAsset, visitor, sBasic);
	    
	    BasicSection localBasic = localAsset.getBasicSection();
	    

	    // A null content size is sent as length 0; longValue drops any fractional part.
	    BigDecimal cs = localBasic.getContentSize();
	    ((SCategoryBasicFile2)sBasic).setLength((cs != null)?cs.longValue():0L);
		((SCategoryBasicFile2)sBasic).setMimetype(localBasic.getMimetype());

		return sBasic;
	}
	
}
