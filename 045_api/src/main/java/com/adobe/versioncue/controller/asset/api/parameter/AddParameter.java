/*
 * Carries the arguments of a call that stores a new file's content under a target folder, or under
 * a bare namespace, as one immutable value. The short constructor delegates to the full one with
 * no modification date, no XMP metadata and METADATA_TYPE_UNDEFINED. The full constructor passes
 * metadata and the changelist to StoreContentParameter and swaps null lock tokens for
 * LockToken.NULL. The controller reads the fields through getters and calls validate before use,
 * because getNamespaces and getPayload assume the checked fields are set.
 */
package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.asset.ExternalReference;
import com.adobe.versioncue.model.asset.IChangelistDescriptor;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

import java.io.InputStream;
import java.util.Date;

public final class AddParameter extends StoreContentParameter
{
    @ParameterTrace
    private final MimeType mimeType;
    @ParameterTrace
    private final ExternalReference externalReference;
    @ParameterTrace
    private final IAssetIdentity targetFolder;
    @ParameterTrace
    private final boolean createIntermediateFolder;
    @ParameterTrace
    private final String namespace;
    @ParameterTrace
    private final LockToken targetFolderLockToken;
    @ParameterTrace
    private final URI newFileUri;
    @ParameterTrace
    private final Date modificationDate;
    @ParameterTrace
    private final LockToken newFileLockToken;
    private final InputStream content;
    @ParameterTrace
    private final long contentSize;
    @ParameterTrace
    private final boolean overwrite;
    
    public AddParameter(
            IAssetIdentity targetFolder,
            LockToken targetFolderLockToken,
            URI newFileUri,
            String namespace,
            LockToken newFileLockToken,
            InputStream content,
            Long contentSize,
            MimeType mimeType,
            boolean createIntermediateFolder,
            boolean overwrite,
            IChangelistDescriptor changelistHandler,
            ExternalReference externalReference,
            ICustomParameter customParameter)
    {
        // contentSize arrives boxed and is unboxed for the long parameter of the full constructor,
        // so a null value throws NullPointerException at this point.
        this(
            targetFolder,
            targetFolderLockToken,
            newFileUri,
            namespace,
            null,
            newFileLockToken,
            content,
            contentSize,
            mimeType,
            createIntermediateFolder,
            overwrite,
            changelistHandler,
            externalReference,
            null,
            METADATA_TYPE_UNDEFINED,
            customParameter);
    }
    
    public AddParameter(
            IAssetIdentity targetFolder,
            LockToken targetFolderLockToken,
            URI newFileUri,
            String namespace,
            Date modificationDate,
            LockToken newFileLockToken,
            InputStream content,
            long contentSize,
            MimeType mimeType,
            boolean createIntermediateFolder,
            boolean overwrite,
            IChangelistDescriptor changelistHandler,
            ExternalReference externalReference,
            byte[] xmpMetadata,
            int xmpMetadataType,
            ICustomParameter customParameter)
    {
        // The superclass keeps the custom parameter, the XMP bytes and their type, and the
        // changelist descriptor; its own validate runs first in validate below.
        super(customParameter, xmpMetadata, xmpMetadataType, changelistHandler);
        
        // This holds only when assertions are enabled. It accepts a null targetFolder when a
        // namespace is given, yet validate still rejects a null targetFolder.
        assert targetFolder != null || namespace != null : "targetFolder != null || namespace != null";
        
        this.targetFolder = targetFolder;
        // Substituting LockToken.NULL means getTargetFolderLockToken never returns null, so
        // callers need no null check.
        this.targetFolderLockToken = targetFolderLockToken != null ? targetFolderLockToken : LockToken.NULL;
        this.newFileUri = newFileUri;
        this.namespace = namespace;
        this.modificationDate = modificationDate;
        // The new file's token gets the same LockToken.NULL default, for the same reason.
        this.newFileLockToken = newFileLockToken != null ? newFileLockToken : LockToken.NULL;
        this.content = content;
        this.contentSize = contentSize;
        this.mimeType = mimeType;
        this.createIntermediateFolder = createIntermediateFolder;
        this.overwrite = overwrite;
        this.externalReference = externalReference;
    }
    
    @Override
    public int getType()
    {
        return TYPE_ADD;
    }
    
    public IAssetIdentity getTargetFolder()
    {
        return targetFolder;
    }
    
    public LockToken getTargetFolderLockToken()
    {
        return targetFolderLockToken;
    }
    
    public URI getNewFileUri()
    {
        return newFileUri;
    }
    
    public LockToken getNewFileLockToken()
    {
        return newFileLockToken;
    }
    
    public Date getModificationDate()
    {
        return modificationDate;
    }
    
    public InputStream getContent()
    {
        return content;
    }
    
    public long getContentSize()
    {
        return contentSize;
    }
    
    public MimeType getMimeType()
    {
        return mimeType;
    }
    
    public ExternalReference getExternalReference()
    {
        return externalReference;
    }
    
    public boolean getCreateIntermediateFolder()
    {
        return createIntermediateFolder;
    }
    
    public boolean getOverwrite()
    {
        return overwrite;
    }
    
    /**
     * The new file's URI serves as the payload, not the target folder.
     */
    public Object getPayload()
    {
        return getNewFileUri();
    }
    
    public String[] getNamespaces()
    {
        // The folder's namespace wins when a folder is set. For example, targetFolder in namespace
        // "a" with namespace "b" yields {"a"}, and no folder with "b" yields {"b"}.
        if(targetFolder != null)
            return new String[] {targetFolder.getNamespace()};
        return new String[] {namespace};
    }
    
    @Override
    public void validate() throws IllegalArgumentException
    {
        // Superclass checks run first, so a failure there is reported before the null checks on
        // this class's own fields.
        super.validate();
        CallContract.checkNotNull(targetFolder, "targetfolder");
        CallContract.checkNotNull(newFileUri, "new file uri");
        CallContract.checkNotNull(content, "content");
    }
}
