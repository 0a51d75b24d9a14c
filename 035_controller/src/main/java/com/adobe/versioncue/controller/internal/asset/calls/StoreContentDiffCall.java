/*
 * Stores content that arrives as diff instructions against an existing version. executeItem
 * resolves that version and checks project rights and write access. It then wraps the version,
 * diff instructions, checksum and size in a DiffResolvingStream and builds a SaveParameter whose
 * content is that stream. The save is not done here: saveContent passes the parameter to the asset
 * controller's storeContent, so it runs through the regular save call, and the resulting asset
 * identity is returned inside a StoreContentDiffResult.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.StoreContentDiffResult;
import com.adobe.versioncue.controller.asset.api.StoreContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.SaveParameter;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentDiffParameter;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentParameter;
import com.adobe.versioncue.controller.asset.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.NullEvent;
import com.adobe.versioncue.controller.internal.asset.DiffResolvingStream;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;

public class StoreContentDiffCall extends StoreContentCall<StoreContentDiffParameter> {
    public StoreContentDiffCall() {
        super("assetStoreContentDiff", "com.adobe.versioncue.controller.asset.fktname_store_content"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    protected void preCondition(StoreContentDiffParameter parameter) throws IllegalArgumentException {
        super.preCondition(parameter);
        CallContract.checkNotNull(parameter, "Parameter"); //$NON-NLS-1$
        parameter.validate();
    }

    @Override
    protected void postCondition(Object result) throws IllegalArgumentException {
        super.postCondition(result);
        CallContract.checkInstanceOf(result, StoreContentDiffResult.class);
    }

    protected Object executeItem(IProgressMonitor progressMonitor, StoreContentDiffParameter param) throws VersionCueException {
        final IVersionIdentity identity = param.getVersionIdentity();
        IVersion version = IdentityResolver.resolve(identity);

        progressMonitor.beginTask(null, 1000);
        try {
            checkProjectFunctionRight(version.getAsset().getProject());
            checkAssetAccess(version.getAsset(), new Permission[] { Permission.WRITE });

            // An IOException thrown while building or saving from this stream is logged and
            // reported as an enhanced up/download error, without the original message in the
            // status.
            DiffResolvingStream resolver = new DiffResolvingStream(version, param.getDiffInstructions(), param.getFileChecksum(), param.getContentSize());
            // Every client option, including overwriteLocks, doUnlock, the changelist handler and
            // XMP, is forwarded unchanged; only the content is replaced, and the target becomes
            // the version's asset identity.
            SaveParameter saveParam = new SaveParameter(version.getAssetIdentity(), param.getLockToken(), resolver, param.getContentSize(), param.getMimeType(), param
                    .isOverwriteLocks(), param.isDoUnlock(), param.getChangelistHandler(), param.getXmpMetadata(), param.getXmpMetadataType(), param.getCustomParameter());
            return new StoreContentDiffResult(saveContent(progressMonitor, saveParam));
        } catch (IOException e) {
            AssetControllerPlugin.getInstance().getLog().error(this, "StoreContentDiffCall", e); //$NON-NLS-1$
            throw new VersionCueException(createErrorStatus(IMessageCodes.EnhancedUpDownload.CODE, "com.adobe.versioncue.controller.asset.enhanced_updownload", null));
        } finally {
            progressMonitor.done();
        }
    }

    /**
     * The request array holds one parameter, so result[0] is the only result and its asset
     * identity is returned.
     */
    protected IAssetIdentity saveContent(IProgressMonitor monitor, SaveParameter param) throws VersionCueException {
        IAssetController ctl = ControllerCore.getInstance().getController(IAssetController.class);
        StoreContentResult[] result = ctl.storeContent(monitor, new StoreContentParameter[] { param });
        return result[0].getAssetIdentity();
    }
    
    @Override
    protected Event createEvent(StoreContentParameter param) {
        return new NullEvent();
    }
}
