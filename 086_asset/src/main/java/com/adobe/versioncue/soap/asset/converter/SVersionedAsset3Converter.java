/*
 * Fills an SVersionedAsset3 from an asset view: after the base asset conversion it copies the
 * three cache flags and, unless the converter is in minimal mode, attaches the content stream, the
 * raw XMP packet, a converted thumbnail and the version metadata properties. Progress runs on 7000
 * units; the base conversion and the content, XMP and thumbnail steps take 1000 each, the metadata
 * conversion reports on the same monitor, and done() closes the remainder. Subclasses also get
 * versioned fields in the basic category and a reference check that answers false.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.BasicSection;
import com.adobe.versioncue.model.performance.IdentificationSection;
import com.adobe.versioncue.model.performance.MetadataSection;
import com.adobe.versioncue.model.performance.ThumbnailSection;
import com.adobe.versioncue.model.performance.XmpSection;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.utils.HeaderContentStream;
import com.adobe.versioncue.soap.asset.version3.serialize.SAssetProperty3;
import com.adobe.versioncue.soap.asset.version3.serialize.SCategoryBasic3;
import com.adobe.versioncue.soap.asset.version3.serialize.SCategoryBasicVersionedAsset3;
import com.adobe.versioncue.soap.asset.version3.serialize.SThumbnail3;
import com.adobe.versioncue.soap.asset.version3.serialize.SVersionedAsset3;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.runtime.IProgressMonitor;

@SuppressWarnings("nls")
public abstract class SVersionedAsset3Converter extends SAsset3Converter
{
    public SVersionedAsset3Converter(boolean isMinimalAssetType)
	{
		super(isMinimalAssetType);
	}
	public void convert(IProgressMonitor monitor, SVersionedAsset3 asset, AssetView view, IAssetLeafVisitor visitor)
	{
	    monitor.beginTask(null, 7000);
	    try
	    {
	        super.convert(ProgressMonitorFactory.createSubMonitor(monitor, 1000), asset, view, visitor);
	        
	        IdentificationSection idSection = view.getIdentificationSection();
	        // The flags are serialized through toString, so each flag must be non-null here.
	        asset.setVersionmetadataCache(idSection.getVersionMetadataCacheFlag().toString());
	        asset.setXmpCache(idSection.getXmpCacheFlag().toString());
	        asset.setThumbnailCache(idSection.getThumbnailCacheFlag().toString());
	
	        // Content is sent only for a full, non-minimal asset that is not deleted. The stream
	        // is handed to the Binary without being closed here.
	        if(view.hasContent() && !this.isMinimalAsset() && !idSection.isDeleted())
	        {
	            if(!idSection.isDeleted())
	            {
	                InputStream stream = view.getContent();
	                if (stream != null)
	                {
	                	String mimetype;
	                	// A HeaderContentStream is labelled content/block instead of taking the
	                	// basic section's MIME type.
	                	if (stream instanceof HeaderContentStream)
	                	{
	                		mimetype = "content/block"; //$NON-NLS-1$
	                	}
	                	else
	                	{
	                		BasicSection bSection = view.getBasicSection();
	                		mimetype = bSection.getMimetype();
	                	}
	                	asset.setCcontent(new Binary(stream, mimetype));
	                }
	            }
	        }
	        else
	        {
	            //close streams in order to avoid resource leakage
	            try
	            {
	                // When no content is sent, the stream is still fetched and closed. A failing
	                // close is rethrown as a RuntimeException, which aborts the conversion after
	                // done() runs in the finally block.
	                InputStream stream = view.getContent();
	                if (stream != null)
	                {
	                    stream.close();
	                }
	            }
	            catch(IOException ie)
	            {
	                throw new RuntimeException(ie);
	            }
	        }
	        
	        // These 1000 units are reported whether or not content was attached, which keeps the
	        // step totals fixed.
	        monitor.worked(1000);
	        
	        if(view.hasXmpSection() && !this.isMinimalAsset())
	        {
	            try
	            {
	                XmpSection xSection = view.getXmpSection();
	                String metadata = xSection.getRawPacket();
	                if(metadata != null)
	                {
	                    // The packet is encoded as UTF-8 bytes and sent as text/xml. Every Java
	                    // platform supports UTF-8, so the ignored UnsupportedEncodingException
	                    // does not arise in practice, and a null packet leaves xmp unset.
	                    byte[] xmpBytes = metadata.getBytes("UTF-8");
	                    asset.setXmp(new Binary(xmpBytes, "text/xml"));
	                }
	            }
	            catch(UnsupportedEncodingException e)
	            {
	                // ignore
	            }
	        }
	        
	        monitor.worked(1000);
	        
	        if(view.hasThumbnailSection() && !this.isMinimalAsset())
	        {
	            ThumbnailSection thumb = view.getThumbnailSection();
	            // A thumbnail section without data is skipped. The worked(1000) calls in that
	            // branch and in the outer else make every path consume the same 1000 units that
	            // the sub-monitor would.
	            if (thumb != null && thumb.getData() != null)
	            {
		            SThumbnail3 thumbnail = new SThumbnail3Converter().convert(ProgressMonitorFactory.createSubMonitor(monitor, 1000), thumb, visitor);
		            asset.setCthumbnail(thumbnail);
	            }
	            else
	            {
	            	monitor.worked(1000);
	            }
	        }
	        else
	        {
	        	monitor.worked(1000);
	        }
	        
	        if (view.hasVersionMetadataSection() && !this.isMinimalAsset())
	        {
	        	MetadataSection mSection = view.getVersionMetadataSection();
	        	MetadataSection.Property[] props = mSection.getProperties();
	        	// convertProperties receives the parent monitor itself, not a sub-monitor, so its
	        	// reporting comes out of the 3000 units not yet allotted (7000 minus four steps of
	        	// 1000).
	        	SAssetProperty3[] sProps = convertProperties(monitor, visitor, props);
	        	asset.setCversionmetadata(sProps);
	        }
	    }
	    finally
	    {
	        monitor.done();
	    }
	}
    @Override
    protected boolean hasReference(IdentificationSection m_identificationSection)
    {
        return false;
    }	
    
	@Override
	protected SCategoryBasic3 fillCategoryBasic(AssetView view, IAssetLeafVisitor visitor, SCategoryBasic3 basic)
	{
		// The base filling runs first and the versioned fields are added afterwards. The casts
		// below require the caller to pass an SCategoryBasicVersionedAsset3, or a
		// ClassCastException follows.
		super.fillCategoryBasic(view, visitor, basic);
		
		BasicSection bSection = view.getBasicSection();
		IdentificationSection identificationSection = view.getIdentificationSection();
		
		Integer vers = identificationSection.getVersionNumber();
		// The revision number is set only when it is known; the head flag and the check-in comment
		// are copied in every case.
		if (vers != null)
			((SCategoryBasicVersionedAsset3)basic).setRevnum(vers);
		((SCategoryBasicVersionedAsset3)basic).setIsheadrev(identificationSection.isHead());
		
        ((SCategoryBasicVersionedAsset3)basic).setCheckincomment(bSection.getCheckinComment());
        
        return basic;
	}
}
