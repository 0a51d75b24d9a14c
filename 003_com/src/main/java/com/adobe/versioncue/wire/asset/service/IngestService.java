/*
 * Stores uploaded content for a batch of ingest requests in one asset controller call. Each
 * IngestDTO is turned into either an AddParameter or a SaveParameter: replace requests always add,
 * while other requests first check whether the target file already exists, saving into it if so
 * and adding it otherwise. Requests carrying the same check-in comment share one changelist
 * descriptor. Every content stream is registered with the clean-up handler so it can be released
 * when storing fails. The stored asset identities are written as one asset instruction, or a
 * single error instruction is written if the batch fails.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.StoreContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.AddParameter;
import com.adobe.versioncue.controller.asset.api.parameter.ExploreParameter;
import com.adobe.versioncue.controller.asset.api.parameter.SaveParameter;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IChangelistDescriptor;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.IngestDTO;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * 
 * ingest operation Service.
 * 
 */
public class IngestService extends AbstractAssetService<InstructionDTO>
{

	@Override
	public void execute(ISerializationProgressMonitor monitor,
			IResultIteratorWriter<InstructionDTO> resultWriter,
			IParameterIterator<IParameter> iterator,
			ICleanUpOnError cleanUpOnError) throws IOException
	{

		IAssetController assetController = getAssetController();

		List<StoreContentParameter> parameters = new ArrayList<StoreContentParameter>();

		// ingests with the same comment share one changelist
		Map<String, IChangelistDescriptor> clMapping = new HashMap<String, IChangelistDescriptor>();

		while (iterator.hasNext())
		{
			try
			{
				IngestDTO ingest = (IngestDTO) iterator.next();

				ICustomParameter customParameter = convertCustomParameter(ingest
						.getCustomParameterDTO());

				// The comment is read under the check-in comment key and doubles as the changelist
				// key, so two ingests with the same comment text land in one changelist while
				// different comments get separate ones.
				String comment = getComment(
						"com.adobe.versioncue:checkincomment", ingest, true); //$NON-NLS-1$

				IChangelistDescriptor changeList = clMapping.get(comment);

				int xmpCategory = getXmpCategory(ingest.getXmpCategory());
				byte[] xmpData = getXmpData(ingest.getXmp());

				// A new descriptor is created for the current context's user only on the first
				// occurrence of a comment; for example, comments A, B, A yield two descriptors,
				// and the third ingest reuses the first.
				if (changeList == null)
				{

					changeList = new ChangelistDescriptor(Context
							.currentContext().getUser(), comment);

					clMapping.put(comment, changeList);
				}

				AssetDTO destinationDTO = ingest.getAssetDTO();

				// folder where to copy the file
				IAssetIdentity destination = getAssetIdentity(destinationDTO,
						false);

				LockToken targetLocktoken = getLockToken(ingest
						.getLockToken());

				InputStream content = ingest.getContent();

				// close the stream if the operation fails
				cleanUpOnError.add(new StreamCleanUpOnErrorTask(content));

				Long contentSize = ingest.getContentSize();
				MimeType mimeType = MimeType.valueOf(ingest.getMimeType());

				StoreContentParameter parameter;

				// Replace requests add the file under the destination with the intermediate-folder
				// flag set to true, without checking whether the file exists.
				if (ingest.isReplace())
				{

					parameter = createAddParameter(ingest.getNewFileUri(),
							content, contentSize, mimeType, destination,
							targetLocktoken, destinationDTO.getNameSpace(),
							true, xmpCategory, xmpData, changeList,
							customParameter);
				} else
				{

					// Builds an identity for the new file URI in the destination's namespace with
					// no version number, then resolves it with getAsset; a non-null result means
					// the file exists and gets a SaveParameter.
					IAssetIdentity fileToSave = getAssetIdentity(destination
							.getNamespace(), (Integer) null, ingest
							.getNewFileUri(), false);

					IAssetIdentity fileToSaveExist = getAsset(fileToSave);

					if (fileToSaveExist != null)
					{
						parameter = createSaveParameter(fileToSaveExist,
								content, contentSize, mimeType,
								targetLocktoken, xmpCategory, xmpData,
								changeList, customParameter);

					} else
					{

						// the target asset does not exist, so use a normal
						// add
						parameter = createAddParameter(ingest.getNewFileUri(),
								content, contentSize, mimeType, destination,
								targetLocktoken, destinationDTO.getNameSpace(),
								false, xmpCategory, xmpData, changeList,
								customParameter);
					}
				}

				parameters.add(parameter);

			} catch (ModelException me)
			{
				throw new ConnectException(me.getLocalizedMessage());
			}
		}

		try
		{
			// Progress is scaled by the batch size; for example, three ingests give an adapter
			// created with 3000.
			final IProgressMonitor pm = new ProgressMonitorAdapter(monitor,
					1000 * parameters.size());

			StoreContentResult[] contentResults = assetController
					.storeContent(pm, parameters
							.toArray(new StoreContentParameter[0]));

			IAssetIdentity[] identities = new IAssetIdentity[contentResults.length];
			for (int i = 0; i < contentResults.length; i++)
			{
				identities[i] = contentResults[i].getAssetIdentity();
			}

			InstructionWriter.asset(resultWriter, identities,
					2050);

			pm.done();

		} catch (VersionCueException e)
		{

			AbstractBaseService.IWireStatus wStatus = getStatus(e);

			InstructionWriter.error(resultWriter, wStatus.getCode(), wStatus
					.getMessage());

			// Only a failed storeContent triggers the registered clean-up tasks, which close the
			// streams collected during conversion; on success they are not run here.
			cleanUpOnError.cleanUp();
		}

		resultWriter.close();
	}

	private StoreContentParameter createSaveParameter(
			IAssetIdentity fileToSaveExist, InputStream content,
			Long contentSize, MimeType mimeType, LockToken targetLocktoken,
			int xmpCategory, byte[] xmpData, IChangelistDescriptor changeList,
			ICustomParameter customParameter)
	{

		// Unboxes the content size; the existing asset identity and the request's lock token
		// identify what is saved over.
		return new SaveParameter(fileToSaveExist, targetLocktoken, content,
				contentSize.longValue(), mimeType, false, false, changeList,
				xmpData, xmpCategory, customParameter);
	}

	private StoreContentParameter createAddParameter(String newFileUri,
			InputStream content, Long contentSize, MimeType mimeType,
			IAssetIdentity destination, LockToken targetLocktoken,
			String namespace, boolean createIntermediateFolder, int xmpCategory,
			byte[] xmpData, IChangelistDescriptor changeList,
			ICustomParameter customParameter)
	{

		// Apart from the createIntermediateFolder flag passed in, every add uses LockToken.NULL,
		// nulls in two slots and true for the flag before it; the destination and its lock token
		// name the folder the new URI is created in.
		StoreContentParameter parameter = new AddParameter(destination,
				targetLocktoken, createURI(newFileUri), namespace, null,
				LockToken.NULL, content, contentSize.longValue(), mimeType,
				true, createIntermediateFolder, changeList, null,
				xmpData, xmpCategory, customParameter);

		return parameter;
	}

	
	/**
	 * Returns the first identity that an explore of the given identity yields with
	 * DeleteState.NOTDELETED and a null progress monitor, or null when explore returns null,
	 * returns an empty array or throws a VersionCueException, so a missing or failing lookup
	 * counts as absent.
	 */
	public IAssetIdentity getAsset(IAssetIdentity identity)
	{
		IAssetController assetController =  getAssetController();
		ExploreParameter parameter =  new ExploreParameter(identity, 0,
					   					ExploreParameter.DeleteState.NOTDELETED, null);
		try{		
				IAssetIdentity[] identities = assetController.explore(ProgressMonitorFactory.getNullProgressMonitor(), parameter);
				if (identities != null && identities.length > 0)	
					return identities[0];
				else 
					return null;
		
		}catch(VersionCueException exception)
		{
			return null;
		}		
		
	}
}
