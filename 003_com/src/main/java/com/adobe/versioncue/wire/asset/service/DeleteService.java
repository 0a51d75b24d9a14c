/*
 * Deletes assets, splitting the request into ordinary deletes and permanent deletes. Each
 * DeleteDTO carries its lock token and resolved identity into one of two lists, depending on its
 * permanent flag. The ordinary batch is sent to the asset controller first, then the permanent
 * batch, and an empty list is skipped. Success writes no instruction, only closing the writer,
 * while a VersionCueException writes an error instruction.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.parameter.DeleteParameter;
import com.adobe.versioncue.controller.asset.api.parameter.DeletePermanentParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IChangelistDescriptor;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.dto.DeleteDTO;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class DeleteService extends AbstractAssetService<InstructionDTO> {
	
	public void execute(
			ISerializationProgressMonitor monitor,
			IResultIteratorWriter<InstructionDTO> resultWriter,
			IParameterIterator<IParameter> iterator,
			ICleanUpOnError cleanUpOnError) throws IOException {
		
		IAssetController assetController = getAssetController();
		List<DeleteParameter> dp = new ArrayList<DeleteParameter>();
		List<DeletePermanentParameter> dpp = new ArrayList<DeletePermanentParameter>();
		  
		while (iterator.hasNext()) {
		    DeleteDTO deleteDTO = (DeleteDTO) iterator.next();

		    ICustomParameter customParameter = convertCustomParameter(deleteDTO.getCustomParameterDTO());

		    LockToken lockToken = getLockToken(deleteDTO.getLockTokenDTO());
		    // Resolved with the flag set to true, unlike the false used by the other services.
		    IAssetIdentity identity = getAssetIdentity(deleteDTO.getAssetDTO(), true);


		    if (deleteDTO.isPermanent()) {
		        dpp.add(new DeletePermanentParameter(identity, new LockToken[] { lockToken }, customParameter));
		    } else {
		        // Each ordinary delete gets its own descriptor with the current user and the fixed
		        // comment "deleted". Check-in, by contrast, shares one descriptor among all items
		        // with the same comment.
		        IChangelistDescriptor changelistDescriptor = new ChangelistDescriptor(Context.currentContext().getUser(), "deleted");
		        dp.add(new DeleteParameter(identity, new LockToken[] { lockToken }, changelistDescriptor, customParameter));
		    }
		    
		}
		try {
			// If the ordinary batch throws, the permanent batch is never attempted. If neither
			// list has entries, no controller call is made.
			if (dp.size() > 0) {
			    IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000 * dp.size());
			    assetController.delete(pm, dp.toArray(new DeleteParameter[0]));
			    pm.done();
			}
			if (dpp.size() > 0) {
			    // Sized separately from the first batch, e.g. two ordinary and one permanent
			    // delete give adapters of 2000 and then 1000 units on the same monitor.
			    IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000 * dpp.size());
			    assetController.deletePermanent(pm, dpp.toArray(new DeletePermanentParameter[0]));
			    pm.done();
			}
		} catch (VersionCueException e) {
		    AbstractBaseService.IWireStatus wStatus = getStatus(e);
		    // A single error covers both batches, so the client cannot tell whether the ordinary
		    // deletes had already succeeded.
		    InstructionWriter.<InstructionDTO> error(resultWriter, wStatus.getCode(), wStatus.getMessage());
		}
		
		resultWriter.close();
	}
}
