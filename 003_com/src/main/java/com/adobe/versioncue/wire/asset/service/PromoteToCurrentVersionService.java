/*
 * Promotes a chosen version of each requested asset to current and writes one instruction per
 * request. All DTOs are drained from the iterator first. Each then runs in its own try block, so a
 * VersionCueException becomes an error instruction and later requests still run. The writer is
 * closed once, after the loop.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.parameter.MakeVersionCurrentParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.PromoteToCurrentDTO;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class PromoteToCurrentVersionService extends AbstractAssetService<InstructionDTO> {

	public void execute(ISerializationProgressMonitor monitor,
			IResultIteratorWriter<InstructionDTO> resultWriter,
			IParameterIterator<IParameter> iterator,
			ICleanUpOnError cleanUpOnError) throws IOException {
		
		IAssetController assetController = getAssetController();
		
		List<PromoteToCurrentDTO> parameter = new ArrayList<PromoteToCurrentDTO>();
		while (iterator.hasNext()) {
			// Every incoming parameter must be a PromoteToCurrentDTO, or this cast throws before
			// any asset is touched.
			parameter.add((PromoteToCurrentDTO) iterator.next());
		}
		
		for (PromoteToCurrentDTO promoteToCurrentDTO : parameter) {
			try {
				ICustomParameter customParameter = convertCustomParameter(promoteToCurrentDTO.getCustomParameterDTO());
				AssetDTO assetDTO = promoteToCurrentDTO.getAssetDTO();				
				IAssetIdentity identity = getAssetIdentity(assetDTO, false);

				// The version comment comes from getComment with the "vc_promote_comment" key and
				// is passed along with the requested version number.
				MakeVersionCurrentParameter ctlParam = new MakeVersionCurrentParameter(
    			    identity, promoteToCurrentDTO.getVersionNumber(),
    			    getComment("vc_promote_comment", promoteToCurrentDTO, true), customParameter);
				
				// A fresh adapter for each request gives each promotion its own 1000 units of
				// work.
				IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000);
				
				IVersionIdentity versionIdentity = assetController.makeVersionCurrent(pm, ctlParam);
				// The single returned identity is wrapped in a one-element array because
				// InstructionWriter.asset takes an array.
				InstructionWriter.asset(resultWriter, new IVersionIdentity[] { versionIdentity }, 2050);
				
		        pm.done();
			}catch(VersionCueException e){
				// getStatus turns the exception into a wire code and message for this request
				// only.
				AbstractBaseService.IWireStatus wStatus = getStatus(e);
				InstructionWriter.error(resultWriter, wStatus.getCode(), wStatus.getMessage());
			}
		}

		resultWriter.close();
	}

}
