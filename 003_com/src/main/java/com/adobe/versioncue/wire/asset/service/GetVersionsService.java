/*
 * Lists the versions of each requested asset through the asset controller and writes each list as
 * an asset instruction with the fixed section value 7170. Requests are all read first, then
 * handled one by one. Each has its own try block, so a VersionCueException for one asset becomes
 * an error instruction and processing moves on to the next.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.parameter.GetVersionsParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.GetVersionsDTO;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetVersionsService extends AbstractAssetService<InstructionDTO>
{

	@Override
	public void execute(ISerializationProgressMonitor monitor,
			IResultIteratorWriter<InstructionDTO> resultWriter,
			IParameterIterator<IParameter> iterator,
			ICleanUpOnError cleanUpOnError) throws IOException
	{

		IAssetController assetController = getAssetController();

		List<GetVersionsDTO> parameter = new ArrayList<GetVersionsDTO>();

		// read all parameters first
		while (iterator.hasNext())
		{

			parameter.add((GetVersionsDTO) iterator.next());
		}

		for (GetVersionsDTO getVersionsDTO : parameter)
		{

			try
			{

				AssetDTO assetDTO = getVersionsDTO.getAssetDTO();

				IAssetIdentity identity = getAssetIdentity(assetDTO, false);

				// The custom parameter is converted inline and bundled with the asset identity
				// into the controller's request object.
				GetVersionsParameter ctlParam = new GetVersionsParameter(
						identity, convertCustomParameter(getVersionsDTO
								.getCustomParameterDTO()));

				final IProgressMonitor pm = new ProgressMonitorAdapter(monitor,
						1000);

				IVersionIdentity[] versionIdentities = assetController
						.getVersions(pm, ctlParam);

				// The versions are written before pm.done() is called, so the monitor is finished
				// only after the result has been sent; if getVersions throws, neither the write
				// nor done() runs.
				InstructionWriter.asset(resultWriter, versionIdentities,
						7170);

				pm.done();

			} catch (VersionCueException e)
			{

				// Maps the exception to a wire status code and message.
				AbstractBaseService.IWireStatus wStatus = getStatus(e);

				InstructionWriter.error(resultWriter, wStatus.getCode(), wStatus
						.getMessage());
			}
		}

	}

}
