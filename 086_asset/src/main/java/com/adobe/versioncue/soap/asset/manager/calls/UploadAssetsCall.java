/*
 * Uploads content for a batch of assets, either as a new version of an existing asset or as a
 * newly added asset. executeItem registers a FileCleanUp with the clean-up task, so each content
 * stream opened while building parameters is collected there. It creates one changelist descriptor
 * shared by the whole batch. For each request it uses addCreateFile when replaceAsset is set;
 * otherwise it tries addSaveFile and falls back to addCreateFile on a VersionCueException. All
 * parameters then go to storeContent in a single call. AddSaveFilter, used while resolving the
 * save target, treats deleted assets as missing and reports them with the asset-not-found code
 * that addSaveFile rethrows.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.StoreContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.AddParameter;
import com.adobe.versioncue.controller.asset.api.parameter.SaveParameter;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentParameter;
import com.adobe.versioncue.controller.core.changelist.ChangelistDescriptor;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.Log;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IChangelistDescriptor;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IAssetIdentityFilter;
import com.adobe.versioncue.model.identities.Identities;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.identity.AssetIdentityFilterChainFlags;
import com.adobe.versioncue.soap.asset.identity.ContentCacheFilter;
import com.adobe.versioncue.soap.asset.identity.ICacheSelection;
import com.adobe.versioncue.soap.asset.identity.IdentityToExternal;
import com.adobe.versioncue.soap.asset.identity.StructureCacheFilter;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISSaveReqParams2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.messages.IMessageCodes;
import com.adobe.versioncue.soap.base.component.SoapBasePlugin;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;

public class UploadAssetsCall 
    extends AssetCall
{
    /**
     * Read only by addCreateFile, where it is passed to AddParameter; the save path ignores it.
     */
    private final boolean createIntermediateFolders;
    /**
     * Passed to every SaveParameter; the add path does not use it.
     */
    private final boolean doUnlock;
    /**
     * Passed to every SaveParameter alongside doUnlock; the add path does not use it.
     */
    private final boolean cancelLock;
    /**
     * When true, every entry skips the save attempt and is added directly; it is also forwarded to
     * AddParameter.
     */
    private final boolean replaceAsset;
    /**
     * Passed through checkComment once per call and shared by every entry via the changelist
     * descriptor.
     */
    private final String checkInComment;

    /**
     * 
     * @param assetLeafVisitor
     * @param createIntermediateFolders
     * @param doUnlock
     * @param cancelLock
     * @param replaceAsset
     * @param checkInComment 
     * @param customParameter 
     */
    public UploadAssetsCall(IAssetLeafVisitor assetLeafVisitor, boolean createIntermediateFolders, boolean doUnlock, boolean cancelLock, boolean replaceAsset, String checkInComment, ISCustomParameter3 customParameter)
    {
        super(assetLeafVisitor, customParameter);
        this.createIntermediateFolders = createIntermediateFolders;
        this.doUnlock = doUnlock;
        this.cancelLock = cancelLock;
        this.replaceAsset = replaceAsset;
        this.checkInComment = checkInComment;
    }

    /**
     * @see com.adobe.versioncue.soap.base.manager.calls.SoapManagerCall#executeItem(org.eclipse.core.runtime.IProgressMonitor, java.lang.Object, com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask)
     */
    protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask)
            throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException
    {
        ISSaveReqParams2[] sParams = (ISSaveReqParams2[])parameter;
        
        // Registered before any stream is opened, so the task already holds the streams of entries
        // processed before a later entry fails.
        FileCleanUp fileCleanUp = new FileCleanUp();
        cleanUpTask.setToCleanUp(fileCleanUp);
        
        // One descriptor for the whole batch, so every stored entry belongs to the same changelist
        // with the same user and comment.
        IChangelistDescriptor changelistHandler = new ChangelistDescriptor(Context.currentContext().getUser(), checkComment(checkInComment));
        StoreContentParameter parameters[] = new StoreContentParameter[sParams.length];
        for (int i = 0; i < sParams.length; i++)
        {
            // With replaceAsset set, no lookup of the existing asset is made.
            if (replaceAsset)
            {
                parameters[i] = addCreateFile(sParams[i], changelistHandler, fileCleanUp);
            } else
            {
                try
                {
                    // Any VersionCueException from the save attempt sends the entry to the add
                    // path, not only the two asset-not-found codes.
                    parameters[i] = addSaveFile(sParams[i], changelistHandler, fileCleanUp);
                } catch (VersionCueException bhe)
                {
                    parameters[i] = addCreateFile(sParams[i], changelistHandler, fileCleanUp);
                }
            }
        }
        // Results come back per entry and are turned into the response by createStatus, not a
        // blanket OK.
        StoreContentResult[] uploadResult = getAssetController().storeContent(monitor, parameters);
        return createStatus(uploadResult);
    }
    
	/**
	 * Converts the request's content through the inherited getContent. It may return null, which
	 * callers treat as no content with size 0.
	 */
	public Content getRequestContent(ISSaveReqParams2 param) throws VersionCueException
	{
		return getContent(param.getContent());
	}
    
    /**
     * @param params
     * @param changelistHandler
     * @param fileCleanUp
     * @return
     * @throws VersionCueException 
     */
    private StoreContentParameter addSaveFile(ISSaveReqParams2 params, IChangelistDescriptor changelistHandler, FileCleanUp fileCleanUp) throws VersionCueException
    {
        // Resolves the target through AddSaveFilter and builds a SaveParameter bound to the found
        // asset. When resolution fails with an asset-not-found code for the asset or its parent,
        // it rethrows so executeItem adds the file instead. Any other VersionCueException from the
        // first block is dropped, and a second SaveParameter is built from an unresolved identity.
        Content c = null;
        try
        {
            IAssetIdentity identity = createAssetIdentity(params.getAsset(), new AddSaveFilter(getIdentityToExternal()));
            IAsset foundAsset = IdentityResolver.resolve(identity);

            c = getRequestContent(params);
            // Missing content gives a null stream and a size of 0. The null stream is still handed
            // to fileCleanUp.
            InputStream inputStream = c != null ? c.getContent() : null;
            fileCleanUp.add(inputStream);

            StoreContentParameter result = new SaveParameter(foundAsset, 
                                               LockToken.valueOf(params.getLocktoken()), 
                                               inputStream, 
                                               c != null ? c.getContentSize() : new Long(0), 
                                               MimeType.valueOf(params.getMimetype()), 
                                               cancelLock, 
                                               doUnlock, 
                                               changelistHandler, 
                                               toByteArray(params.getMetadata()), 
                                               params.getMetadatatype(),
                                               getCustomParameter());
            return result;
        } catch (VersionCueException bhe)
        {
            // Only these two codes leave the method; every other code continues to the fallback
            // below.
            IStatus status = bhe.getStatus();
            if (status.getCode() == IMessageCodes.AssetNotFound.CODE_ASSET
                    || status.getCode() == IMessageCodes.AssetNotFound.CODE_PARENT)
            {
                //asset does not exist or is marked as deleted -- rethrow so the caller adds it
            	throw bhe;
            }
        }

    	// Fallback path, reached only after a VersionCueException with another code. It fetches
    	// the request content again and builds its own stream.
    	c = getRequestContent(params);
        InputStream inputStream = c != null ? c.getContent() : null;
        fileCleanUp.add(inputStream);
        
        // Built with the SAVE_CONTENT cache selection instead of AddSaveFilter, so no
        // deleted-asset check happens on this path.
        IAssetIdentity fileToSave = createAssetIdentity(params.getAsset(), ICacheSelection.SAVE_CONTENT);
        StoreContentParameter result = new SaveParameter(fileToSave, 
                                           LockToken.valueOf(params.getLocktoken()), 
                                           inputStream, 
                                           c != null ? c.getContentSize() : new Long(0), 
                                           MimeType.valueOf(params.getMimetype()), 
                                           cancelLock, 
                                           doUnlock, 
                                           changelistHandler, 
                                           toByteArray(params.getMetadata()), 
                                           params.getMetadatatype(),
                                           getCustomParameter());
        return result;
    }

    /**
     * Identity filter for the save path: it lets through only assets that exist and are not
     * deleted and passes them through the structure and content cache filters. For anything else
     * it throws a ModelException carrying the asset-not-found code.
     */
    public class AddSaveFilter implements IAssetIdentityFilter
    {
        private final IdentityToExternal identityToExternal;

        /**
         * @param identityToExternal
         */
        public AddSaveFilter(IdentityToExternal identityToExternal)
        {
            this.identityToExternal = identityToExternal;
        }

        /**
         * @see com.adobe.versioncue.model.identities.IAssetIdentityFilter#filter(com.adobe.versioncue.model.identities.IAssetIdentity, com.adobe.versioncue.model.asset.IAsset)
         */
        public IAsset filter(IAssetIdentity assetIdentity, IAsset asset) throws ModelException
        {
            // A deleted asset is turned into null here, so it takes the same not-found path as a
            // missing one.
            if (asset != null)
            {
                asset = !asset.isDeleted() ? asset : null;
            }
            if (asset != null)
            {
                try
                {
                    // Structure cache is checked before content cache, both with the flags false,
                    // false. A VersionCueException is rewrapped as ModelException with the same
                    // status, since filter may only throw ModelException.
                    StructureCacheFilter.getInstance().filter(assetIdentity, asset, false, false, identityToExternal);
                    ContentCacheFilter.getInstance().filter(assetIdentity, asset, false, false, identityToExternal);
                } catch (VersionCueException ve)
                {
                    throw new ModelException(ve.getStatus());
                }
            } 
            else
            {
                // Looks up the original request object registered for this identity. The cast
                // assumes it was an ISAsset2.
                throwAssetNotFoundException((ISAsset2)identityToExternal.get(assetIdentity));
            }
            // Reached only with a non-null, non-deleted asset, because the else branch always
            // throws.
            return asset;
        }

        /**
         * The localized message and the debug log both name the asset by requestItemToString, and
         * the request object is attached as the status payload.
         */
        public void throwAssetNotFoundException(ISAsset2 sasset) throws ModelException
        {
            String param = requestItemToString(sasset);
            Log.getInstance("com.adobe.versioncue.soap.asset").debug(this, "Asset not found for '" + param);
            Status status = new Status("com.adobe.versioncue.soap.asset", IStatus.ERROR, IMessageCodes.AssetNotFound.CODE_ASSET, 
                    SoapBasePlugin.getInstance().getLocMessage(
                            Context.currentContext().getLocale(), 
                            "com.adobe.versioncue.soap.base.asset_not_found", 
                            new String[] { param }));
            status.setPayload(sasset);
            throw new ModelException(status);
        }

        private String requestItemToString(ISAsset2 sasset)
        {
            // Prefers the URI and falls back to the structure cache. For example, a null URI with
            // structure cache "x" gives "x"; both null give "".
            String param = "";
            String structureCache = sasset.getStructureCache();
            String uriString = sasset.getUri();
            if (uriString != null)
            {
                param = uriString;
            } else
            {
                if (structureCache != null)
                    param = structureCache;
            }

            return param;
        }

    }
    /**
     * @param params - request params
     * @param changelistHandler - changelist
     * @param fileCleanUp - collects the content streams to close
     * @return AddParameter content parameter object
     * @throws VersionCueException 
     */
    private AddParameter addCreateFile(ISSaveReqParams2 params, IChangelistDescriptor changelistHandler, FileCleanUp fileCleanUp) throws VersionCueException
    {
        // Builds an AddParameter whose target folder is taken from the first path segment of the
        // asset URI. The request's lock token is passed in two positions, and two arguments are
        // null.
        ISAsset2 sasset = params.getAsset();
        String namespace = getAssetNameSpace(sasset);
        URI uri = getURIFromISAsset(sasset);
        // For example, a URI with path "a/b/c" gives a target with path "a".
        URI target = getTargetForAddFile(uri);

        Content c = getRequestContent(params);
        InputStream inputStream = c != null ? c.getContent() : null;
        fileCleanUp.add(inputStream);
        // The folder identity is also registered in identityToExternal, mapped to its URI.
        IAssetIdentity targetFolder = getTargetFolder(namespace, target);
        AddParameter result = new AddParameter(targetFolder, 
                                   LockToken.valueOf(params.getLocktoken()), 
                                   uri, 
                                   namespace, 
                                   null, 
                                   LockToken.valueOf(params.getLocktoken()), 
                                   inputStream, 
                                   c != null ? c.getContentSize() : new Long(0), 
                                   MimeType.valueOf(params.getMimetype()), 
                                   createIntermediateFolders, 
                                   replaceAsset, 
                                   changelistHandler, 
                                   null, 
                                   toByteArray(params.getMetadata()), 
                                   params.getMetadatatype(),
                                   getCustomParameter());
        return result;
    }
    
    /**
     * @param namespace
     * @param targetFolderUri
     * @return
     * @throws VersionCueException 
     */
    public IAssetIdentity getTargetFolder(String namespace, URI targetFolderUri) throws VersionCueException
    {
        // The filter uses the EMPTY cache selection with the flags false, true. The new identity
        // is mapped to the folder URI so later lookups in identityToExternal resolve it.
        IAssetIdentityFilter identityFilter = AssetIdentityFilterChainFlags.create(ICacheSelection.EMPTY, false, true, getIdentityToExternal());
        IAssetIdentity identity = Identities.createAssetIdentity(namespace, null, targetFolderUri, identityFilter);
        getIdentityToExternal().put(identity, targetFolderUri);
        return identity;
    }
    
    /**
     * Reduces the uri to its first path segment, which is used as the
     * target folder when adding the file.
     * @param uri
     * @return
     */
    private URI getTargetForAddFile(URI uri)
    {
        // URIs with a path of zero or one segment are returned unchanged; longer paths are cut to
        // the first segment.
        String[] segments = uri.getPath().segments();
        if (segments.length > 1)
        {
            uri = uri.replacePath(Path.newInstance(segments[0]));
        }
        return uri;
    }
    
    /**
     * Converts a com.adobe.versioncue.soapdime.defaultserializer.Binary object to a byteArray
     * 
     * @param binary
     * @return the resulting byte array  (null == no metadata)
     */
    private byte[] toByteArray(Binary binary)
    {
        // A null binary means no metadata and yields null, not an empty array.
        if (binary == null)
            return null;
        byte[] buffer;
        ByteArrayOutputStream byteStream = null;
        InputStream in = null;

        try
        {
            final int BUFFERSIZE = 4096;
            buffer = new byte[BUFFERSIZE];
            byteStream = new ByteArrayOutputStream(BUFFERSIZE);
            in = binary.getInputStream();
            int length;
            // Reads until read returns -1. A zero-length read writes nothing and the loop
            // continues.
            while ((length = in.read(buffer)) >= 0)
            {
                byteStream.write(buffer, 0, length);
            }
            return byteStream.toByteArray();
        } catch (IOException e)
        {
            // Read failures become an unchecked RuntimeException, so they are not caught by the
            // VersionCueException handlers in this class.
            throw new RuntimeException(e);
        }
        finally
        {
        	// Both streams are closed in finally, and close errors are ignored so they cannot
        	// replace the result or the original exception.
        	if(in!=null)
				try {
					in.close();
				} catch (IOException e) {
					/* nothing to do */
				}
			if(byteStream!=null)
				try {
					byteStream.close();
				} catch (IOException e) {
					/* nothing to do */
				}				
        }
    }

}
