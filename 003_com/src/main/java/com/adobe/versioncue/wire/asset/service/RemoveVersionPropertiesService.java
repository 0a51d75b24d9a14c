/*
 * Removes named properties from a specific version of each requested asset and writes one
 * instruction per request. The DTOs are collected from the iterator first. Each is then resolved
 * to a version identity and sent to the metadata controller as a one-element batch. The request is
 * answered with an asset instruction or, on VersionCueException, an error instruction. A failure
 * in one request does not stop the rest, and the writer is closed after the loop.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.metadata.api.IMetadataController;
import com.adobe.versioncue.controller.metadata.api.parameter.RemoveVersionPropertiesParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.RemoveVersionPropertiesParameterDTO;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class RemoveVersionPropertiesService extends AbstractAssetService<InstructionDTO> {

	public void execute(ISerializationProgressMonitor monitor,
			IResultIteratorWriter<InstructionDTO> resultWriter,
			IParameterIterator<IParameter> iterator,
			ICleanUpOnError cleanUpOnError) throws IOException {
		
		IMetadataController metadataController = getMetadataController();
		
		List<RemoveVersionPropertiesParameterDTO> parameter = new ArrayList<RemoveVersionPropertiesParameterDTO>();
		while (iterator.hasNext()) {
			// The cast requires each parameter to be a RemoveVersionPropertiesParameterDTO.
			parameter.add((RemoveVersionPropertiesParameterDTO) iterator.next());
		}
		
		for (RemoveVersionPropertiesParameterDTO parameterDTO : parameter) {
			try {
				ICustomParameter customParameter = convertCustomParameter(parameterDTO.getCustomParameterDTO());
				AssetDTO assetDTO = parameterDTO.getAssetDTO();				
				// Unlike the asset-level services, the identity is resolved for the DTO's version
				// number, wrapped as an Integer for getVersionIdentity.
				IVersionIdentity identity = getVersionIdentity(assetDTO, Integer.valueOf(parameterDTO.getVersionNumber()), false);
				IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000);
				
				RemoveVersionPropertiesParameter ctlParam = new RemoveVersionPropertiesParameter(
						identity, parameterDTO.getProperties(),customParameter);

				// Every identity in the returned array is written, not only the first.
				IVersionIdentity[] identities = metadataController.removeVersionProperties(pm, new RemoveVersionPropertiesParameter[]{ctlParam});
				
		        pm.done();

		        InstructionWriter.asset(resultWriter, identities, 1);

				
			}catch(VersionCueException e){
				AbstractBaseService.IWireStatus wStatus = getStatus(e);
				// The exception is reported through the code and message from getStatus, and the
				// loop continues with the next request.
				InstructionWriter.error(resultWriter, wStatus.getCode(), wStatus.getMessage());
			}
		}

		resultWriter.close();
	}

}
