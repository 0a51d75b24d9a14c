/*
 * Handles a batch request that adds properties to specific asset versions. Each parameter DTO
 * becomes a version identity built from its asset DTO and version number, plus its properties and
 * a converted custom parameter. All of them go to the metadata controller in one
 * addVersionProperties call. The returned version identities are written as asset instructions, or
 * a VersionCueException becomes one error instruction from getStatus, and the writer is then
 * closed.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.metadata.api.IMetadataController;
import com.adobe.versioncue.controller.metadata.api.parameter.AddVersionPropertiesParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.AddVersionPropertiesParameterDTO;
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
 * Adds properties to asset versions.
 */
public class AddVersionPropertiesService extends AbstractAssetService<InstructionDTO>
{
    public void execute(ISerializationProgressMonitor monitor, IResultIteratorWriter<InstructionDTO> resultWriter,
            IParameterIterator<IParameter> pIter, ICleanUpOnError cleanUp) throws IOException
    {
        IMetadataController metadataController = getMetadataController();

        List<AddVersionPropertiesParameter> parameter = new ArrayList<AddVersionPropertiesParameter>();
        while (pIter.hasNext())
        {
            // Every parameter must be an AddVersionPropertiesParameterDTO, or the cast throws
            // ClassCastException before any controller work starts.
            AddVersionPropertiesParameterDTO params = (AddVersionPropertiesParameterDTO) pIter.next();
            ICustomParameter customParameter = convertCustomParameter(params.getCustomParameterDTO());
            AssetDTO assetDTO = params.getAssetDTO();
            // The version number is boxed and passed on. -1 selects the HEAD version in
            // getVersionIdentity, and any other value selects that exact version.
            IVersionIdentity iv = getVersionIdentity(assetDTO, Integer.valueOf(params.getVersionNumber()), false);
            parameter.add(new AddVersionPropertiesParameter(iv, params.getProperties(), customParameter));
        }

        try
        {
            // The monitor gets 1000 work units per collected parameter; five parameters give 5000.
            IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000 * parameter.size());
            IVersionIdentity[] identities = metadataController.addVersionProperties(pm, parameter
                    .toArray(new AddVersionPropertiesParameter[0]));
            // Finished before writing, so progress completes even if writing the instructions
            // throws IOException.
            pm.done();
            InstructionWriter.asset(resultWriter, identities, 4097);
        }
        catch (VersionCueException vce)
        {
            AbstractBaseService.IWireStatus wStatus = getStatus(vce);
            InstructionWriter.error(resultWriter, wStatus.getCode(), wStatus.getMessage());
        }

        // Runs after both the success path and the error path, so the writer is closed in either
        // case unless another exception escapes.
        resultWriter.close();
    }
}
