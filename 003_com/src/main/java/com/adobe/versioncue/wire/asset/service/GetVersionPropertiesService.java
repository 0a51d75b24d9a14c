/*
 * Looks up version properties for each requested asset version through the metadata controller and
 * reports one version identity per request as an asset instruction with the fixed section value
 * 4096. All GetVersionPropertiesParameterDTOs are read before any lookup. Each is then handled
 * inside its own try block, so a failing request writes an error instruction and the remaining
 * requests still run. The result writer is closed after the last request.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.metadata.api.IMetadataController;
import com.adobe.versioncue.controller.metadata.api.parameter.GetVersionPropertiesParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IVersionProperty;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.GetVersionPropertiesParameterDTO;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetVersionPropertiesService extends AbstractAssetService<InstructionDTO>
{

	@Override
	public void execute(ISerializationProgressMonitor monitor,
			IResultIteratorWriter<InstructionDTO> resultWriter,
			IParameterIterator<IParameter> iterator,
			ICleanUpOnError cleanUpOnError) throws IOException
	{

		final IMetadataController metadataController = getMetadataController();

		List<GetVersionPropertiesParameterDTO> parameter = new ArrayList<GetVersionPropertiesParameterDTO>();

		// read all parameters first
		while (iterator.hasNext())
		{

			parameter.add((GetVersionPropertiesParameterDTO) iterator.next());
		}

		for (GetVersionPropertiesParameterDTO parameterDTO : parameter)
		{

			try
			{

				ICustomParameter customParameter = convertCustomParameter(parameterDTO
						.getCustomParameterDTO());

				AssetDTO assetDTO = parameterDTO.getAssetDTO();

				// The DTO's version number is boxed and passed with the asset DTO to build the
				// version identity whose properties are read.
				IVersionIdentity identity = getVersionIdentity(assetDTO,
						Integer.valueOf(parameterDTO.getVersionNumber()), false);

				final IProgressMonitor pm = new ProgressMonitorAdapter(monitor,
						1000);

				GetVersionPropertiesParameter ctlParam = new GetVersionPropertiesParameter(
						identity, customParameter);

				IVersionProperty[] properties = metadataController
						.getVersionProperties(pm, ctlParam);

				pm.done();

				// Only the version identity of the first returned property is sent; when the
				// controller returns an empty array the requested identity is echoed back instead,
				// so every successful request yields exactly one identity.
				if (properties.length > 0)
					InstructionWriter
							.asset(
									resultWriter,
									new IVersionIdentity[] { properties[0]
											.getVersionIdentity() },
									4096);
				else
					InstructionWriter.asset(resultWriter,
							new IVersionIdentity[] { identity },
							4096);

			} catch (VersionCueException e)
			{

				// The exception is mapped to a wire status whose code and message go to the client
				// in place of this request's result.
				AbstractBaseService.IWireStatus wStatus = getStatus(e);

				InstructionWriter.error(resultWriter, wStatus.getCode(), wStatus
						.getMessage());
			}
		}
		resultWriter.close();
	}

}
