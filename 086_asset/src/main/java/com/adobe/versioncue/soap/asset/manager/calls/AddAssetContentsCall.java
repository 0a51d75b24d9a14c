/*
 * Stores new content for a batch of add requests in one target folder through the asset
 * controller's storeContent, then reports the resulting asset identities as an OK status.
 * executeItem resolves the folder once from the container given at construction. It builds one
 * changelist descriptor that every item shares, turns each request into an AddParameter, and sends
 * the whole array in a single controller call. Each content stream opened along the way is
 * recorded in a FileCleanUp, which is registered with the caller's clean-up task before the first
 * stream is opened.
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
	 * Change comment, passed through checkComment before it goes into the changelist descriptor.
	 */
	private final String					comment;
	private final boolean					parentMustExist;
	private final boolean					overwrite;
	private final ISFileContainer2			target;

	public AddAssetContentsCall(final IAssetLeafVisitor assetLeafVisitor, final ISFileContainer2 target, final boolean parentMustExist, final boolean overwrite, final String comment,
		final ISCustomParameter3 customParameter)
	{
		super(assetLeafVisitor, customParameter);
		this.comment = comment;
		this.parentMustExist = parentMustExist;
		this.overwrite = overwrite;
		this.target = target;
	}

	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter, final ICleanUpTask cleanUpTask) throws SoapBaseException, OperationCanceledException,
		VersionCueException, ValidationURLException
	{
		// The parameter is expected to be an Object array of ISAddReqParams2 elements; any other
		// element type fails with ClassCastException at the cast in the loop.
		final Object[] sParams = (Object[])parameter;
		final FileCleanUp cleanup = new FileCleanUp();
		// Registered before the loop, so streams added for earlier items are already known to the
		// clean-up task if a later item throws.
		cleanUpTask.setToCleanUp(cleanup);

		// Resolved once and reused by every item, with ContentCacheFilter as the only filter
		// applied.
		IAssetIdentity targetFolder = this.getTargetFolder(this.target);
		// One descriptor built from the current context user is shared by all items, so the whole
		// batch goes under the same changelist.
		final IChangelistDescriptor changelistHandler = new ChangelistDescriptor(Context.currentContext().getUser(), this.checkComment(this.comment));
		StoreContentParameter[] parameters;
		parameters = new StoreContentParameter[sParams.length];
		for(int i=0; i < sParams.length;i++)
		{
			final ISAddReqParams2 sParam = (ISAddReqParams2)sParams[i];
			final Content requestContent = this.getRequestContent(sParam);
			final InputStream content = requestContent.getContent();
			cleanup.add(content);
			// The parentMustExist flag is passed negated: true gives false here and false gives
			// true. The namespace is extracted from the target's structure cache, so it is the
			// same for every item.
			parameters[i] = new AddParameter(targetFolder, 
					LockToken.valueOf(sParam.getLocktoken()),
					this.getURI(sParam.getPath()),
					UUIDutils.extractNamespace(this.target.getStructureCache()),
					null,					
					LockToken.valueOf(sParam.getLocktoken()), 
					content, 
					requestContent.getContentSize(), 
					MimeType.valueOf(sParam.getMimetype()), 
					!this.parentMustExist, 
					this.overwrite, 
					changelistHandler, 
					null, 
					null, 
					-1, 
					this.getCustomParameter());

		}
		// All parameters go to the controller in one call; an empty request array reaches it as an
		// empty parameter array.
		final StoreContentResult[] result = this.getAssetController().storeContent(monitor, parameters);
		// Identities are copied in the order of the returned results.
		IAssetIdentity[] identity = new IAssetIdentity[result.length];
		for(int i=0;i<result.length;i++)
		{
			identity[i] = result[i].getAssetIdentity();
		}
		return this.createStatusOK("com.adobe.versioncue.soap.asset", identity);
	}

	protected URI getURI(String path)
	{
		URI uri = null;
		try
		{
			// If the UTF8 encoding is rejected, the exception is dropped and null is returned for
			// that path.
			uri = URI.newInstance(path,"UTF8",true);
		}
		catch (UnsupportedEncodingException e)
		{
			
		}
		return uri;
	}
	protected Content getRequestContent(final ISAddReqParams2 param) throws SoapBaseException
	{
		return this.getContent(param.getContent());
	}

	/**
	 * @throws VersionCueException
	 */
	private IAssetIdentity getTargetFolder(final ISFileContainer2 targetFolder) throws VersionCueException
	{
		return this.createAssetIdentity(targetFolder,
			false, false, new ISoapAssetIdentityFilter[]
			{
			 ContentCacheFilter.getInstance()
			});
	}
}
