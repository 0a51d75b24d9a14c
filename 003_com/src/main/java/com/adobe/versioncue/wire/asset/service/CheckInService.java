/*
 * Checks in a batch of assets. Each CheckInDTO read from the iterator becomes one
 * StoreContentParameter: a SaveParameter for an existing asset, an AddParameter for a new file, or
 * a StoreContentBlocksParameter for block content. The whole list then goes to the asset
 * controller in a single storeContent call. Items whose check-in comments are equal share one
 * ChangelistDescriptor. Every content stream is registered with cleanUpOnError, and that cleanup
 * runs only when storeContent throws a VersionCueException. That case writes an error instruction,
 * while success writes the stored asset identities.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.StoreContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.AddParameter;
import com.adobe.versioncue.controller.asset.api.parameter.SaveParameter;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentBlocksParameter;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.CheckInDTO;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public class CheckInService extends AbstractAssetService<InstructionDTO> {

    public void execute(ISerializationProgressMonitor monitor, IResultIteratorWriter<InstructionDTO> resultWriter,
            IParameterIterator<IParameter> iterator, ICleanUpOnError cleanUpOnError) throws IOException {

        IAssetController assetController = getAssetController();
        List<StoreContentParameter> parameter = new ArrayList<StoreContentParameter>();
        // Keyed by comment text, so all items with an equal comment share one descriptor; a null
        // comment is a valid HashMap key, so all items without a comment share one descriptor as
        // well.
        Map<String, ChangelistDescriptor> clMapping = new HashMap<String, ChangelistDescriptor>();

        while (iterator.hasNext()) {
            CheckInDTO checkInDTO = (CheckInDTO) iterator.next();

            ICustomParameter customParameter = convertCustomParameter(checkInDTO.getCustomParameterDTO());

            AssetDTO assetDTO = checkInDTO.getAssetDTO();
            IAssetIdentity identity = getAssetIdentity(assetDTO, false);

            int xmpCategory = getXmpCategory(checkInDTO.getXmpCategory());
            byte[] xmpData = getXmpData(checkInDTO.getXmp());

            String comment = null;
            try {
                // The checkin comment may be stored under the plain key or under the
                // namespaced key; try the plain key first and fall back to the other.
                comment = getComment("checkinComment", checkInDTO, false);
                if (comment == null) {
                    comment = getComment("com.adobe.versioncue:checkincomment", checkInDTO, true);
                }
            } catch (ModelException e) {                
                // A model failure is rethrown as an IOException, which ends execute before
                // storeContent is called and without reaching resultWriter.close().
                throw new ConnectException(e.getMessage());
            }
            
            ChangelistDescriptor cld = clMapping.get(comment);
            if (cld == null) {
                // Created once per distinct comment, owned by the user of the current context.
                cld = new ChangelistDescriptor(Context.currentContext().getUser(), comment);
                clMapping.put(comment, cld);
            }

            InputStream content = checkInDTO.getContent();
            // Registered while collecting, so that a later failure of the batch can run a cleanup
            // task for every stream gathered so far.
            cleanUpOnError.add(new StreamCleanUpOnErrorTask(content));

            long contentSize = checkInDTO.getContentSize();

            MimeType mimeType = MimeType.valueOf(checkInDTO.getMimeType());

            boolean isOverwriteLocks = checkInDTO.isOverwriteLocks();

            AssetDTO moveDestinationContainer = checkInDTO.getMoveDestinationContainer();
            String moveDestinationName = checkInDTO.getMoveDestinationName();
            IAssetIdentity moveDestinationContainerIdentity = null;

            // The container identity is resolved only when both container and name are present;
            // otherwise it stays null, while the name is passed on as received.
            if (moveDestinationContainer != null && moveDestinationName != null) {
                moveDestinationContainerIdentity = getAssetIdentity(moveDestinationContainer, false);
            }

            // Type 0 takes the save/add path and type 1 the content-block path. Any other value
            // throws an IOException and aborts the request before anything is stored, even if
            // earlier items were valid.
            switch (checkInDTO.getContentType()) {
            case 0:

                // A positive id marks an existing asset, which is saved with the DTO's lock token.
                // A null, zero or negative id makes the item an add. The modification date arrives
                // as epoch milliseconds and stays null when absent.
                if (assetDTO.getId() != null && assetDTO.getId().intValue() > 0) {
                    parameter.add(new SaveParameter(identity, (checkInDTO.getModificationDate() != null) ? new Date(
                            checkInDTO.getModificationDate().longValue()) : null, getLockToken(checkInDTO
                            .getLockTokenDTO()), content, contentSize, mimeType, isOverwriteLocks, true, cld, xmpData,
                            xmpCategory, moveDestinationContainerIdentity, moveDestinationName, customParameter));
                } else {
                    // New files are added under the parent of the given asset, at the URI built
                    // from the DTO. No lock token is given for the folder or the new file, and
                    // missing intermediate folders are created.
                    IAssetIdentity targetFolder = getParentAssetIdentity(assetDTO);
                    LockToken targetFolderLockToken = null;
                    URI newFileUri = createURI(assetDTO.getUri());
                    LockToken newFileLockToken = null;
                    String namespace = identity.getNamespace();
                    boolean createIntermediateFolder = true;

                    parameter.add(new AddParameter(targetFolder, targetFolderLockToken, newFileUri, namespace,
                            (checkInDTO.getModificationDate() != null) ? new Date(checkInDTO.getModificationDate().longValue()) : null,
                            newFileLockToken, content, contentSize, mimeType, createIntermediateFolder,
                            isOverwriteLocks, cld, null, xmpData, xmpCategory, customParameter));
                }

                break;

            case 1:
                // Block content is stored against a version identity of the asset rather than the
                // asset identity itself.
                IVersionIdentity versionIdentity = getVersionIdentity(assetDTO, Integer.valueOf(-1), false);

                parameter.add(new StoreContentBlocksParameter(versionIdentity, content, getLockToken(checkInDTO
                        .getLockTokenDTO()), Long.valueOf(contentSize), mimeType, isOverwriteLocks, true, cld, xmpData,
                        xmpCategory, moveDestinationContainerIdentity, moveDestinationName, customParameter));

                break;

            default:
                throw new IOException("Invalid content type");
            }
        }
        try {
            // The monitor gets 1000 units per item, so three check-ins give a total of 3000.
            IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000 * parameter.size());
            StoreContentResult[] contentResults = assetController.storeContent(pm,
                    parameter.toArray(new StoreContentParameter[parameter.size()]));

            // Identities are copied in the order the controller returns its results.
            IAssetIdentity[] identities = new IAssetIdentity[contentResults.length];
            for (int i = 0; i < contentResults.length; i++) {
                identities[i] = contentResults[i].getAssetIdentity();
            }

            InstructionWriter.asset(resultWriter, identities, 2050);

            pm.done();
        } catch (VersionCueException e) {
            AbstractBaseService.IWireStatus wStatus = getStatus(e);
            InstructionWriter.<InstructionDTO> error(resultWriter, wStatus.getCode(), wStatus.getMessage());

            // Cleanup runs only here, after the error instruction is written; a successful store
            // leaves the registered tasks unused.
            cleanUpOnError.cleanUp();
        }

        // Closed after both the success and the VersionCueException outcome.
        resultWriter.close();
    }

}
