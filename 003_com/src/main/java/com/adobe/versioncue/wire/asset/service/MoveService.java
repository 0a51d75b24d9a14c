/*
 * Moves a batch of assets in a single asset controller call. Every MoveDTO is first converted into
 * a MoveParameter holding the source and destination identities, one lock token for each, the new
 * destination name and the overwrite flag. All moves are then submitted together, and the returned
 * identities are written as one asset instruction with the fixed section value 3. A
 * VersionCueException from the batch yields a single error instruction instead, and the writer is
 * closed afterwards.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.parameter.MoveParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.LockTokenDTO;
import com.adobe.versioncue.wire.asset.dto.MoveDTO;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class MoveService extends AbstractAssetService<InstructionDTO>
{

	@Override
	public void execute(ISerializationProgressMonitor monitor,
			IResultIteratorWriter<InstructionDTO> resultWriter,
			IParameterIterator<IParameter> iterator,
			ICleanUpOnError cleanUpOnError) throws IOException
	{

		IAssetController assetController = getAssetController();

		List<MoveParameter> parameter = new ArrayList<MoveParameter>();

		// convert the parameters
		while (iterator.hasNext())
		{

			MoveDTO moveDTO = (MoveDTO) iterator.next();

			ICustomParameter customParameter = convertCustomParameter(moveDTO
					.getCustomParameterDTO());

			IAssetIdentity sourceIdentity = getAssetIdentity(moveDTO
					.getAssetDTO(), false);

			LockTokenDTO sourceLockTokenDTO = moveDTO.getSourceLockTokenDTO();

			IAssetIdentity destinationIdentity = getAssetIdentity(moveDTO
					.getDestination(), false);

			String newDestinationName = moveDTO.getNewDestinationName();

			LockTokenDTO destinationLockTokenDTO = moveDTO
					.getDestinationLockTokenDTO();

			LockToken destinationLockToken = getLockToken(destinationLockTokenDTO);

			// Each side's lock token is wrapped in a one-element array, so a move always carries
			// exactly one source token and one destination token.
			parameter.add(new MoveParameter(sourceIdentity,
					new LockToken[] { getLockToken(sourceLockTokenDTO) },
					destinationIdentity,
					new LockToken[] { destinationLockToken },
					newDestinationName, moveDTO.isOverwrite(), customParameter));
		}

		try
		{

			// Progress is scaled by the number of moves; for example, four moves give an adapter
			// created with 4000.
			final IProgressMonitor pm = new ProgressMonitorAdapter(monitor,
					1000 * parameter.size());

			// The whole list is handed over as one array, so a failure sends no identities at all,
			// only the error instruction.
			IAssetIdentity[] moveResult = assetController.move(pm, parameter
					.toArray(new MoveParameter[0]));

			InstructionWriter.asset(resultWriter, moveResult, 3);

			pm.done();

		} catch (VersionCueException e)
		{

			AbstractBaseService.IWireStatus wStatus = getStatus(e);

			InstructionWriter.error(resultWriter, wStatus.getCode(), wStatus
					.getMessage());
		}

		resultWriter.close();

	}

}
