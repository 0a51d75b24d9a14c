/*
 * Immutable arguments for storing content sent as a stream of blocks against a given version, with
 * the same lock, unlock and optional move options as a full save. The constructor hands the
 * metadata, its type, the changelist and the custom parameter to StoreContentParameter, and turns
 * a null lock token into LockToken.NULL. Unlike SaveParameter, the content size is a boxed Long.
 * validate requires it together with the version, the block stream and the mime type, after the
 * superclass changelist check. getType returns TYPE_SAVE_BLOCKS_CONTENT, and both the payload and
 * the namespace come from the version identity.
 */
package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.asset.IChangelistDescriptor;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

import java.io.InputStream;

public class StoreContentBlocksParameter extends StoreContentParameter implements
        IListParameter
{

    @ParameterTrace
    private final IVersionIdentity versionIdentity;
    /**
     * The block stream is the one field here without ParameterTrace.
     */
    private final InputStream blockStream;
    /**
     * The size is boxed, so an absent value stays null until validate checks it.
     */
    @ParameterTrace
    private final Long contentSize;

    @ParameterTrace
    private final MimeType mimeType;
    @ParameterTrace
    private final LockToken lockToken;
    @ParameterTrace
    private final boolean overwriteLocks;
    @ParameterTrace
    private final boolean unlockAfterSave;
    @ParameterTrace
    private final IAssetIdentity moveDestinationContainer;
    @ParameterTrace
    private final String moveDestinationName;

    public StoreContentBlocksParameter(
            IVersionIdentity versionIdentity,
            InputStream blockStream,
            LockToken lockToken,
            Long contentSize,
            MimeType mimeType,
            boolean overwriteLocks,
            boolean unlockAfterSave,
            IChangelistDescriptor changelistHandler,
            byte[] xmpMetaData,
            int xmpMetadataType,
            IAssetIdentity destinationContainerIdentity,
            String destinationResourceName,
            ICustomParameter customParameter)
    {
        super(customParameter, xmpMetaData, xmpMetadataType, changelistHandler);
        this.moveDestinationContainer = destinationContainerIdentity;
        this.moveDestinationName = destinationResourceName;

        this.versionIdentity = versionIdentity;
        this.blockStream = blockStream;
        // A null token is replaced by LockToken.NULL, so getLockToken never returns null.
        this.lockToken = lockToken != null ? lockToken : LockToken.NULL;
        this.contentSize = contentSize;
        this.mimeType = mimeType;
        this.overwriteLocks = overwriteLocks;
        this.unlockAfterSave = unlockAfterSave;
    }

    public String[] getNamespaces() {
        // The version identity is read without a check, so this throws NullPointerException when
        // it is null.
        return new String[] { versionIdentity.getNamespace() };
    }

    public IVersionIdentity getVersionIdentity() {
        return versionIdentity;
    }

    public InputStream getBlockStream() {
        return blockStream;
    }

    public Long getContentSize() {
        return contentSize;
    }

    public MimeType getMimeType() {
        return mimeType;
    }

    public LockToken getLockToken() {
        return lockToken;
    }

    public boolean isOverwriteLocks() {
        return overwriteLocks;
    }

    public boolean isDoUnlock() {
        return unlockAfterSave;
    }

    @Override
    public int getType() {
        return TYPE_SAVE_BLOCKS_CONTENT;
    }

    public IAssetIdentity getMoveDestinationContainer() {
        return moveDestinationContainer;
    }

    public String getMoveDestinationName() {
        return moveDestinationName;
    }

    @Override
    public void validate() throws IllegalArgumentException {
        // The changelist is checked first, then the version, the stream, the size and the mime
        // type in turn. The first null found decides which error is reported.
        super.validate();
        CallContract.checkNotNull(this.versionIdentity, "versionIdentity");
        CallContract.checkNotNull(this.blockStream, "blockStream");
        CallContract.checkNotNull(this.contentSize, "contentSize");
        CallContract.checkNotNull(this.mimeType, "mimeType");
        // TODO: validate the rest
    }

    /**
     * {@inheritDoc}
     */
    public Object getPayload() {
        // The payload is the version identity, the same value getNamespaces reads.
        return versionIdentity;
    }
}
