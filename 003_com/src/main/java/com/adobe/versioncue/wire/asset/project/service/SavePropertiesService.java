/*
 * Collects every SavePropertiesDTO first, then saves each project's properties through the project
 * controller. The controller returns the project identity after saving, and that identity is
 * written back as an asset instruction. A VersionCueException becomes an error instruction for
 * that request, and the remaining requests still run. All requests share one controller fetched
 * before the loop, and the writer is closed after it.
 */
package com.adobe.versioncue.wire.asset.project.service;

import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.project.api.parameter.SavePropertiesParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.asset.project.dto.SavePropertiesDTO;
import com.adobe.versioncue.wire.asset.service.AbstractAssetService;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Changes the properties of projects and answers with the changed project, or an error instruction, for each.
 */
public class SavePropertiesService extends AbstractAssetService<InstructionDTO>
{
    public void execute(ISerializationProgressMonitor monitor, IResultIteratorWriter<InstructionDTO> resultWriter,
            IParameterIterator<IParameter> iterator, ICleanUpOnError cleanUpOnError) throws IOException
    {
        List<SavePropertiesDTO> parameter = new ArrayList<SavePropertiesDTO>();
        while (iterator.hasNext())
        {
            // The cast expects every parameter to be a SavePropertiesDTO; any other type ends the
            // call before any property is saved.
            parameter.add((SavePropertiesDTO) iterator.next());
        }

        IProjectController projectController = getProjectController();
        for (SavePropertiesDTO dto : parameter)
        {
            try
            {
                IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000);
                // The info text and the three flags are passed on unchanged, nulls included; this
                // service does no checking of its own.
                IProjectIdentity identity = projectController.saveProperties(pm, new SavePropertiesParameter(
                        getProjectIdentity(dto.getAssetDTO(), false), dto.getInfoText(), dto.getSharing(),
                        dto.getAuthorizationRequired(), dto.getEnabled(), convertCustomParameter(dto
                                .getCustomParameterDTO())));
                // Answers with the identity the controller returns, one asset instruction per
                // saved project, in the same form as RenameService.
                InstructionWriter.asset(resultWriter, new IAssetIdentity[] { identity }, 3);
                // Skipped when saveProperties or the write throws.
                pm.done();
            }
            catch (VersionCueException e)
            {
                // For an exception without a status, getStatus gives code -1 and the exception's
                // message.
                AbstractBaseService.IWireStatus wStatus = getStatus(e);
                InstructionWriter.error(resultWriter, wStatus.getCode(), wStatus.getMessage());
            }
        }
        // An IOException or unchecked exception from the loop skips this close.
        resultWriter.close();
    }
}
