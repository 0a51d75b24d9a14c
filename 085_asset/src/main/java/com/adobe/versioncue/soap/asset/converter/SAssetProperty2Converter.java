/*
 * Converts one metadata property into its version-2 SOAP form by copying its global id and name
 * and wrapping its value in a variant from SSoapVariant2.createVariant. The converter holds no
 * state, so one instance serves a whole loop of properties.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.model.performance.MetadataSection;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.version2.serialize.SAssetProperty2;
import com.adobe.versioncue.soap.base.version2.serialize.SSoapVariant2;
import com.adobe.versioncue.soap.base.version2.serialize.SoapObject2;

import org.eclipse.core.runtime.IProgressMonitor;

public class SAssetProperty2Converter
{
	public SAssetProperty2Converter()
	{
	}

	/**
	 * Begins the monitor with 1000 ticks and closes it in finally, reporting no steps in between.
	 */
	public SAssetProperty2 convert(IProgressMonitor monitor, MetadataSection.Property assetProperty, IAssetLeafVisitor visitor)
	{
	    monitor.beginTask(null, 1000);
	    try 
	    {
	        SAssetProperty2 sProperty = new SAssetProperty2();
	        sProperty.setId(assetProperty.getGlobalID());
	        sProperty.setName(assetProperty.getName());
	        SoapObject2 variant = SSoapVariant2.createVariant(assetProperty.getValue());
	        sProperty.setValue(variant);
	        
	        return sProperty;
	    } 
	    finally
	    {
	        monitor.done();
	    }
	}

}
