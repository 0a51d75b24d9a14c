/*
 * Copies a thumbnail section's format, width and height into a SOAP thumbnail and attaches its
 * image data when present. SVersionedAsset2Converter calls it only for thumbnails whose data is
 * non-null.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.model.performance.ThumbnailSection;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.version2.serialize.SThumbnail2;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import org.eclipse.core.runtime.IProgressMonitor;

public class SThumbnail2Converter {

    public SThumbnail2Converter() {
        super();
    }

    /**
     * Converts a thumbnail section; its data is sent as JPEG.
     * @param monitor
     * @param thumbnail
     * @param visitor
     * @return SThumbnail2
     */
    public SThumbnail2 convert(final IProgressMonitor monitor, final ThumbnailSection thumbnail, final IAssetLeafVisitor visitor) {
        monitor.beginTask(null, 1000);
        try {
            SThumbnail2 sThumbnail = new SThumbnail2();

            sThumbnail.setFormat(thumbnail.getFormat());
            sThumbnail.setWidth(thumbnail.getWidth());
            sThumbnail.setHeight(thumbnail.getHeight());
            if (thumbnail.getData() != null) {
                // The attachment is always labelled image/jpeg, whatever value the format field
                // carries; with null data the data field stays unset.
                Binary b = new Binary(thumbnail.getData(), "image/jpeg");
                sThumbnail.setData(b);
            }

            return sThumbnail;
        } finally {
            monitor.done();
        }
    }
}
