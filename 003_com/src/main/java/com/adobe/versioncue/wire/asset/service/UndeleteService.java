/*
 * Restores deleted assets in one batch call to the asset controller. Unlike the per-request
 * services, every DTO is converted into an UndeleteParameter, with its lock token and custom
 * parameter, while the iterator is read, and the controller receives them all at once. A
 * VersionCueException therefore yields a single error instruction for the whole batch and no asset
 * instructions.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.parameter.UndeleteParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.UndeleteDTO;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class UndeleteService extends AbstractAssetService<InstructionDTO> {

	public void execute(ISerializationProgressMonitor monitor,
			IResultIteratorWriter<InstructionDTO> resultWriter,
			IParameterIterator<IParameter> iterator,
			ICleanUpOnError cleanUpOnError) throws IOException {
		
		IAssetController assetController = getAssetController();
		
		List<UndeleteParameter> toUndeleted = new ArrayList<UndeleteParameter>();
		while (iterator.hasNext()) {
			UndeleteDTO undeleteDTO = (UndeleteDTO) iterator.next();
			ICustomParameter customParameter = convertCustomParameter(undeleteDTO.getCustomParameterDTO());
			LockToken lockToken = getLockToken(undeleteDTO.getLockToken());
			// The second argument is true here, where the other services in this package pass
			// false.
			IAssetIdentity identity = getAssetIdentity(undeleteDTO.getAssetDTO(), true);
			toUndeleted.add( new UndeleteParameter(identity, lockToken, customParameter));
		}
		
		// undelete assets 
		try{
			// Work scales with the batch: three requests give an adapter of 3000 units, and an
			// empty input gives 0 while the controller is still called with an empty array.
			IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000 * toUndeleted.size());
			IAssetIdentity result[] = assetController.undelete(pm, toUndeleted.toArray(new UndeleteParameter[0]));
			// All returned identities are written together with instruction code 2.
			InstructionWriter.asset(resultWriter, result, 2);
		}catch(VersionCueException e){
			AbstractBaseService.IWireStatus wStatus = getStatus(e);
			InstructionWriter.error(resultWriter, wStatus.getCode(), wStatus.getMessage());
		}
		resultWriter.close();
	}

}
