/*
 * Sets properties on each requested asset through the metadata controller, with one controller
 * call per request, and writes the outcome to the result writer. Requests are first drained from
 * the iterator into a list. Each is then turned into an asset identity and a
 * SetAssetPropertiesParameter carrying the DTO's properties and converted custom parameter. A
 * VersionCueException is written as an error instruction without ending the loop, and the writer
 * is closed at the end.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.metadata.api.IMetadataController;
import com.adobe.versioncue.controller.metadata.api.parameter.SetAssetPropertiesParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.SetAssetPropertiesParameterDTO;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class SetAssetPropertiesService extends AbstractAssetService<InstructionDTO> {

	public void execute(ISerializationProgressMonitor monitor,
			IResultIteratorWriter<InstructionDTO> resultWriter,
			IParameterIterator<IParameter> iterator,
			ICleanUpOnError cleanUpOnError) throws IOException {
		
		IMetadataController metadataController = getMetadataController();
		
		List<SetAssetPropertiesParameterDTO> parameter = new ArrayList<SetAssetPropertiesParameterDTO>();
		while (iterator.hasNext()) {
			// Each parameter must be a SetAssetPropertiesParameterDTO, or the cast throws
			// ClassCastException.
			parameter.add((SetAssetPropertiesParameterDTO) iterator.next());
		}
		
		for (SetAssetPropertiesParameterDTO parameterDTO : parameter) {
			try {
				ICustomParameter customParameter = convertCustomParameter(parameterDTO.getCustomParameterDTO());
				AssetDTO assetDTO = parameterDTO.getAssetDTO();				
				IAssetIdentity identity = getAssetIdentity(assetDTO, false);
				// Each request gets its own adapter, sized at 1000 units of work.
				IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000);
				
				SetAssetPropertiesParameter ctlParam = new SetAssetPropertiesParameter(identity,
						parameterDTO.getProperties(), customParameter);

				// The single parameter is wrapped in an array because the controller works on
				// batches; the returned identities are written as a group with instruction code 1.
				IAssetIdentity[] identities = metadataController.setAssetProperties(pm, new SetAssetPropertiesParameter[]{ctlParam});
				
		        pm.done();

		        InstructionWriter.asset(resultWriter, identities, 1);

				
			}catch(VersionCueException e){
				// Only VersionCueException is caught here; an IOException from the writer leaves
				// execute.
				AbstractBaseService.IWireStatus wStatus = getStatus(e);
				InstructionWriter.error(resultWriter, wStatus.getCode(), wStatus.getMessage());
			}
		}

		resultWriter.close();
	}

}
