/*
 * Immutable arguments for storing a version's new content as diff instructions plus a file
 * checksum, together with size, mime type and lock options. Unlike the block and full save
 * variants, it has no move destination. The constructor passes the metadata, its type, the
 * changelist and the custom parameter up to StoreContentParameter, and turns a null lock token
 * into LockToken.NULL. validate runs the superclass changelist check and then requires the
 * version, the instructions, the checksum, the size and the mime type. getType answers
 * TYPE_SAVE_DIFF_CONTENT.
 */
package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.asset.IChangelistDescriptor;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

import java.io.InputStream;

public class StoreContentDiffParameter extends StoreContentParameter implements
        IListParameter
{

    @ParameterTrace
    private final IVersionIdentity versionIdentity;
    /**
     * Only this stream field lacks ParameterTrace.
     */
    private final InputStream diffInstructions;
    /**
     * The array is stored and returned as given, without a copy, so later changes the caller makes
     * to it show through getFileChecksum.
     */
    @ParameterTrace
    private final byte[] fileChecksum;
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

    public StoreContentDiffParameter(
            IVersionIdentity versionIdentity,
            InputStream diffInstructions,
            byte[] checkSum,
            LockToken lockToken,
            Long contentSize,
            MimeType mimeType,
            boolean overwriteLocks,
            boolean unlockAfterSave,
            IChangelistDescriptor changelistHandler,
            byte[] xmpMetaData,
            int xmpMetadataType,
            ICustomParameter customParameter)
    {
        super(customParameter, xmpMetaData, xmpMetadataType, changelistHandler);
        this.versionIdentity = versionIdentity;
        this.diffInstructions = diffInstructions;
        this.fileChecksum = checkSum;
        // Null becomes LockToken.NULL, so getLockToken never returns null.
        this.lockToken = lockToken != null ? lockToken : LockToken.NULL;
        this.contentSize = contentSize;
        this.mimeType = mimeType;
        this.overwriteLocks = overwriteLocks;
        this.unlockAfterSave = unlockAfterSave;

    }

    public String[] getNamespaces() {
        // Throws NullPointerException when versionIdentity is null, since nothing checks it here.
        return new String[] { versionIdentity.getNamespace() };
    }

    public IVersionIdentity getVersionIdentity() {
        return versionIdentity;
    }

    public InputStream getDiffInstructions() {
        return diffInstructions;
    }

    public byte[] getFileChecksum() {
        return fileChecksum;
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
        return TYPE_SAVE_DIFF_CONTENT;
    }

    @Override
    public void validate() throws IllegalArgumentException {
        // The changelist is checked first, then each required field in the order listed. The first
        // null found decides which error is reported.
        super.validate();
        CallContract.checkNotNull(this.versionIdentity, "versionIdentity");
        CallContract.checkNotNull(this.diffInstructions, "diffInstructions");
        CallContract.checkNotNull(this.fileChecksum, "fileChecksum");
        CallContract.checkNotNull(this.contentSize, "contentSize");
        CallContract.checkNotNull(this.mimeType, "mimeType");
        // TODO: validate the rest
    }

    /**
     * {@inheritDoc}
     */
    public Object getPayload() {
        return versionIdentity;
    }
}
