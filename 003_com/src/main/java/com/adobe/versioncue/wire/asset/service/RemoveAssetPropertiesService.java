/*
 * Removes named properties from each requested asset through the metadata controller and writes
 * one instruction per request. Requests are drained from the iterator into a list before
 * processing. Each is then converted to a controller parameter and sent on its own. A
 * VersionCueException for one request is written as an error instruction and the loop continues.
 * The writer is closed after the last request.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.metadata.api.IMetadataController;
import com.adobe.versioncue.controller.metadata.api.parameter.RemoveAssetPropertiesParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.RemoveAssetPropertiesParameterDTO;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class RemoveAssetPropertiesService extends AbstractAssetService<InstructionDTO> {

	public void execute(ISerializationProgressMonitor monitor,
			IResultIteratorWriter<InstructionDTO> resultWriter,
			IParameterIterator<IParameter> iterator,
			ICleanUpOnError cleanUpOnError) throws IOException {
		
		IMetadataController metadataController = getMetadataController();
		
		List<RemoveAssetPropertiesParameterDTO> parameter = new ArrayList<RemoveAssetPropertiesParameterDTO>();
		while (iterator.hasNext()) {
			// Any parameter that is not a RemoveAssetPropertiesParameterDTO makes this cast throw
			// before any asset is changed.
			parameter.add((RemoveAssetPropertiesParameterDTO) iterator.next());
		}
		
		for (RemoveAssetPropertiesParameterDTO parameterDTO : parameter) {
			try {
				ICustomParameter customParameter = convertCustomParameter(parameterDTO.getCustomParameterDTO());
				AssetDTO assetDTO = parameterDTO.getAssetDTO();				
				IAssetIdentity identity = getAssetIdentity(assetDTO, false);
				IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000);
				
				RemoveAssetPropertiesParameter ctlParam = new RemoveAssetPropertiesParameter(identity,
						parameterDTO.getProperties(), customParameter);

				// The controller takes an array, so each request is sent as a one-element batch,
				// and every identity it returns is forwarded.
				IAssetIdentity[] identities = metadataController.removeAssetProperties(pm, new RemoveAssetPropertiesParameter[]{ctlParam});
				
		        // Progress is finished before the result is written, so the adapter is done even
		        // if writing throws IOException.
		        pm.done();

		        InstructionWriter.asset(resultWriter, identities, 1);

				
			}catch(VersionCueException e){
				AbstractBaseService.IWireStatus wStatus = getStatus(e);
				// The error takes the place of the asset instruction for this request only;
				// results already written for earlier requests stay in the stream.
				InstructionWriter.error(resultWriter, wStatus.getCode(), wStatus.getMessage());
			}
		}

		resultWriter.close();
	}

}
