/*
 * Creates files, file containers and projects one request at a time. The iterator is first drained
 * into a list, and each DTO is then dispatched on its type code. Codes 6 and 10 create a file, 7 a
 * file container and 3 a project through the project controller. Each success writes its own asset
 * instruction, while unsupported codes and VersionCueExceptions write an error instruction.
 * Because errors are caught per item, later items still run, and the writer receives one result or
 * error per request in request order before it is closed.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.parameter.CreateFileContainerParameter;
import com.adobe.versioncue.controller.asset.api.parameter.CreateFileParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.project.api.parameter.CreateParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.CreateDTO;
import com.adobe.versioncue.wire.asset.dto.CreateFileDTO;
import com.adobe.versioncue.wire.asset.dto.CreateProjectDTO;
import com.adobe.versioncue.wire.asset.dto.IStatusCodes;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class CreateService extends AbstractAssetService<InstructionDTO> {

    public void execute(
            ISerializationProgressMonitor monitor, 
            IResultIteratorWriter<InstructionDTO> resultWriter,
            IParameterIterator<IParameter> iterator, 
            ICleanUpOnError cleanUpOnError) throws IOException {
        
        // Every request is read before the first create runs, so reading the input never
        // interleaves with controller calls.
        List<CreateDTO> createDTOs = new ArrayList<CreateDTO>();
        while (iterator.hasNext()) {
            CreateDTO createDTO = (CreateDTO) iterator.next();
            createDTOs.add(createDTO);
        }

        for (CreateDTO createDTO : createDTOs) {
            // The try sits inside the loop, so a failing create writes its error and the loop goes
            // on with the next request.
            try {
                ICustomParameter customParameter = convertCustomParameter(createDTO.getCustomParameterDTO());

                int type = createDTO.getType();

                switch(type) {
                    // Type 6 falls through and is handled exactly like type 10.
                    case 6: // fall through
                    case 10: {
                        IAssetController assetController = getAssetController();

                        // The cast relies on the type code matching the DTO class; a mismatch
                        // throws a ClassCastException, which this catch does not handle.
                        CreateFileDTO createFileDTO = (CreateFileDTO) createDTO;

                        LockToken lockToken = getLockToken(createFileDTO.getLockTokenDTO());
                        IAssetIdentity destination = getAssetIdentity(createFileDTO.getDestination(), false);
                        
                        CreateFileParameter createFileParameter = new CreateFileParameter(destination,
                                createFileDTO.getName(), createFileDTO.getClientId(), lockToken, customParameter);

                        // Each item gets its own adapter of 1000 units on the shared monitor,
                        // rather than one adapter sized for the batch.
                        IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000);
                        IAssetIdentity newFile = assetController.createFile(pm, createFileParameter);
                        InstructionWriter.asset(resultWriter, new IAssetIdentity[] { newFile }, 3);
                        pm.done();

                        break;
                    }
                    case 7: {
                        IAssetController assetController = getAssetController();

                        CreateFileDTO createFileDTO = (CreateFileDTO) createDTO;

                        LockToken lockToken = getLockToken(createFileDTO.getLockTokenDTO());
                        IAssetIdentity destinationIdentity = getAssetIdentity(createFileDTO.getDestination(), false);
                        
                        // A file container is built from the same CreateFileDTO fields as a file,
                        // except that no client id is passed.
                        CreateFileContainerParameter parameter = new CreateFileContainerParameter(destinationIdentity,
                                createFileDTO.getName(), lockToken, customParameter);

                        IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000);
                        IAssetIdentity resIdentity = assetController.createFileContainer(pm, parameter);
                        InstructionWriter.asset(resultWriter, new IAssetIdentity[] { resIdentity }, 3);
                        pm.done();
                        
                        break;
                    }
                    case 3: {
                        IProjectController projectController = getProjectController();

                        CreateProjectDTO createProjectDTO = (CreateProjectDTO) createDTO;

                        // Projects need no lock token or destination, only name, namespace, info
                        // text and the shared flag.
                        CreateParameter parameter = new CreateParameter(createProjectDTO.getName(),
                                createProjectDTO.getNamespace(), createProjectDTO.getInfoText(),
                                createProjectDTO.isShared(), true, customParameter);
                        
                        IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000);
                        IProjectIdentity projectIdentity = projectController.create(pm, parameter);
                        // The project identity fits into an IAssetIdentity array, so the asset
                        // instruction is written the same way as for files.
                        InstructionWriter.asset(resultWriter, new IAssetIdentity[] { projectIdentity }, 3);
                        pm.done();
                        
                        break;
                    }
                    default:
                        // An unknown type writes STATUS_UNSUPPORTED_TYPE with no message and does
                        // not stop the remaining requests.
                        InstructionWriter.<InstructionDTO> error(resultWriter, IStatusCodes.STATUS_UNSUPPORTED_TYPE, null);
                }
            } catch (VersionCueException e) {
                AbstractBaseService.IWireStatus wStatus = getStatus(e);
                InstructionWriter.<InstructionDTO> error(resultWriter, wStatus.getCode(), wStatus.getMessage());
            }
        }

        resultWriter.close();
    }

}
