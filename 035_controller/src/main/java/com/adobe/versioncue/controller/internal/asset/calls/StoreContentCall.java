/*
 * Shared base for the content-storing calls: it requires every result to be a StoreContentResult,
 * emits a StoreContentEvent for each parameter and resets the changelist handler between retries.
 * It also offers setMetadata, which turns a raw XMP packet from the parameter into stored metadata
 * on an asset's head version. Subclasses supply executeItem and add their own parameter checks.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.StoreContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentParameter;
import com.adobe.versioncue.controller.asset.events.StoreContentEvent;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.metadata.EvaluateXMP;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.metadata.Metadata;
import com.adobe.versioncue.metadata.scanner.IXMPPacketScanner;
import com.adobe.versioncue.metadata.scanner.IXMPXPath;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.metadata.IXMPMetadata;
import com.adobe.versioncue.model.metadata.MetadataFactory;

import java.io.UnsupportedEncodingException;

public abstract class StoreContentCall<P extends StoreContentParameter> extends AssetControllerCall<P> {
	public StoreContentCall(String functionName, String functionLocId) {
		super(AssetControllerPlugin.getInstance(), false, functionName, functionLocId);
	}

	/**
	 * Accepts any parameter here, including null; the subclasses add the null check and the
	 * validate call.
	 */
	protected void preCondition(P parameter) throws IllegalArgumentException {
	}

	protected void postCondition(Object result) throws IllegalArgumentException {
		CallContract.checkInstanceOf(result, StoreContentResult.class);
	}

    @Override
    protected void onRetry(P item, int retryCount) throws VersionCueException {
        // The base retry handling runs first, then the changelist handler is reset, because each
        // save attempt adds working copies to it.
        super.onRetry(item, retryCount);
        item.getChangelistHandler().reset();
    }

	protected Event createEvent(StoreContentParameter param) {
		return new StoreContentEvent("assetStoreContent", param);
	}
	
	/**
	 * There are three cases by metadata type: undefined stores nothing, embedded only logs a
	 * warning, and any other type parses the packet. A null packet or an unavailable scanner also
	 * returns silently.
	 */
	protected void setMetadata(IVersionableAsset asset, StoreContentParameter params)throws VersionCueException , ModelException{
        if (params.getXmpMetadataType() == StoreContentParameter.METADATA_TYPE_UNDEFINED) {
            //do not set any metadata
            return;
        }
        else if (params.getXmpMetadataType() == StoreContentParameter.METADATA_TYPE_EMBEDDED){
            //FIXME: is embedded xmp supported?
            ILog log = AssetControllerPlugin.getInstance().getLog();
            log.warning(this, "Cannot handle embedded metadata."); //$NON-NLS-1$
        }
        else {
            byte[] packet = params.getXmpMetadata();
            if (packet == null) {
                return;
            }

            IXMPPacketScanner scanner = Metadata.getInstance().getScanner();
            if (scanner == null) {
                return;
            }
            try {
                // The packet's XPaths are evaluated against the head version to derive keywords,
                // search properties and possibly a MIME type.
                IXMPXPath[] xpaths = scanner.parseRawXMPPacket(packet);
                IVersion version = asset.getHead();
                EvaluateXMP.Result result = EvaluateXMP.evaluate(version, xpaths);

                // The raw packet is decoded as UTF-8 and stored together with the derived values;
                // the checked encoding exception is wrapped in a VersionCueException.
                String rawPacket = new String(packet, "UTF8"); //$NON-NLS-1$
                IXMPMetadata data = MetadataFactory.newMetadata(params.getXmpMetadataType(), rawPacket, result.getKeywords(), result.getSearchProperties());
                // A MIME type found in the XMP overrides the version's type before the metadata is
                // attached.
                if (result.hasMimetype())
                    version.setMimeType(result.getMimetype());
                version.setXMPMetadata(data);
            } catch (UnsupportedEncodingException e) {
                Status status = new Status("com.adobe.versioncue.controller.asset", IStatus.ERROR, -1, "Failed to set XMP metadata", e); //$NON-NLS-1$
                throw new VersionCueException(status);
            }
        }
	}
}
