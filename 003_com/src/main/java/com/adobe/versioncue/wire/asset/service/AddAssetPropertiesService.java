/*
 * Handles a batch request that adds properties to assets. Each incoming parameter DTO becomes an
 * asset identity, its properties and a converted custom parameter, and all of them go to the
 * metadata controller in one addAssetProperties call. The returned identities are written back as
 * asset instructions. A VersionCueException instead becomes a single error instruction whose code
 * and message come from getStatus. The writer is closed after either outcome.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.metadata.api.IMetadataController;
import com.adobe.versioncue.controller.metadata.api.parameter.AddAssetPropertiesParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.AddAssetPropertiesParameterDTO;
import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Adds properties to assets.
 */
public class AddAssetPropertiesService extends AbstractAssetService<InstructionDTO>
{
    public void execute(ISerializationProgressMonitor monitor, IResultIteratorWriter<InstructionDTO> resultWriter,
            IParameterIterator<IParameter> pIter, ICleanUpOnError cleanUp) throws IOException
    {
        IMetadataController metadataController = getMetadataController();

        List<AddAssetPropertiesParameter> parameter = new ArrayList<AddAssetPropertiesParameter>();
        while (pIter.hasNext())
        {
            // Every parameter must be an AddAssetPropertiesParameterDTO; anything else throws
            // ClassCastException before the controller is reached.
            AddAssetPropertiesParameterDTO params = (AddAssetPropertiesParameterDTO) pIter.next();
            ICustomParameter customParameter = convertCustomParameter(params.getCustomParameterDTO());
            AssetDTO assetDTO = params.getAssetDTO();
            // Identities are built with inclDeleted set to false.
            IAssetIdentity ai = getAssetIdentity(assetDTO, false);
            parameter.add(new AddAssetPropertiesParameter(ai, params.getProperties(), customParameter));
        }

        try
        {
            // The monitor gets 1000 work units per parameter, so three parameters give 3000 and an
            // empty request gives 0.
            IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000 * parameter.size());
            IAssetIdentity[] identities = metadataController.addAssetProperties(pm, parameter
                    .toArray(new AddAssetPropertiesParameter[0]));
            // The monitor is finished before the instructions are written, so an IOException from
            // writing still leaves it done.
            pm.done();

            InstructionWriter.asset(resultWriter, identities, 5);
        }
        catch (VersionCueException vce)
        {
            AbstractBaseService.IWireStatus wStatus = getStatus(vce);
            InstructionWriter.error(resultWriter, wStatus.getCode(), wStatus.getMessage());
        }

        // Reached after both the success path and the VersionCueException path, so the writer is
        // closed once the controller call has returned or failed with that exception.
        resultWriter.close();
    }
}
