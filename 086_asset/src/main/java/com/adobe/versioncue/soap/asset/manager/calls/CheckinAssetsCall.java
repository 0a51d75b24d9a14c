/*
 * Saves new content for existing assets as a batch through the asset controller's storeContent,
 * then reports the saved identities with the file-saved message code. executeItem builds one
 * changelist descriptor for the batch. For each save request it opens the content stream, records
 * it in a FileCleanUp already registered with the clean-up task, resolves the asset identity for
 * saving, and reads any metadata fully into memory with toByteArray. The controller is then called
 * once with all the SaveParameters.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.StoreContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.SaveParameter;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentParameter;
import com.adobe.versioncue.controller.core.changelist.ChangelistDescriptor;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IChangelistDescriptor;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.identity.ICacheSelection;
import com.adobe.versioncue.soap.asset.isobject.version2.ISSaveReqParams2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.messages.IMessageCodes;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;

public class CheckinAssetsCall extends AssetCall
{
	private final String	comment;
	/**
	 * Passed unchanged into every SaveParameter of the batch.
	 */
	private final boolean	overwriteLocks;

	public CheckinAssetsCall(final IAssetLeafVisitor assetLeafVisitor, final boolean overwriteLocks, final String comment, final ISCustomParameter3 customParameter)
	{
		super(assetLeafVisitor, customParameter);
		this.comment = comment;
		this.overwriteLocks = overwriteLocks;
	}

	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter, final ICleanUpTask cleanUpTask) throws SoapBaseException, OperationCanceledException,
		VersionCueException, ValidationURLException
	{
		final ISSaveReqParams2[] sParams = (ISSaveReqParams2[])parameter;
		final FileCleanUp fileCleanUp = new FileCleanUp();
		// Set before any stream is opened, so streams from items handled before a failure are
		// already recorded.
		cleanUpTask.setToCleanUp(fileCleanUp);
		// Shared by all items, so the batch goes under one changelist for the current context
		// user.
		final IChangelistDescriptor changelistHandler = new ChangelistDescriptor(Context.currentContext().getUser(), this.checkComment(this.comment));

		StoreContentParameter[] parameters = new StoreContentParameter[sParams.length];
		for(int i = 0; i < sParams.length; i++)
		{
			final ISSaveReqParams2 sParam = sParams[i];
			final Content requestContent = this.getRequestContent(sParam);
			InputStream content = requestContent.getContent(); 
			fileCleanUp.add(content);
			IAssetIdentity fileToSave = this.createAssetIdentity(sParam.getAsset(), ICacheSelection.SAVE_CONTENT);
			// Metadata is read into a byte array here inside the loop, so a read failure throws a
			// RuntimeException before the controller is ever called.
			parameters[i] = new SaveParameter(	fileToSave,
												LockToken.valueOf(sParam.getLocktoken()),
												content,
												requestContent.getContentSize(),
												MimeType.valueOf(sParam.getMimetype()),
												this.overwriteLocks,
												true,
												changelistHandler,
												this.toByteArray(sParam.getMetadata()),
												sParam.getMetadatatype(),
												getCustomParameter());
		}
		final StoreContentResult[] result = this.getAssetController().storeContent(monitor, parameters);
		IAssetIdentity[] identities = new IAssetIdentity[result.length];
		for(int i=0;i<result.length;i++)
		{
			identities[i] = result[i].getAssetIdentity();
		}
		// Uses createStatus with the file-saved code rather than createStatusOK, paired with the
		// base OK message key.
		return this.createStatus("com.adobe.versioncue.soap.asset", identities, IMessageCodes.Save.CODE_FILE_SAVED, "com.adobe.versioncue.soap.base.ok");
	}

	protected Content getRequestContent(final ISSaveReqParams2 param) throws VersionCueException
	{
		return this.getContent(param.getContent());
	}

	/**
	 * @param binary
	 */
	private byte[] toByteArray(final Binary binary)
	{
		// Absent metadata stays null rather than becoming an empty array.
		if(binary == null){
			return null;
		}
		ByteArrayOutputStream byteStream = null;
		InputStream in = null;

		try
		{
			final byte[] buffer = new byte[4096];
			byteStream = new ByteArrayOutputStream(4096);
			in = binary.getInputStream();
			// Reads until read returns -1 and copies only the bytes each read filled; for example,
			// 10000 bytes might arrive as 4096, 4096 and 1808.
			for(int length = in.read(buffer); length >= 0; length = in.read(buffer))
			{
				byteStream.write(buffer, 0, length);
			}
			return byteStream.toByteArray();
		}
		catch(IOException e)
		{
			// The IOException is wrapped unchecked because the method declares no checked
			// exceptions.
			throw new RuntimeException(e);
		}
		finally
		{
			// Close failures are ignored, so they never replace the returned array or the
			// exception already thrown.
			try
			{
				if(in != null)
				{
					in.close();
				}
			}
			catch(IOException e)
			{
			}
			try
			{
				byteStream.close();
			}
			catch(IOException e)
			{
			}
		}
	}
}
