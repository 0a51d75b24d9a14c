/*
 * Collects every DeleteDTO from the iterator first, then deletes the projects one by one through
 * the project controller. Each delete gets its own progress monitor adapter. A VersionCueException
 * becomes an error instruction, and the loop goes on with the next project, so one failure does
 * not stop the rest.
 */
package com.adobe.versioncue.wire.asset.project.service;

import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.project.api.parameter.DeleteParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.asset.project.dto.DeleteDTO;
import com.adobe.versioncue.wire.asset.service.AbstractAssetService;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Deletes projects. A deleted project leaves nothing to describe, so only failures are answered,
 * with an error instruction each.
 */
public class DeleteService extends AbstractAssetService<InstructionDTO>
{
    public void execute(ISerializationProgressMonitor monitor, IResultIteratorWriter<InstructionDTO> resultWriter,
            IParameterIterator<IParameter> iterator, ICleanUpOnError cleanUpOnError) throws IOException
    {
        List<DeleteDTO> parameter = new ArrayList<DeleteDTO>();
        while (iterator.hasNext())
        {
            // The cast expects every parameter to be a DeleteDTO. Any other type throws
            // ClassCastException before any project has been deleted, because all parameters are
            // collected first.
            parameter.add((DeleteDTO) iterator.next());
        }

        IProjectController projectController = getProjectController();
        for (DeleteDTO deleteDTO : parameter)
        {
            try
            {
                IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000);
                // isIgnoreLocks hands the client's choice about locks straight to the controller.
                projectController.delete(pm, new DeleteParameter(getProjectIdentity(deleteDTO.getAssetDTO(), false),
                        deleteDTO.isIgnoreLocks(), convertCustomParameter(deleteDTO.getCustomParameterDTO())));
                // Reached only when delete succeeds; after an exception the adapter is left
                // unfinished.
                pm.done();
            }
            catch (VersionCueException e)
            {
                // A success writes nothing, so an answer holds one error per failed delete. For
                // example, an exception with no status gives code -1 and the exception's message.
                AbstractBaseService.IWireStatus wStatus = getStatus(e);
                InstructionWriter.error(resultWriter, wStatus.getCode(), wStatus.getMessage());
            }
        }
        // An IOException or unchecked exception from the loop skips this close.
        resultWriter.close();
    }
}
