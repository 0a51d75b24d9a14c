/*
 * Copies assets. Each CopyDTO is resolved to a source and destination identity and becomes one
 * CopyParameter. All parameters run in one copy call on the asset controller, and the returned
 * identities are written directly as an asset instruction. A VersionCueException from the batch is
 * turned into an error instruction instead, and the writer is closed in both cases.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.parameter.CopyParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.CopyDTO;
import com.adobe.versioncue.wire.asset.dto.LockTokenDTO;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class CopyService extends AbstractAssetService<InstructionDTO> {
    
    public void execute(ISerializationProgressMonitor monitor, IResultIteratorWriter<InstructionDTO> resultWriter,
            IParameterIterator<IParameter> iterator, ICleanUpOnError cleanUpOnError) throws IOException {
        
        IAssetController assetController = getAssetController();
        
        List<CopyParameter> parameter = new ArrayList<CopyParameter>();
        
        while (iterator.hasNext()) {
            CopyDTO copyDTO = (CopyDTO) iterator.next();

            ICustomParameter customParameter = convertCustomParameter(copyDTO.getCustomParameterDTO());

            IAssetIdentity sourceIdentity = getAssetIdentity(copyDTO.getAssetDTO(), false);
            // Both source and destination are resolved with the same false flag used by the other
            // services.
            IAssetIdentity destinationIdentity = getAssetIdentity(copyDTO.getDestination(), false);
            
            String newDestinationName = copyDTO.getNewDestinationName();
            
            LockTokenDTO destinationLockTokenDTO = copyDTO.getDestinationLockTokenDTO();
            LockToken destinationLockToken = getLockToken(destinationLockTokenDTO);
            
            // The source always carries a single LockToken.NULL, while the destination carries the
            // lock token from the DTO. The new name and the overwrite flag are passed through as
            // received.
            parameter.add(new CopyParameter(sourceIdentity, new LockToken[] {LockToken.NULL}, destinationIdentity,
                    new LockToken[] {destinationLockToken}, newDestinationName, copyDTO.isOverwrite(), customParameter));
        }

        try {
            // 1000 progress units per copy, so two copies give 2000.
            IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000 * parameter.size());
            IAssetIdentity[] copyResult = assetController.copy(pm, parameter.toArray(new CopyParameter[0]));
            
            // The controller already returns identities, so they are written as received, with
            // code 3 instead of the 2050 used by check-in and check-out.
            InstructionWriter.asset(resultWriter, copyResult, 3);
            
            pm.done();
        } catch (VersionCueException e) {
            AbstractBaseService.IWireStatus wStatus = getStatus(e);
            // One failure reports a single error for the whole batch; no cleanup tasks exist for
            // copies.
            InstructionWriter.<InstructionDTO> error(resultWriter, wStatus.getCode(), wStatus.getMessage());
        }

        resultWriter.close();
    }
}
