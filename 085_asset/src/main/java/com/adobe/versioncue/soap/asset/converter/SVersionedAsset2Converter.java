/*
 * Fills a SOAP versioned asset from an asset view. The base converter fills the common fields
 * first. This class then sets the cache flags, attaches content bytes, the XMP packet as UTF-8
 * text and a converted thumbnail, and clears the version metadata fields. Minimal conversion drops
 * content, XMP and thumbnail, and deleted assets or views without content get no content. The
 * basic-category override casts its category object to SCategoryBasicVersionedAsset2, so whatever
 * supplies that object must use that type.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.BasicSection;
import com.adobe.versioncue.model.performance.IdentificationSection;
import com.adobe.versioncue.model.performance.ThumbnailSection;
import com.adobe.versioncue.model.performance.XmpSection;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasic2;
import com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasicVersionedAsset2;
import com.adobe.versioncue.soap.asset.version2.serialize.SThumbnail2;
import com.adobe.versioncue.soap.asset.version2.serialize.SVersionedAsset2;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The converter class for SVERSIONEDASSET. This class helps in converting an<br>
 * abstract IVersionedAsset entity to an SVERSIONEDASSET entity
 */
public abstract class SVersionedAsset2Converter extends SAsset2Converter {

    /**
     * Constructor.
     * 
     * @param convertToMinimal
     *            Whether or not to convert to a minimal asset.
     */
    public SVersionedAsset2Converter(final boolean convertToMinimal) {
        super(convertToMinimal);
    }

    /**
     * Helper function. For details, see the function with the same name.
     * 
     * @param monitor
     * @param asset
     * @param view
     * @param visitor
     */
    public void convert(final IProgressMonitor monitor, final SVersionedAsset2 asset, final AssetView view, IAssetLeafVisitor visitor) {
        // The 4000 units split into four 1000-unit steps: base conversion, content, XMP and
        // thumbnail. Each branch below reports exactly 1000, so the total adds up whichever path
        // is taken.
        monitor.beginTask(null, 4000);
        try {
            super.convert(ProgressMonitorFactory.createSubMonitor(monitor, 1000), asset, view, visitor);

            IdentificationSection idSection = view.getIdentificationSection();

            asset.setVersionmetadataCache(null); // Will always be null
            // The flags are rendered with toString, so a null flag from the identification section
            // throws NullPointerException here.
            asset.setXmpCache(idSection.getXmpCacheFlag().toString());
            asset.setThumbnailCache(idSection.getThumbnailCacheFlag().toString());

            // Minimal assets, deleted assets and views without content never carry content bytes.
            if (!view.hasContent() || isMinimalAsset() || idSection.isDeleted()) {
                try {
                    // Content is not sent; the stream is still fetched and closed.
                    InputStream stream = view.getContent();
                    if (stream != null) {
                        stream.close();
                    }
                } catch (IOException ie) {
                    throw new RuntimeException(ie);
                }
            } else {
                if (!idSection.isDeleted()) {
                    InputStream stream = view.getContent();

                    if (stream != null) {
                        BasicSection bSection = view.getBasicSection();
                        // The attachment carries the MIME type from the basic section, unlike the
                        // fixed types used for XMP and thumbnails.
                        Binary b = new Binary(stream, bSection.getMimetype());
                        asset.setCcontent(b);
                    }
                }
            }
            monitor.worked(1000);

            // XMP is skipped for minimal conversion and when the view has no XMP section; a null
            // raw packet also leaves the field unset.
            if (view.hasXmpSection() && !isMinimalAsset()) {
                try {
                    XmpSection xSection = view.getXmpSection();
                    String metadata = xSection.getRawPacket();
                    if (metadata != null) {
                        
                        // Encoding as UTF-8 means the byte count can exceed the character count: a
                        // packet with one character such as é gains one extra byte.
                        final byte[] xmpBytes = metadata.getBytes("UTF-8");

                        Binary b = new Binary(xmpBytes, "text/xml"); // XMP is XML text.
                        asset.setXmp(b);
                    }
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always supported.
                }
            }
            
            monitor.worked(1000);
            if (view.hasThumbnailSection() && !isMinimalAsset()) {
                ThumbnailSection thumb = view.getThumbnailSection();
                // A thumbnail section that is null or has no data is skipped, still reporting its
                // 1000 units, and the asset's thumbnail field stays unset.
                if (thumb == null || thumb.getData() == null) {
                    monitor.worked(1000);
                    // A missing thumbnail is skipped.
                } else {
                    SThumbnail2 thumbnail = new SThumbnail2Converter().convert(ProgressMonitorFactory.createSubMonitor(monitor, 1000), thumb, visitor);
                    asset.setCthumbnail(thumbnail);
                }
            } else {
                monitor.worked(1000);
            }
            // Like the version metadata cache above, the version metadata itself is cleared on
            // every path through this method.
            asset.setCversionmetadata(null);
        } finally {
            monitor.done();
        }
    }

    @Override
    protected SCategoryBasic2 fillCategoryBasic(final AssetView view, final IAssetLeafVisitor visitor, final SCategoryBasic2 basic) {
        // The base fields are filled first; the casts below require that basic is an
        // SCategoryBasicVersionedAsset2, otherwise a ClassCastException is thrown.
        super.fillCategoryBasic(view, visitor, basic);
        // override here to add additional fields.
        BasicSection bSection = view.getBasicSection();
        IdentificationSection idSection = view.getIdentificationSection();
        // The revision number is copied only when the identification section has one; otherwise
        // the field keeps whatever value the object already held.
        Integer vers = idSection.getVersionNumber();
        if (vers != null) {
            ((SCategoryBasicVersionedAsset2) basic).setRevnum(vers);
        }
        ((SCategoryBasicVersionedAsset2) basic).setIsheadrev(idSection.isHead());
        ((SCategoryBasicVersionedAsset2) basic).setCheckincomment(bSection.getCheckinComment());
        return basic;
    }

    @Override
    protected boolean hasReference(final IdentificationSection idSection) {
        // Versioned assets report no reference for any identification section, through this
        // override of the base hook.
        return false;
    }
}
