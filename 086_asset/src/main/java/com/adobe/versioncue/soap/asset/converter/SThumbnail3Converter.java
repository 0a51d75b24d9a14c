/*
 * Copies a thumbnail section's format, width and height into a new SThumbnail3 and, when pixel
 * data exists, attaches it as a binary payload. The monitor is opened with 1000 units and closed
 * in the finally block.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.model.performance.ThumbnailSection;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.version3.serialize.SThumbnail3;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import org.eclipse.core.runtime.IProgressMonitor;

public class SThumbnail3Converter
{
    public SThumbnail3 convert(IProgressMonitor monitor, ThumbnailSection thumbnail, IAssetLeafVisitor visitor)
    {
        monitor.beginTask(null, 1000);
        try
        {
            SThumbnail3 sThumbnail = new SThumbnail3();
            sThumbnail.setFormat(thumbnail.getFormat());
            sThumbnail.setWidth(thumbnail.getWidth());
            sThumbnail.setHeight(thumbnail.getHeight());
            byte[] thumbnailData = thumbnail.getData();
            if(thumbnailData != null)
            {
                // The payload is labelled image/jpeg whatever getFormat returned above. When the
                // data is null, the thumbnail is returned with no data set.
                Binary b = new Binary(thumbnailData, "image/jpeg");
                
                sThumbnail.setData(b);
            }
            return sThumbnail;
        }
        finally
        {
            monitor.done();
        }
    }
}
