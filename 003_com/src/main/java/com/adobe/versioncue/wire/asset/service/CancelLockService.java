/*
 * Cancels locks on a batch of assets. Each CancelLockDTO becomes an asset identity and a converted
 * custom parameter, and all of them go to the lock controller in one cancelLock call. The asset
 * identity is taken from each returned result and written as an asset instruction. A
 * VersionCueException is reported as a single error instruction built from getStatus, and the
 * writer is closed afterwards.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.asset.api.ICancelLockResult;
import com.adobe.versioncue.controller.asset.api.ILockController;
import com.adobe.versioncue.controller.asset.api.parameter.CancelLockParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.CancelLockDTO;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * CancelLock.
 * 
 */

public class CancelLockService extends AbstractAssetService<InstructionDTO>
{

    @SuppressWarnings("unchecked")
    public void execute(ISerializationProgressMonitor monitor, IResultIteratorWriter<InstructionDTO> resultWriter,
            IParameterIterator<IParameter> pIter, ICleanUpOnError cleanUp) throws IOException
    {
        ILockController lockController = getLockController();

        List<CancelLockParameter> parameter = new ArrayList<CancelLockParameter>();
        while (pIter.hasNext())
        {
            // Each parameter must be a CancelLockDTO, or the cast throws ClassCastException.
            CancelLockDTO checkOutDTO = (CancelLockDTO) pIter.next();
            ICustomParameter customParameter = convertCustomParameter(checkOutDTO.getCustomParameterDTO());
            AssetDTO assetDTO = checkOutDTO.getAssetDTO();
            // Built with inclDeleted set to false.
            IAssetIdentity ai = getAssetIdentity(assetDTO, false);
            parameter.add(new CancelLockParameter(ai, customParameter));
        }

        try
        {
            // Work is sized at 1000 units per parameter, so four locks to cancel give 4000.
            IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000 * parameter.size());
            ICancelLockResult[] cancelLockResults = lockController.cancelLock(pm, parameter
                    .toArray(new CancelLockParameter[0]));

            // Keeps only the asset identity of each result, index for index, so the written
            // instructions follow the order of the result array.
            IAssetIdentity[] identities = new IAssetIdentity[cancelLockResults.length];
            for (int i = 0; i < cancelLockResults.length; ++i)
            {
                identities[i] = cancelLockResults[i].getAssetIdentity();
            }

            InstructionWriter.asset(resultWriter, identities, 2050);
            // Unlike the property services, the monitor is finished only after the instructions
            // are written, so an IOException from writing skips this call.
            pm.done();

        }
        catch (VersionCueException vce)
        {
            AbstractBaseService.IWireStatus wStatus = getStatus(vce);
            InstructionWriter.error(resultWriter, wStatus.getCode(), wStatus.getMessage());
        }

        // Closes the writer after either the success path or the error instruction, so the client
        // always receives a closed result stream for these outcomes.
        resultWriter.close();
    }
}
