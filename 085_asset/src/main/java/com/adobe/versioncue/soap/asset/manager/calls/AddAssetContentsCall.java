/*
 * Adds a batch of uploaded files into one target folder and returns the identities of the new
 * assets. executeItem resolves the target folder once and builds one changelist descriptor from
 * the current context user and the checked comment. For each request it then opens the content
 * stream, registers it with a FileCleanUp held by the cleanup task, and wraps it in an
 * AddParameter. It sends all parameters to the asset controller in a single storeContent call and
 * returns the result identities as an OK status.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.StoreContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.AddParameter;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentParameter;
import com.adobe.versioncue.controller.core.changelist.ChangelistDescriptor;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.UUIDutils;
import com.adobe.versioncue.model.asset.IChangelistDescriptor;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.identity.ContentCacheFilter;
import com.adobe.versioncue.soap.asset.identity.ISoapAssetIdentityFilter;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAddReqParams2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISFileContainer2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.runtime.IProgressMonitor;

public class AddAssetContentsCall extends AssetCall
{
    /**
     * Passed through checkComment before it becomes the changelist comment, so every item in the
     * batch shares the same checked text.
     */
    private final String                    comment;
    /**
     * Handed to each AddParameter negated, so the value sent to the controller is always the
     * opposite of this flag.
     */
    private final boolean                   parentMustExist;
    private final boolean                   overwrite;
    /**
     * Folder that receives every request in the batch; its structure cache also supplies the
     * namespace for each AddParameter.
     */
    private final ISFileContainer2          target;

    public AddAssetContentsCall(final IAssetLeafVisitor assetLeafVisitor, final ISFileContainer2 target,
            final boolean parentMustExist, final boolean overwrite, final String comment,
            final ISCustomParameter3 customParameter)
    {
        super(assetLeafVisitor, customParameter);
        this.comment = comment;
        this.parentMustExist = parentMustExist;
        this.overwrite = overwrite;
        this.target = target;
    }

    @Override
    protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter, final ICleanUpTask cleanUpTask)
                    throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException
    {
        // Each element must be an ISAddReqParams2; any other element type fails with a
        // ClassCastException in the loop below.
        final Object[] sParams = (Object[]) parameter;
        final FileCleanUp cleanup = new FileCleanUp();
        // The cleanup is registered before any stream is opened, so streams already added stay
        // reachable through the cleanup task if a later request throws.
        cleanUpTask.setToCleanUp(cleanup);
            
        final IAssetIdentity targetFolder = getTargetFolder(target);
        // One descriptor is shared by all parameters, so every added file is recorded with the
        // same user and comment.
        final IChangelistDescriptor changelistHandler = new ChangelistDescriptor(Context.currentContext().getUser(), checkComment(comment));
        final StoreContentParameter[] parameters = new StoreContentParameter[sParams.length];
        for (int i = 0; i < sParams.length; i++)
        {
            final ISAddReqParams2 sParam = (ISAddReqParams2)sParams[i];
            final Content c = getRequestContent(sParam);
            final InputStream content = c.getContent();
            cleanup.add(content);
            // The request's lock token fills both lock-token arguments, and the namespace comes
            // from the target's structure cache rather than from the request.
            parameters[i] = new AddParameter(targetFolder, LockToken.valueOf(sParam.getLocktoken()), getURI(sParam.getPath()), UUIDutils
                    .extractNamespace(target.getStructureCache()), LockToken.valueOf(sParam.getLocktoken()), content, c
                    .getContentSize(), MimeType.valueOf(sParam.getMimetype()), !parentMustExist, overwrite, changelistHandler, null,
                    null, -1, getCustomParameter());
        }
        // All requests go to the controller in one call; identities are collected in the order of
        // the returned results.
        final StoreContentResult[] result = getAssetController().storeContent(monitor, parameters);
        final IAssetIdentity[] identity = new IAssetIdentity[result.length];
        for (int i = 0; i < result.length; i++)
        {
            identity[i] = result[i].getAssetIdentity();
        }
        return createStatusOK("com.adobe.versioncue.soap.asset", identity);
    }

    /**
     * Builds a UTF8-encoded URI from the request path; if UnsupportedEncodingException is thrown,
     * the method returns null and that null becomes the AddParameter's path.
     */
    protected URI getURI(final String path)
    {
        URI uri = null;
        try
        {
            uri = URI.newInstance(path, "UTF8", true);
        }
        catch (final UnsupportedEncodingException e)
        {
            /* nothing */
        }
        return uri;
    }

    /**
     * Overridable hook that resolves the request's content field through the inherited getContent
     * into a stream plus its size.
     */
    protected Content getRequestContent(final ISAddReqParams2 param) throws SoapBaseException
    {
        return getContent(param.getContent());
    }

    /**
     * Resolves the target with both flags false and only the ContentCacheFilter applied.
     */
    private IAssetIdentity getTargetFolder(final ISFileContainer2 targetFolder)
                    throws VersionCueException
    {
        return createAssetIdentity(targetFolder, false, false, new ISoapAssetIdentityFilter[]
        { ContentCacheFilter.getInstance() });
    }

}
